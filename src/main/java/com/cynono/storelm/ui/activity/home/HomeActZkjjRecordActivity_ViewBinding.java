/*
 * Connects HomeActZkjjRecordActivity's jrv field to its view and releases it again. The
 * constructor looks up R.id.jrv in the source view and assigns it as a JRecyclerView. unbind
 * clears the field and drops the target.
 */
package com.cynono.storelm.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class HomeActZkjjRecordActivity_ViewBinding<T extends HomeActZkjjRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActZkjjRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type, naming the
    // field in the message.
    target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jrv = null;

    this.target = null;
  }
}
