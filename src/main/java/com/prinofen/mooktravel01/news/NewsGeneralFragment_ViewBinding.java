/*
 * Binds NewsGeneralFragment's single RecyclerView field to R.id.list and clears it on unbind; no
 * click handlers are set.
 */
package com.prinofen.mooktravel01.news;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class NewsGeneralFragment_ViewBinding<T extends NewsGeneralFragment> implements Unbinder {
  protected T target;

  public NewsGeneralFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target last lets this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
