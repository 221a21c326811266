/*
 * Wires WuYeZuLinInfoActivity to its layout. The constructor finds each view by id in source,
 * checks its type and stores it in the matching activity field. It also sends clicks on back_title
 * to onViewClicked. unbind reverses this by clearing every field and the click listener. It is
 * meant to run once per binding, because a second call finds target null and throws.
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

public class WuYeZuLinInfoActivity_ViewBinding<T extends WuYeZuLinInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; after unbind it is null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * back_title view, kept so that unbind can detach its click listener.
   */
  private View view2131689785;

  @UiThread
  public WuYeZuLinInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has a different class; the quoted field
    // name is used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.item_je = Utils.findRequiredViewAsType(source, R.id.item_je, "field 'item_je'", TextView.class);
    target.item_djq = Utils.findRequiredViewAsType(source, R.id.item_djq, "field 'item_djq'", TextView.class);
    target.item_cg = Utils.findRequiredViewAsType(source, R.id.item_cg, "field 'item_cg'", TextView.class);
    target.item_pj = Utils.findRequiredViewAsType(source, R.id.item_pj, "field 'item_pj'", TextView.class);
    target.item_zt = Utils.findRequiredViewAsType(source, R.id.item_zt, "field 'item_zt'", TextView.class);
    target.item_pdsj = Utils.findRequiredViewAsType(source, R.id.item_pdsj, "field 'item_pdsj'", TextView.class);
    target.item_dh = Utils.findRequiredViewAsType(source, R.id.item_dh, "field 'item_dh'", TextView.class);
    target.item_cgsj = Utils.findRequiredViewAsType(source, R.id.item_cgsj, "field 'item_cgsj'", TextView.class);
    target.item_pjsj = Utils.findRequiredViewAsType(source, R.id.item_pjsj, "field 'item_pjsj'", TextView.class);
    target.item_pf = Utils.findRequiredViewAsType(source, R.id.item_pf, "field 'item_pf'", TextView.class);
    target.wx_shsj = Utils.findRequiredViewAsType(source, R.id.wx_shsj, "field 'wx_shsj'", LinearLayout.class);
    target.item_shsj = Utils.findRequiredViewAsType(source, R.id.item_shsj, "field 'item_shsj'", TextView.class);
    target.wx_paytime = Utils.findRequiredViewAsType(source, R.id.wx_paytime, "field 'wx_paytime'", LinearLayout.class);
    target.item_paytime = Utils.findRequiredViewAsType(source, R.id.item_paytime, "field 'item_paytime'", TextView.class);
    target.title_paytime = Utils.findRequiredViewAsType(source, R.id.title_paytime, "field 'title_paytime'", TextView.class);
    target.wx_zfje = Utils.findRequiredViewAsType(source, R.id.wx_zfje, "field 'wx_zfje'", LinearLayout.class);
    target.item_zfje = Utils.findRequiredViewAsType(source, R.id.item_zfje, "field 'item_zfje'", TextView.class);
    target.wx_liushui = Utils.findRequiredViewAsType(source, R.id.wx_liushui, "field 'wx_liushui'", LinearLayout.class);
    target.item_liushui = Utils.findRequiredViewAsType(source, R.id.item_liushui, "field 'item_liushui'", TextView.class);
    target.status_img = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'status_img'", RoundedImageView.class);
    // If back_title is missing, the error names the bound method rather than a field.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131689785 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the id switch in onViewClicked can match back_title.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Catches a repeated unbind before any field access.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from holding views after unbind.
    target.title = null;
    target.tv_name = null;
    target.item_je = null;
    target.item_djq = null;
    target.item_cg = null;
    target.item_pj = null;
    target.item_zt = null;
    target.item_pdsj = null;
    target.item_dh = null;
    target.item_cgsj = null;
    target.item_pjsj = null;
    target.item_pf = null;
    target.wx_shsj = null;
    target.item_shsj = null;
    target.wx_paytime = null;
    target.item_paytime = null;
    target.title_paytime = null;
    target.wx_zfje = null;
    target.item_zfje = null;
    target.wx_liushui = null;
    target.item_liushui = null;
    target.status_img = null;

    // Removing the listener drops its captured reference to target, so the view no longer keeps
    // the activity reachable.
    view2131689785.setOnClickListener(null);
    view2131689785 = null;

    // Nulling target makes any later unbind fail the check above.
    this.target = null;
  }
}
