/*
 * A selector tree node that counts selected items below it. Each increase or decrease is repeated
 * on every ancestor up to the root.
 */
package com.pelnevel.android.lyyd.base.selector.node;

import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;

public abstract class CountedSelectorNode extends SelectorNode {


    private int selectedCount;

    /**
     * For example, a node two levels down lowers its own count, its parent's and the root's by
     * one.
     */
    public void decreaseSelectedCount() {
        selectedCount--;
        if (getParent() != null) {
            getParent().decreaseSelectedCount();
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void increaseSelectedCount() {
        selectedCount++;
        if (getParent() != null) {
            getParent().increaseSelectedCount();
        }
    }

    /**
     * 判断该选择项是否是“完全选中”的
     *
     * @return true表示“完全选中”，false表示“部分选中”或“没选中”
     */
    public abstract boolean isAllCheck();

    public abstract Object check(boolean isCheck, UserFilter filter);

    public interface UserFilter {
        boolean matches(SelectorUser user);
    }

}
