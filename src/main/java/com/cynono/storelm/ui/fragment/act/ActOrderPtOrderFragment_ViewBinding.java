/*
 * Finds R.id.jrv in the source view and assigns it to the fragment's jrv field. unbind clears that
 * field and the target.
 */
package com.cynono.storelm.ui.fragment.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class ActOrderPtOrderFragment_ViewBinding<T extends ActOrderPtOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActOrderPtOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the layout lacks R.id.jrv or that view is not a JRecyclerView.
    target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jrv = null;

    this.target = null;
  }
}
