/*
 * ButterKnife binding that looks up the required JRecyclerView with id jrv in the source view and
 * stores it in the fragment's jrv field. unbind clears that field and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.cynono.storelm.ui.fragment.wuye.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class WuYePlayJLFragment_ViewBinding<T extends WuYePlayJLFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WuYePlayJLFragment_ViewBinding(T target, View source) {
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
