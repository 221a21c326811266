/*
 * Binds HomeShopCommentActivity's tfl and jrv fields to views found by id in source. A missing or
 * wrongly typed view makes the constructor throw, and the quoted field name goes into the message.
 */
package com.cynono.storelm.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeShopCommentActivity_ViewBinding<T extends HomeShopCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeShopCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl'", TagFlowLayout.class);
    target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Both fields and target are cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tfl = null;
    target.jrv = null;

    this.target = null;
  }
}
