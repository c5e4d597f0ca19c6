/*
 * Binds LocationPlayFragment's only view, an XRecyclerView list, and clears it in unbind(). A
 * second unbind() throws because target is then null.
 */
package com.prinofen.mooktravel01.location;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinofen.mooktravel01.R;

public class LocationPlayFragment_ViewBinding<T extends LocationPlayFragment> implements Unbinder {
  protected T target;

  public LocationPlayFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
