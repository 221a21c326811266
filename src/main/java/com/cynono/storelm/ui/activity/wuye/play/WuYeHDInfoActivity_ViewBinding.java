/*
 * Connects WuYeHDInfoActivity's annotated fields and its click handler to views found under a
 * source view. The constructor looks up each view by id and assigns it to the target, then
 * attaches debouncing click listeners to back_title and check_info that forward to onViewClicked.
 * unbind reverses this: it clears the fields, removes both listeners and drops the target. A
 * second unbind throws IllegalStateException, because target is already null.
 */
package com.cynono.storelm.ui.activity.wuye.play;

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

public class WuYeHDInfoActivity_ViewBinding<T extends WuYeHDInfoActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which also marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the back_title view so unbind can detach its click listener.
   */
  private View view2131689785;

  /**
   * Holds the check_info view for the same reason.
   */
  private View view2131690434;

  @UiThread
  public WuYeHDInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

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
    target.status_img = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'status_img'", RoundedImageView.class);
    target.wx_pjinfo = Utils.findRequiredViewAsType(source, R.id.wx_pjinfo, "field 'wx_pjinfo'", LinearLayout.class);
    target.wx_pdsj = Utils.findRequiredViewAsType(source, R.id.wx_pdsj, "field 'wx_pdsj'", LinearLayout.class);
    target.wx_dh = Utils.findRequiredViewAsType(source, R.id.wx_dh, "field 'wx_dh'", LinearLayout.class);
    target.wx_cgsj = Utils.findRequiredViewAsType(source, R.id.wx_cgsj, "field 'wx_cgsj'", LinearLayout.class);
    target.wx_pjsj = Utils.findRequiredViewAsType(source, R.id.wx_pjsj, "field 'wx_pjsj'", LinearLayout.class);
    target.wx_pf = Utils.findRequiredViewAsType(source, R.id.wx_pf, "field 'wx_pf'", LinearLayout.class);
    target.wx_zt = Utils.findRequiredViewAsType(source, R.id.wx_zt, "field 'wx_zt'", LinearLayout.class);
    target.wx_pymoney = Utils.findRequiredViewAsType(source, R.id.wx_pymoney, "field 'wx_pymoney'", LinearLayout.class);
    target.item_pymoney = Utils.findRequiredViewAsType(source, R.id.item_pymoney, "field 'item_pymoney'", TextView.class);
    target.zx_group = Utils.findRequiredViewAsType(source, R.id.zx_group, "field 'zx_group'", LinearLayout.class);
    target.mmmm = Utils.findRequiredViewAsType(source, R.id.mmmm, "field 'mmmm'", TextView.class);
    target.rela_sh = Utils.findRequiredViewAsType(source, R.id.rela_sh, "field 'rela_sh'", LinearLayout.class);
    target.rela_pj = Utils.findRequiredViewAsType(source, R.id.rela_pj, "field 'rela_pj'", LinearLayout.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", TextView.class);
    target.comment_time = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'comment_time'", TextView.class);
    // One local variable is reused for both click targets; each view is saved to its own field
    // before its listener is attached.
    View view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131689785 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back_title calls
    // onViewClicked, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_info, "method 'onViewClicked'");
    view2131690434 = view;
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
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every bound view.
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
    target.status_img = null;
    target.wx_pjinfo = null;
    target.wx_pdsj = null;
    target.wx_dh = null;
    target.wx_cgsj = null;
    target.wx_pjsj = null;
    target.wx_pf = null;
    target.wx_zt = null;
    target.wx_pymoney = null;
    target.item_pymoney = null;
    target.zx_group = null;
    target.mmmm = null;
    target.rela_sh = null;
    target.rela_pj = null;
    target.comment_content = null;
    target.comment_time = null;

    // Listeners are removed because each one holds a reference to target through its onViewClicked
    // call.
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131690434.setOnClickListener(null);
    view2131690434 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
