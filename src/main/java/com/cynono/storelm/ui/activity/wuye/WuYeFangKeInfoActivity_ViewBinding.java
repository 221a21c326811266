/*
 * Connects WuYeFangKeInfoActivity's annotated fields to views found under a source view and routes
 * back_title clicks to its onViewClicked. The constructor looks up each view as required, so a
 * layout that lacks one of these ids, or holds a view of another type, fails at bind time with an
 * error naming the field. unbind reverses this: it clears every field, removes the click listener
 * and drops the target, and it may be called only once.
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

public class WuYeFangKeInfoActivity_ViewBinding<T extends WuYeFangKeInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  protected T target;

  /**
   * Holds the back_title view only so that unbind can remove its click listener.
   */
  private View view2131689785;

  /**
   * Runs on the UI thread, since it touches views.
   */
  @UiThread
  public WuYeFangKeInfoActivity_ViewBinding(final T target, View source) {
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
    target.fenge = Utils.findRequiredViewAsType(source, R.id.fenge, "field 'fenge'", LinearLayout.class);
    target.zx_group = Utils.findRequiredViewAsType(source, R.id.zx_group, "field 'zx_group'", LinearLayout.class);
    target.mmmm = Utils.findRequiredViewAsType(source, R.id.mmmm, "field 'mmmm'", TextView.class);
    // back_title is fetched as a plain View because only its click is needed; the description
    // string appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131689785 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, before
    // passing the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any activity code that reads these fields after unbind sees null.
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
    target.fenge = null;
    target.zx_group = null;
    target.mmmm = null;

    // The listener is removed before the reference is dropped; otherwise the view would keep
    // calling into the activity.
    view2131689785.setOnClickListener(null);
    view2131689785 = null;

    this.target = null;
  }
}
