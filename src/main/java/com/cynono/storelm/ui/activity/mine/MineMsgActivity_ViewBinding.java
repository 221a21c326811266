/*
 * Connects MineMsgActivity's jrv field to the view with id jrv, and clears it again. The
 * constructor fills the field, and unbind empties it.
 */
package com.cynono.storelm.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class MineMsgActivity_ViewBinding<T extends MineMsgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Looks up R.id.jrv under source as a JRecyclerView; if the view is absent, ButterKnife throws
    // instead of leaving the field null.
    target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jrv = null;
  }
}
