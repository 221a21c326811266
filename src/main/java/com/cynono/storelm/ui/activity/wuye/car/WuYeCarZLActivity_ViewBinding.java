/*
 * Attaches a WuYeCarZLActivity to its layout: the constructor looks up sixteen views in the source
 * view and stores them in the activity's fields, then attaches debounced click listeners to six
 * views. Every listener calls the same onViewClicked method, so the activity must tell the clicks
 * apart by view id. The clicked views are also kept in this object's own fields so that unbind can
 * detach their listeners later. unbind clears every activity field, removes each listener and
 * drops the target, and a second call throws.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;

public class WuYeCarZLActivity_ViewBinding<T extends WuYeCarZLActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these six fields keeps a view that got a click listener, so unbind can remove it; the
   * tv_ok, back_title, zyjl and check_carnum views are held only here and never in activity
   * fields.
   */
  private View view2131690394;

  private View view2131690384;

  private View view2131689785;

  private View view2131690381;

  private View view2131690388;

  private View view2131689784;

  @UiThread
  public WuYeCarZLActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // The view is looked up once as a plain View so that the same reference serves the typed
    // field, the kept listener field and the listener registration.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onViewClicked'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", RelativeLayout.class);
    view2131690394 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zulin_title = Utils.findRequiredViewAsType(source, R.id.zulin_title, "field 'zulin_title'", TextView.class);
    target.zulin_month_title = Utils.findRequiredViewAsType(source, R.id.zulin_month_title, "field 'zulin_month_title'", TextView.class);
    target.user_code = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'user_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_zulingtime, "field 'check_zulingtime' and method 'onViewClicked'");
    target.check_zulingtime = Utils.castView(view, R.id.check_zulingtime, "field 'check_zulingtime'", RelativeLayout.class);
    view2131690384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cheweihao = Utils.findRequiredViewAsType(source, R.id.cheweihao, "field 'cheweihao'", EditText.class);
    target.zuling_time = Utils.findRequiredViewAsType(source, R.id.zuling_time, "field 'zuling_time'", TextView.class);
    target.zuling_month = Utils.findRequiredViewAsType(source, R.id.zuling_month, "field 'zuling_month'", EditText.class);
    target.car_num = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'car_num'", TextView.class);
    target.wuye_name = Utils.findRequiredViewAsType(source, R.id.wuye_name, "field 'wuye_name'", EditText.class);
    target.wuye_phone = Utils.findRequiredViewAsType(source, R.id.wuye_phone, "field 'wuye_phone'", EditText.class);
    target.code_num = Utils.findRequiredViewAsType(source, R.id.code_num, "field 'code_num'", TextView.class);
    target.wuye_phone_code = Utils.findRequiredViewAsType(source, R.id.wuye_phone_code, "field 'wuye_phone_code'", EditText.class);
    target.zuche_money = Utils.findRequiredViewAsType(source, R.id.zuche_money, "field 'zuche_money'", TextView.class);
    target.check_carnum_style = Utils.findRequiredViewAsType(source, R.id.check_carnum_style, "field 'check_carnum_style'", LinearLayout.class);
    // This view has no matching activity field, only a click handler, so it is stored just in this
    // object's field.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zyjl, "method 'onViewClicked'");
    view2131690381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_carnum, "method 'onViewClicked'");
    view2131690388 = view;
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
    // This throws if unbind has already run, because target is nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.get_code = null;
    target.zulin_title = null;
    target.zulin_month_title = null;
    target.user_code = null;
    target.check_zulingtime = null;
    target.cheweihao = null;
    target.zuling_time = null;
    target.zuling_month = null;
    target.car_num = null;
    target.wuye_name = null;
    target.wuye_phone = null;
    target.code_num = null;
    target.wuye_phone_code = null;
    target.zuche_money = null;
    target.check_carnum_style = null;

    // Listeners are removed before the fields are nulled because each anonymous listener captures
    // the activity, and a view that outlives it would otherwise keep it reachable.
    view2131690394.setOnClickListener(null);
    view2131690394 = null;
    view2131690384.setOnClickListener(null);
    view2131690384 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131690381.setOnClickListener(null);
    view2131690381 = null;
    view2131690388.setOnClickListener(null);
    view2131690388 = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
