/*
 * Binds MainActivity's FragmentTabHost, found under the platform id android.R.id.tabhost rather
 * than an app id, into target.tabhost. unbind() clears it and may run only once, because a second
 * call finds target null and throws.
 */
package com.prinofen.mooktravel01;

import android.support.v4.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabhost = finder.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabhost = null;

    this.target = null;
  }
}
