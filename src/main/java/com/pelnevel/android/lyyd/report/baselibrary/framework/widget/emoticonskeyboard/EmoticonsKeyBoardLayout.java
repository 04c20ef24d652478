/*
 * One list backs the grid. setBuilder fills it, appends the delete key last and gives it to a
 * fresh adapter, and the click listener reads the tapped string from it by position. Taps act only
 * after setEditText has linked an input; until then insert and delete return without effect.
 * Before setBuilder the grid has no adapter and shows nothing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoticon panel under an input: a grid of the builder's emoticons plus a delete key. A tap
 * puts the emoticon at the input's cursor (replacing a selection); the delete key removes the
 * character (or emoji) before the cursor.
 */
public class EmoticonsKeyBoardLayout extends FrameLayout {

    /** Label of the delete key (a backspace sign). */
    public static final String DELETE_KEY = "\u232B";

    private final GridView gridView;
    private EditText editText;
    private final List<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public EmoticonsKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalSpacing((int) (6 * getResources().getDisplayMetrics().density));
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (200 * getResources().getDisplayMetrics().density)));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = items.get(position);
                // The match is by string, so any item equal to the label acts as delete, not just
                // the appended key.
                if (DELETE_KEY.equals(item)) {
                    deleteBeforeCursor();
                } else {
                    insert(item);
                }
            }
        });
    }

    public void setBuilder(EmoticonsKeyBoardBuilder builder) {
        items.clear();
        if (builder != null) {
            items.addAll(builder.getEmoticons());
            // With a null builder only the delete key is listed, and the column count set in the
            // constructor stays.
            gridView.setNumColumns(builder.getColumns());
        }
        items.add(DELETE_KEY);
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                // One-argument setTextSize uses sp, so cells follow the user's font scale.
                // Clearing min height and padding lets cells shrink to the text.
                view.setTextSize(22);
                view.setMinHeight(0);
                view.setPadding(0, 0, 0, 0);
                return view;
            }
        };
        gridView.setAdapter(adapter);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    private void insert(String emoticon) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // getSelectionStart returns -1 when the input has no selection, so the clamp puts the
        // emoticon at the start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // Ordering the ends handles a selection made backwards; e.g. start 5 and end 2 replace
        // characters 2 to 5.
        text.replace(Math.min(start, end), Math.max(start, end), emoticon);
    }

    private void deleteBeforeCursor() {
        if (editText == null) {
            return;
        }
        // A DEL key down and up lets the input's own key handling remove the text before the
        // cursor, just as backspace does.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
