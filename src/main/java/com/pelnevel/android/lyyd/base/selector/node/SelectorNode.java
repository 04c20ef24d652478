/*
 * Base of the selector tree: holds an optional counting parent and declares the check operation.
 */
package com.pelnevel.android.lyyd.base.selector.node;

public abstract class SelectorNode {

  protected CountedSelectorNode parent;

  public CountedSelectorNode getParent() {
    return parent;
  }

  public void setParent(CountedSelectorNode parent) {
    this.parent = parent;
  }

  public abstract Object check(boolean isCheck);


}
