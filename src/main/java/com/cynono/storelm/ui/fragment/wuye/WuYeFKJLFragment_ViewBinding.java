/*
 * Binding for WuYeFKJLFragment: the constructor finds the required JRecyclerView with id jrv in
 * source and assigns it to the fragment, and unbind nulls that field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.cynono.storelm.ui.fragment.wuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class WuYeFKJLFragment_ViewBinding<T extends WuYeFKJLFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WuYeFKJLFragment_ViewBinding(T target, View source) {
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
