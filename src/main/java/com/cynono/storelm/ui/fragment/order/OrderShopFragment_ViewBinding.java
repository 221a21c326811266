/*
 * Binds OrderShopFragment's jrv, jrv1 and zhanwei views from a root view and sends zhanwei clicks
 * to the fragment's onViewClicked. unbind undoes this: it nulls the three fields, removes the
 * click listener and drops the target, so a second call throws.
 */
package com.cynono.storelm.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class OrderShopFragment_ViewBinding<T extends OrderShopFragment> implements Unbinder {
  protected T target;
  private View zhanweiView;

  @UiThread
  public OrderShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
    target.jrv1 = Utils.findRequiredViewAsType(source, R.id.jrv1, "field 'jrv1'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.zhanwei, "field 'zhanwei' and method 'onViewClicked'");
    target.zhanwei = Utils.castView(view, R.id.zhanwei, "field 'zhanwei'", RelativeLayout.class);
    // Kept here because target.zhanwei is set to null during unbind, yet the listener still has to
    // be removed from this same view.
    zhanweiView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps leads to a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jrv = null;
    target.jrv1 = null;
    target.zhanwei = null;

    zhanweiView.setOnClickListener(null);
    zhanweiView = null;

    this.target = null;
  }
}
