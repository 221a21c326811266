/*
 * Binds the views of a WuYeZhuangXiuInfoActivity layout to the activity's fields and wires their
 * click handling, then undoes both on request. The constructor looks up each required view under a
 * given root, casts it to the field's type and stores it on the target. Thirteen of those views
 * also get a debouncing click listener that forwards to the target's single onViewClicked(View)
 * method. Those thirteen views are also kept in this object's own fields so that unbind() can
 * later detach their listeners. unbind() may run only once after construction: it nulls every
 * bound field on the target, clears the listeners and drops the target reference.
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

/**
 * Implements ButterKnife's Unbinder, so the owner can hold this object and release every binding
 * with one unbind() call; T lets a subclass of the activity reuse the same bindings.
 */
public class WuYeZhuangXiuInfoActivity_ViewBinding<T extends WuYeZhuangXiuInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() sets it to null; that null is what unbind() checks
   * to reject a second call.
   */
  protected T target;

  /**
   * Each of these view fields keeps one clickable view so unbind() can remove its listener after
   * the target's own field has been cleared.
   */
  private View view2131232529;

  private View view2131231689;

  private View view2131232327;

  private View view2131232326;

  private View view2131232325;

  private View view2131232332;

  private View view2131232331;

  private View view2131232330;

  private View view2131232335;

  private View view2131232334;

  private View view2131232333;

  private View view2131232329;

  /**
   * Only reference to the back_title view, since the target has no field for it.
   */
  private View view2131231485;

  /**
   * Must run on the UI thread, and source must be a root that contains every id looked up below.
   * ButterKnife throws an IllegalStateException, quoting the description string, for a missing id,
   * and the cast fails for a view of the wrong class. A layout change that drops or retypes one of
   * these views therefore fails here at bind time. Fields are set in order, so a failure part-way
   * leaves the earlier fields assigned.
   */
  @UiThread
  public WuYeZhuangXiuInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.house_plan = Utils.findRequiredViewAsType(source, R.id.house_plan, "field 'house_plan'", LinearLayout.class);
    // Scratch variable reused for every view that needs both a field and a listener; each value is
    // copied into its own saved field at once, before the next reassignment.
    View view;
    // Looked up untyped first because the same View object is used three ways: cast into the
    // target field, saved for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131232529 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread post. A fast double tap, or taps on two of these views
    // within the same frame, therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method and passes the clicked view, so the activity
        // has to tell the thirteen sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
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
    target.item_pfs = Utils.findRequiredViewAsType(source, R.id.item_pfs, "field 'item_pfs'", TextView.class);
    target.status_img = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'status_img'", RoundedImageView.class);
    target.item_type = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'item_type'", TextView.class);
    // Stored as a plain View with no cast, so any view class with this id is accepted.
    target.wx_vs = Utils.findRequiredView(source, R.id.wx_vs, "field 'wx_vs'");
    target.wx_pjinfo = Utils.findRequiredViewAsType(source, R.id.wx_pjinfo, "field 'wx_pjinfo'", LinearLayout.class);
    target.wx_pdsj = Utils.findRequiredViewAsType(source, R.id.wx_pdsj, "field 'wx_pdsj'", LinearLayout.class);
    target.wx_dh = Utils.findRequiredViewAsType(source, R.id.wx_dh, "field 'wx_dh'", LinearLayout.class);
    target.wx_cgsj = Utils.findRequiredViewAsType(source, R.id.wx_cgsj, "field 'wx_cgsj'", LinearLayout.class);
    target.wx_pjsj = Utils.findRequiredViewAsType(source, R.id.wx_pjsj, "field 'wx_pjsj'", LinearLayout.class);
    target.wx_pf = Utils.findRequiredViewAsType(source, R.id.wx_pf, "field 'wx_pf'", LinearLayout.class);
    target.wx_pfs = Utils.findRequiredViewAsType(source, R.id.wx_pfs, "field 'wx_pfs'", LinearLayout.class);
    target.wx_zt = Utils.findRequiredViewAsType(source, R.id.wx_zt, "field 'wx_zt'", LinearLayout.class);
    target.wx_pymoney = Utils.findRequiredViewAsType(source, R.id.wx_pymoney, "field 'wx_pymoney'", LinearLayout.class);
    target.item_pymoney = Utils.findRequiredViewAsType(source, R.id.item_pymoney, "field 'item_pymoney'", TextView.class);
    target.fenge = Utils.findRequiredViewAsType(source, R.id.fenge, "field 'fenge'", LinearLayout.class);
    target.zx_group = Utils.findRequiredViewAsType(source, R.id.zx_group, "field 'zx_group'", LinearLayout.class);
    target.mmmm = Utils.findRequiredViewAsType(source, R.id.mmmm, "field 'mmmm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_img, "field 'house_img' and method 'onViewClicked'");
    target.house_img = Utils.castView(view, R.id.house_img, "field 'house_img'", RoundedImageView.class);
    view2131231689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wx_paino = Utils.findRequiredViewAsType(source, R.id.wx_paino, "field 'wx_paino'", LinearLayout.class);
    target.item_payno = Utils.findRequiredViewAsType(source, R.id.item_payno, "field 'item_payno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post_yyzz, "field 'post_yyzz' and method 'onViewClicked'");
    target.post_yyzz = Utils.castView(view, R.id.post_yyzz, "field 'post_yyzz'", RoundedImageView.class);
    view2131232327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item_fr = Utils.findRequiredViewAsType(source, R.id.item_fr, "field 'item_fr'", TextView.class);
    // The nine zhuangxiu image views below each get a separate saved field even though they share
    // one handler, because unbind() needs the exact View instance to detach each listener.
    view = Utils.findRequiredView(source, R.id.zhuangxiustyle1, "field 'zhuangxiustyle1' and method 'onViewClicked'");
    target.zhuangxiustyle1 = Utils.castView(view, R.id.zhuangxiustyle1, "field 'zhuangxiustyle1'", RoundedImageView.class);
    view2131232326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangxiustyle2, "field 'zhuangxiustyle2' and method 'onViewClicked'");
    target.zhuangxiustyle2 = Utils.castView(view, R.id.zhuangxiustyle2, "field 'zhuangxiustyle2'", RoundedImageView.class);
    view2131232325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangxiustyle3, "field 'zhuangxiustyle3' and method 'onViewClicked'");
    target.zhuangxiustyle3 = Utils.castView(view, R.id.zhuangxiustyle3, "field 'zhuangxiustyle3'", RoundedImageView.class);
    view2131232332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangxiusdt1, "field 'zhuangxiusdt1' and method 'onViewClicked'");
    target.zhuangxiusdt1 = Utils.castView(view, R.id.zhuangxiusdt1, "field 'zhuangxiusdt1'", RoundedImageView.class);
    view2131232331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangxiusdt2, "field 'zhuangxiusdt2' and method 'onViewClicked'");
    target.zhuangxiusdt2 = Utils.castView(view, R.id.zhuangxiusdt2, "field 'zhuangxiusdt2'", RoundedImageView.class);
    view2131232330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangxiusdt3, "field 'zhuangxiusdt3' and method 'onViewClicked'");
    target.zhuangxiusdt3 = Utils.castView(view, R.id.zhuangxiusdt3, "field 'zhuangxiusdt3'", RoundedImageView.class);
    view2131232335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangxiufst1, "field 'zhuangxiufst1' and method 'onViewClicked'");
    target.zhuangxiufst1 = Utils.castView(view, R.id.zhuangxiufst1, "field 'zhuangxiufst1'", RoundedImageView.class);
    view2131232334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangxiufst2, "field 'zhuangxiufst2' and method 'onViewClicked'");
    target.zhuangxiufst2 = Utils.castView(view, R.id.zhuangxiufst2, "field 'zhuangxiufst2'", RoundedImageView.class);
    view2131232333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuangxiufst3, "field 'zhuangxiufst3' and method 'onViewClicked'");
    target.zhuangxiufst3 = Utils.castView(view, R.id.zhuangxiufst3, "field 'zhuangxiufst3'", RoundedImageView.class);
    view2131232329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only. The description names just the method, so a missing view reports
    // that onViewClicked could not be bound.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131231485 = view;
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
    // Copied into a local so the check and the assignments below all use one reference, even
    // though this.target is cleared at the end.
    T target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields lets the view hierarchy be collected while the activity object
    // lives on. Any later use of these fields then fails on null instead of touching a detached
    // view.
    target.title = null;
    target.house_plan = null;
    target.tv_ok = null;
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
    target.item_pfs = null;
    target.status_img = null;
    target.item_type = null;
    target.wx_vs = null;
    target.wx_pjinfo = null;
    target.wx_pdsj = null;
    target.wx_dh = null;
    target.wx_cgsj = null;
    target.wx_pjsj = null;
    target.wx_pf = null;
    target.wx_pfs = null;
    target.wx_zt = null;
    target.wx_pymoney = null;
    target.item_pymoney = null;
    target.fenge = null;
    target.zx_group = null;
    target.mmmm = null;
    target.house_img = null;
    target.wx_paino = null;
    target.item_payno = null;
    target.post_yyzz = null;
    target.item_fr = null;
    target.zhuangxiustyle1 = null;
    target.zhuangxiustyle2 = null;
    target.zhuangxiustyle3 = null;
    target.zhuangxiusdt1 = null;
    target.zhuangxiusdt2 = null;
    target.zhuangxiusdt3 = null;
    target.zhuangxiufst1 = null;
    target.zhuangxiufst2 = null;
    target.zhuangxiufst3 = null;

    // Each anonymous listener captures target, so a view that outlived this binding would
    // otherwise keep the activity reachable and could still call onViewClicked on it.
    view2131232529.setOnClickListener(null);
    // Each saved reference is dropped right after its listener is cleared; the same pair of steps
    // repeats for all thirteen saved views.
    view2131232529 = null;
    view2131231689.setOnClickListener(null);
    view2131231689 = null;
    view2131232327.setOnClickListener(null);
    view2131232327 = null;
    view2131232326.setOnClickListener(null);
    view2131232326 = null;
    view2131232325.setOnClickListener(null);
    view2131232325 = null;
    view2131232332.setOnClickListener(null);
    view2131232332 = null;
    view2131232331.setOnClickListener(null);
    view2131232331 = null;
    view2131232330.setOnClickListener(null);
    view2131232330 = null;
    view2131232335.setOnClickListener(null);
    view2131232335 = null;
    view2131232334.setOnClickListener(null);
    view2131232334 = null;
    view2131232333.setOnClickListener(null);
    view2131232333 = null;
    view2131232329.setOnClickListener(null);
    view2131232329 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;

    // Cleared last, which is what makes the check at the top reject any further unbind() call.
    this.target = null;
  }
}
