/*
 * Collects emoticons through chained calls that each return the builder; the layout reads the list
 * and column count when setBuilder is called.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the emoticon keyboard offers: the emoticons in order and the number of columns.
 */
public class EmoticonsKeyBoardBuilder {

    private final List<String> emoticons = new ArrayList<>();
    private int columns = 7;

    public EmoticonsKeyBoardBuilder addEmoticons(List<String> items) {
        if (items != null) {
            emoticons.addAll(items);
        }
        return this;
    }

    public EmoticonsKeyBoardBuilder setColumns(int columns) {
        // Column counts below one become one; e.g. setColumns(0) gives a single column.
        this.columns = Math.max(1, columns);
        return this;
    }

    public List<String> getEmoticons() {
        return Collections.unmodifiableList(emoticons);
    }

    public int getColumns() {
        return columns;
    }
}
