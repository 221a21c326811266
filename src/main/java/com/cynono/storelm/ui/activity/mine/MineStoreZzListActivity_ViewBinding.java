/*
 * Connects MineStoreZzListActivity to its layout: the constructor assigns hy_listview and zhanwei
 * from the source view and routes debounced clicks on qq_back to onViewClicked, and unbind undoes
 * both.
 */
package com.cynono.storelm.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;

public class MineStoreZzListActivity_ViewBinding<T extends MineStoreZzListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the qq_back view so unbind can remove the click listener set on it.
   */
  private View view2131690205;

  @UiThread
  public MineStoreZzListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.hy_listview = Utils.findRequiredViewAsType(source, R.id.hy_listview, "field 'hy_listview'", ListView.class);
    target.zhanwei = Utils.findRequiredViewAsType(source, R.id.zhanwei, "field 'zhanwei'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qq_back, "method 'onViewClicked'");
    view2131690205 = view;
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
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.hy_listview = null;
    target.zhanwei = null;

    view2131690205.setOnClickListener(null);
    view2131690205 = null;

    this.target = null;
  }
}
