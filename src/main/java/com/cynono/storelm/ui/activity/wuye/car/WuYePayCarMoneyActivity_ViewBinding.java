/*
 * Connects WuYePayCarMoneyActivity's annotated fields and click handler to its layout, following
 * ButterKnife's binding pattern. The constructor looks up each view in source, stores it in the
 * target's field and routes four clickable views to onViewClicked. unbind reverses all of this and
 * can run only once, because it clears target at the end.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;

public class WuYePayCarMoneyActivity_ViewBinding<T extends WuYePayCarMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener.
   */
  private View view2131689785;

  private View view2131689784;

  private View view2131689988;

  private View view2131689990;

  /**
   * Every findRequiredViewAsType throws if the id is missing or the view has another type, so the
   * layout must contain all sixteen field views; the quoted names appear in that error.
   */
  @UiThread
  public WuYePayCarMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.ivZfbSelect = Utils.findRequiredViewAsType(source, R.id.iv_zfb_select, "field 'ivZfbSelect'", ImageView.class);
    target.ivWechatSelect = Utils.findRequiredViewAsType(source, R.id.iv_wechat_select, "field 'ivWechatSelect'", ImageView.class);
    target.item_cwlx = Utils.findRequiredViewAsType(source, R.id.item_cwlx, "field 'item_cwlx'", TextView.class);
    target.item_fylx = Utils.findRequiredViewAsType(source, R.id.item_fylx, "field 'item_fylx'", TextView.class);
    target.item_tv4 = Utils.findRequiredViewAsType(source, R.id.item_tv4, "field 'item_tv4'", TextView.class);
    target.item_tv_5 = Utils.findRequiredViewAsType(source, R.id.item_tv_5, "field 'item_tv_5'", TextView.class);
    target.item_tv5 = Utils.findRequiredViewAsType(source, R.id.item_tv5, "field 'item_tv5'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.item_tv6 = Utils.findRequiredViewAsType(source, R.id.item_tv6, "field 'item_tv6'", TextView.class);
    target.item_je = Utils.findRequiredViewAsType(source, R.id.item_je, "field 'item_je'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.item_zkj = Utils.findRequiredViewAsType(source, R.id.item_zkj, "field 'item_zkj'", TextView.class);
    target.item_djq = Utils.findRequiredViewAsType(source, R.id.item_djq, "field 'item_djq'", TextView.class);
    target.item_wy = Utils.findRequiredViewAsType(source, R.id.item_wy, "field 'item_wy'", TextView.class);
    target.item_all = Utils.findRequiredViewAsType(source, R.id.item_all, "field 'item_all'", TextView.class);
    // Taps on these four views reach onViewClicked through DebouncingOnClickListener, which drops
    // a tap that arrives while an earlier one is still pending.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
    view2131689988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    view2131689990 = view;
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
    // A second call fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and removing the listeners drops the references that tie the activity and
    // its views together.
    target.title = null;
    target.ivZfbSelect = null;
    target.ivWechatSelect = null;
    target.item_cwlx = null;
    target.item_fylx = null;
    target.item_tv4 = null;
    target.item_tv_5 = null;
    target.item_tv5 = null;
    target.title_name = null;
    target.item_tv6 = null;
    target.item_je = null;
    target.tv_name = null;
    target.item_zkj = null;
    target.item_djq = null;
    target.item_wy = null;
    target.item_all = null;

    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689988.setOnClickListener(null);
    view2131689988 = null;
    view2131689990.setOnClickListener(null);
    view2131689990 = null;

    this.target = null;
  }
}
