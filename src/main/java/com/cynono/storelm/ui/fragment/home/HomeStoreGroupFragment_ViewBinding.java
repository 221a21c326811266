/*
 * Builds the view bindings for HomeStoreGroupFragment. It looks up seven required views by id and
 * assigns them to the fragment's fields, and it sends clicks on loading_more to onViewClicked
 * through a debouncing listener. unbind sets those fields back to null and removes the click
 * listener. An instance supports one unbind, after which it holds no references.
 */
package com.cynono.storelm.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;

public class HomeStoreGroupFragment_ViewBinding<T extends HomeStoreGroupFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View loadingMoreView;

  @UiThread
  public HomeStoreGroupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.zhanwei = Utils.findRequiredViewAsType(source, R.id.zhanwei, "field 'zhanwei'", RelativeLayout.class);
    target.group_des_line = Utils.findRequiredViewAsType(source, R.id.group_des_line, "field 'group_des_line'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click method, so the error message names both.
    view = Utils.findRequiredView(source, R.id.loading_more, "field 'loading_more' and method 'onViewClicked'");
    target.loading_more = Utils.castView(view, R.id.loading_more, "field 'loading_more'", RelativeLayout.class);
    loadingMoreView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, which adds to the
    // fragment's own is_lodin guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.more_prb = Utils.findRequiredViewAsType(source, R.id.more_prb, "field 'more_prb'", ProgressBar.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
    target.groud_text_title = Utils.findRequiredViewAsType(source, R.id.groud_text_title, "field 'groud_text_title'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhanwei = null;
    target.group_des_line = null;
    target.loading_more = null;
    target.more_prb = null;
    target.more_tv = null;
    target.group_num = null;
    target.groud_text_title = null;

    // Removing the listener drops the fragment reference that the click listener holds.
    loadingMoreView.setOnClickListener(null);
    loadingMoreView = null;

    this.target = null;
  }
}
