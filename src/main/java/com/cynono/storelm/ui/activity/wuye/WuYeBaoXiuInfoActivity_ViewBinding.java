/*
 * Connects WuYeBaoXiuInfoActivity's annotated fields and click method to the views in its layout,
 * and undoes that connection. The constructor looks up each required id under source, checks it
 * against the field's declared view type and assigns the field. It also routes back_title clicks
 * to onViewClicked. unbind reverses every step: it nulls the fields, removes the click listener
 * and drops the target, so a second call throws instead of running twice.
 */
package com.cynono.storelm.ui.activity.wuye;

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

public class WuYeBaoXiuInfoActivity_ViewBinding<T extends WuYeBaoXiuInfoActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener it was given.
   */
  private View backTitleView;

  /**
   * Each lookup fails with an exception naming the field if the id is missing or the view has a
   * different type, so a layout change that drops a bound id shows up here at bind time.
   */
  @UiThread
  public WuYeBaoXiuInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.cgimg1 = Utils.findRequiredViewAsType(source, R.id.cgimg1, "field 'cgimg1'", RoundedImageView.class);
    target.cgimg2 = Utils.findRequiredViewAsType(source, R.id.cgimg2, "field 'cgimg2'", RoundedImageView.class);
    target.cgimg3 = Utils.findRequiredViewAsType(source, R.id.cgimg3, "field 'cgimg3'", RoundedImageView.class);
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
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", RoundedImageView.class);
    target.status_img = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'status_img'", RoundedImageView.class);
    target.wx_pjinfo = Utils.findRequiredViewAsType(source, R.id.wx_pjinfo, "field 'wx_pjinfo'", LinearLayout.class);
    target.wx_pdsj = Utils.findRequiredViewAsType(source, R.id.wx_pdsj, "field 'wx_pdsj'", LinearLayout.class);
    target.wx_dh = Utils.findRequiredViewAsType(source, R.id.wx_dh, "field 'wx_dh'", LinearLayout.class);
    target.wx_cgsj = Utils.findRequiredViewAsType(source, R.id.wx_cgsj, "field 'wx_cgsj'", LinearLayout.class);
    target.wxcg_img = Utils.findRequiredViewAsType(source, R.id.wxcg_img, "field 'wxcg_img'", LinearLayout.class);
    target.wx_pjsj = Utils.findRequiredViewAsType(source, R.id.wx_pjsj, "field 'wx_pjsj'", LinearLayout.class);
    target.wx_pf = Utils.findRequiredViewAsType(source, R.id.wx_pf, "field 'wx_pf'", LinearLayout.class);
    target.wx_zt = Utils.findRequiredViewAsType(source, R.id.wx_zt, "field 'wx_zt'", LinearLayout.class);
    View view;
    // The description names the target method, so an error caused by a missing back_title
    // identifies which binding failed.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    backTitleView = view;
    // The debouncing listener ignores further clicks until the current one is processed, so a
    // quick double tap calls onViewClicked, and thus finish, only once.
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
    // Copies the field into a local so the null check and the clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.cgimg1 = null;
    target.cgimg2 = null;
    target.cgimg3 = null;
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
    target.wxcg_img = null;
    target.wx_pjsj = null;
    target.wx_pf = null;
    target.wx_zt = null;

    // Detaching the listener stops the view from holding on to the activity after unbinding.
    backTitleView.setOnClickListener(null);
    backTitleView = null;

    // Clearing target last means that an unbind that fails partway can be called again, and an
    // unbind that completes rejects any later call.
    this.target = null;
  }
}
