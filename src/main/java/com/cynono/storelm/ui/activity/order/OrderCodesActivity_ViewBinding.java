/*
 * Binds the views of an OrderCodesActivity layout into the activity's fields and wires click
 * handling, then undoes both on unbind. The constructor looks up each id in the source view,
 * assigns it to the matching target field, and gives four views (tv_no, bottom_btn, back_title,
 * tv_copy) debounced click listeners that all forward to target.onViewClicked. unbind nulls every
 * bound field, detaches those four listeners and drops the target, so the bindings can be cleared
 * only once.
 */
package com.cynono.storelm.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;

public class OrderCodesActivity_ViewBinding<T extends OrderCodesActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind treats a null value here as already cleared.
   */
  protected T target;

  /**
   * This and the next three view fields keep the clickable views so unbind can detach their
   * listeners, including back_title and tv_copy, which have no field on the target.
   */
  private View view2131690261;

  private View view2131690196;

  private View view2131689785;

  private View view2131690262;

  @UiThread
  public OrderCodesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivEwm = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'ivEwm'", ImageView.class);
    target.ivTxm = Utils.findRequiredViewAsType(source, R.id.iv_txm, "field 'ivTxm'", ImageView.class);
    // tv_no is looked up once as a plain View, then cast for the field, so one lookup serves both
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    view2131690261 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap on tv_no
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, so the activity must tell the views
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.order_store_logo = Utils.findRequiredViewAsType(source, R.id.order_store_logo, "field 'order_store_logo'", RoundedImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.order_zt_img = Utils.findRequiredViewAsType(source, R.id.order_zt_img, "field 'order_zt_img'", ImageView.class);
    target.tv_statue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tv_statue'", TextView.class);
    target.hot_goods_list = Utils.findRequiredViewAsType(source, R.id.hot_goods_list, "field 'hot_goods_list'", RecyclerView.class);
    target.qt_line = Utils.findRequiredViewAsType(source, R.id.qt_line, "field 'qt_line'", LinearLayout.class);
    target.store_line = Utils.findRequiredViewAsType(source, R.id.store_line, "field 'store_line'", LinearLayout.class);
    target.store_num = Utils.findRequiredViewAsType(source, R.id.store_num, "field 'store_num'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llYh = Utils.findRequiredViewAsType(source, R.id.ll_yh, "field 'llYh'", LinearLayout.class);
    target.beizhu_ll = Utils.findRequiredViewAsType(source, R.id.beizhu_ll, "field 'beizhu_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottom_btn' and method 'onViewClicked'");
    target.bottom_btn = Utils.castView(view, R.id.bottom_btn, "field 'bottom_btn'", RelativeLayout.class);
    view2131690196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.open_img = Utils.findRequiredViewAsType(source, R.id.open_img, "field 'open_img'", ImageView.class);
    target.text_bottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'text_bottom'", TextView.class);
    target.code_line = Utils.findRequiredViewAsType(source, R.id.code_line, "field 'code_line'", LinearLayout.class);
    // back_title has no target field; the only reference kept is view2131689785, used by unbind.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view2131690262 = view;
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
    // A second unbind call fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.ivEwm = null;
    target.ivTxm = null;
    target.tvNo = null;
    target.title = null;
    target.order_store_logo = null;
    target.tv_store_name = null;
    target.tv_location = null;
    target.order_zt_img = null;
    target.tv_statue = null;
    target.hot_goods_list = null;
    target.qt_line = null;
    target.store_line = null;
    target.store_num = null;
    target.llInfo = null;
    target.llYh = null;
    target.beizhu_ll = null;
    target.bottom_btn = null;
    target.open_img = null;
    target.text_bottom = null;
    target.code_line = null;

    // Listeners are removed through the stored views rather than target fields, since two of these
    // views have no field and the fields were just nulled.
    view2131690261.setOnClickListener(null);
    view2131690261 = null;
    view2131690196.setOnClickListener(null);
    view2131690196 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131690262.setOnClickListener(null);
    view2131690262 = null;

    // Cleared last so that any later unbind call hits the check above.
    this.target = null;
  }
}
