/*
 * Looks up the required jrv view by id in the source view and assigns it to the fragment. unbind
 * nulls that field and the target, so a second unbind throws.
 */
package com.cynono.storelm.ui.fragment.wuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class WuYeZXJLFragment_ViewBinding<T extends WuYeZXJLFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WuYeZXJLFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.jrv is missing or is not a JRecyclerView.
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
