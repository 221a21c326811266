/*
 * Connects HomeShopActivity's jrv field to the R.id.jrv view inside a source view, and clears it
 * on unbind. unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.cynono.storelm.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class HomeShopActivity_ViewBinding<T extends HomeShopActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field description string is used in the failure message when the view is missing or not
    // a JRecyclerView.
    target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jrv = null;

    this.target = null;
  }
}
