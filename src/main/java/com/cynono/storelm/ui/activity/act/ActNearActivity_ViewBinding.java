/*
 * Binds ActNearActivity's title, container and list fields by id from a source view, and sets them
 * back to null on unbind.
 */
package com.cynono.storelm.ui.activity.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class ActNearActivity_ViewBinding<T extends ActNearActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActNearActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", BaseTitle.class);
    target.llNear = Utils.findRequiredViewAsType(source, R.id.ll_near, "field 'llNear'", LinearLayout.class);
    target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is set to null at the end of the first.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bt = null;
    target.llNear = null;
    target.jrv = null;

    this.target = null;
  }
}
