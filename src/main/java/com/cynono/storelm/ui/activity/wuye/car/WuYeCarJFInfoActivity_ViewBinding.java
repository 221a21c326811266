/*
 * Binds WuYeCarJFInfoActivity's @BindView fields and its @OnClick handler to views found under a
 * root view, and clears them again. The constructor assigns 31 typed views to the activity's
 * fields and gives back_title one debounced listener that calls onViewClicked. That view is held
 * in a private field so unbind can remove its listener. unbind nulls every field it set, detaches
 * the listener and drops the target, and calling it a second time throws IllegalStateException.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;

/**
 * T lets this binding serve the activity or a subclass of it; the fields it writes must not be
 * private on the activity.
 */
public class WuYeCarJFInfoActivity_ViewBinding<T extends WuYeCarJFInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, whose guard relies on null meaning already cleared.
   */
  protected T target;

  /**
   * Holds back_title only so unbind can remove its listener.
   */
  private View view2131689785;

  @UiThread
  public WuYeCarJFInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.item_je = Utils.findRequiredViewAsType(source, R.id.item_je, "field 'item_je'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.item_zkj = Utils.findRequiredViewAsType(source, R.id.item_zkj, "field 'item_zkj'", TextView.class);
    target.item_djq = Utils.findRequiredViewAsType(source, R.id.item_djq, "field 'item_djq'", TextView.class);
    target.item_sf = Utils.findRequiredViewAsType(source, R.id.item_sf, "field 'item_sf'", TextView.class);
    target.item_cg = Utils.findRequiredViewAsType(source, R.id.item_cg, "field 'item_cg'", TextView.class);
    target.item_pj = Utils.findRequiredViewAsType(source, R.id.item_pj, "field 'item_pj'", TextView.class);
    target.item_zt = Utils.findRequiredViewAsType(source, R.id.item_zt, "field 'item_zt'", TextView.class);
    target.item_pdsj = Utils.findRequiredViewAsType(source, R.id.item_pdsj, "field 'item_pdsj'", TextView.class);
    target.item_dh = Utils.findRequiredViewAsType(source, R.id.item_dh, "field 'item_dh'", TextView.class);
    target.item_cgsj = Utils.findRequiredViewAsType(source, R.id.item_cgsj, "field 'item_cgsj'", TextView.class);
    target.item_pjsj = Utils.findRequiredViewAsType(source, R.id.item_pjsj, "field 'item_pjsj'", TextView.class);
    target.item_pjinfo = Utils.findRequiredViewAsType(source, R.id.item_pjinfo, "field 'item_pjinfo'", TextView.class);
    target.item_pf = Utils.findRequiredViewAsType(source, R.id.item_pf, "field 'item_pf'", TextView.class);
    // img1 to img3 and status_img are bound as RoundedImageView, so the views in the layout must
    // be of that class or a subclass of it.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", RoundedImageView.class);
    target.status_img = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'status_img'", RoundedImageView.class);
    target.wx_pjinfo = Utils.findRequiredViewAsType(source, R.id.wx_pjinfo, "field 'wx_pjinfo'", LinearLayout.class);
    target.wx_pdsj = Utils.findRequiredViewAsType(source, R.id.wx_pdsj, "field 'wx_pdsj'", LinearLayout.class);
    target.wx_dh = Utils.findRequiredViewAsType(source, R.id.wx_dh, "field 'wx_dh'", LinearLayout.class);
    target.wx_cgsj = Utils.findRequiredViewAsType(source, R.id.wx_cgsj, "field 'wx_cgsj'", LinearLayout.class);
    target.wx_pjsj = Utils.findRequiredViewAsType(source, R.id.wx_pjsj, "field 'wx_pjsj'", LinearLayout.class);
    target.wx_pf = Utils.findRequiredViewAsType(source, R.id.wx_pf, "field 'wx_pf'", LinearLayout.class);
    target.wx_zt = Utils.findRequiredViewAsType(source, R.id.wx_zt, "field 'wx_zt'", LinearLayout.class);
    target.item_zkjdk = Utils.findRequiredViewAsType(source, R.id.item_zkjdk, "field 'item_zkjdk'", TextView.class);
    target.item_sfje = Utils.findRequiredViewAsType(source, R.id.item_sfje, "field 'item_sfje'", TextView.class);
    target.money_type = Utils.findRequiredViewAsType(source, R.id.money_type, "field 'money_type'", TextView.class);
    target.month_type = Utils.findRequiredViewAsType(source, R.id.month_type, "field 'month_type'", TextView.class);
    target.month_type_num = Utils.findRequiredViewAsType(source, R.id.month_type_num, "field 'month_type_num'", TextView.class);
    // This is the only click binding. The thumbnails get their listeners in the activity's
    // initData, so they are neither tracked nor cleared here.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131689785 = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so onViewClicked runs once for a quick double tap.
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
    // A repeated call fails here, because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.item_je = null;
    target.tv_name = null;
    target.item_zkj = null;
    target.item_djq = null;
    target.item_sf = null;
    target.item_cg = null;
    target.item_pj = null;
    target.item_zt = null;
    target.item_pdsj = null;
    target.item_dh = null;
    target.item_cgsj = null;
    target.item_pjsj = null;
    target.item_pjinfo = null;
    target.item_pf = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.status_img = null;
    target.wx_pjinfo = null;
    target.wx_pdsj = null;
    target.wx_dh = null;
    target.wx_cgsj = null;
    target.wx_pjsj = null;
    target.wx_pf = null;
    target.wx_zt = null;
    target.item_zkjdk = null;
    target.item_sfje = null;
    target.money_type = null;
    target.month_type = null;
    target.month_type_num = null;

    // The listener is removed first because it captures target; leaving it on back_title would
    // keep the activity reachable through the view.
    view2131689785.setOnClickListener(null);
    view2131689785 = null;

    this.target = null;
  }
}
