/*
 * Binds and releases the fragment's jrv list view. The constructor finds R.id.jrv in the source
 * view and stores it on the target, and unbind() clears that field and the target. A second
 * unbind() throws IllegalStateException.
 */
package com.cynono.storelm.ui.fragment.wuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class WuYeWXJLFragment_ViewBinding<T extends WuYeWXJLFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WuYeWXJLFragment_ViewBinding(T target, View source) {
    this.target = target;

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
