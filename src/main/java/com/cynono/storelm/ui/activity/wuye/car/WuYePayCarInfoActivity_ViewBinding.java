/*
 * Connects WuYePayCarInfoActivity's annotated fields and click handler to the views of an inflated
 * layout, and undoes this on request. The constructor looks up each view id in source, checks its
 * type and writes it straight into the activity's package-private fields. It then routes clicks on
 * the back and confirm views to onViewClicked. unbind reverses every step and can succeed only
 * once per binding.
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

public class WuYePayCarInfoActivity_ViewBinding<T extends WuYePayCarInfoActivity> implements Unbinder {
  /**
   * Held until unbind so the same fields can be nulled. A null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View viewBackTitle;

  private View viewTvOk;

  @UiThread
  public WuYePayCarInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has another type, so the layout must contain all of these ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.wuye_phone = Utils.findRequiredViewAsType(source, R.id.wuye_phone, "field 'wuye_phone'", EditText.class);
    target.mh_line = Utils.findRequiredViewAsType(source, R.id.mh_line, "field 'mh_line'", LinearLayout.class);
    target.bottomview = Utils.findRequiredViewAsType(source, R.id.bottomview, "field 'bottomview'", RelativeLayout.class);
    target.item_money = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'item_money'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
    target.car_jiaofei = Utils.findRequiredViewAsType(source, R.id.car_jiaofei, "field 'car_jiaofei'", LinearLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.car_yucun = Utils.findRequiredViewAsType(source, R.id.car_yucun, "field 'car_yucun'", EditText.class);
    target.mh_line1 = Utils.findRequiredViewAsType(source, R.id.mh_line1, "field 'mh_line1'", LinearLayout.class);
    target.time_money = Utils.findRequiredViewAsType(source, R.id.time_money, "field 'time_money'", TextView.class);
    target.time_month = Utils.findRequiredViewAsType(source, R.id.time_month, "field 'time_month'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.item_allmoney = Utils.findRequiredViewAsType(source, R.id.item_allmoney, "field 'item_allmoney'", TextView.class);
    target.car_yucunline = Utils.findRequiredViewAsType(source, R.id.car_yucunline, "field 'car_yucunline'", LinearLayout.class);
    target.item_je = Utils.findRequiredViewAsType(source, R.id.item_je, "field 'item_je'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.item_zkj = Utils.findRequiredViewAsType(source, R.id.item_zkj, "field 'item_zkj'", TextView.class);
    target.item_djq = Utils.findRequiredViewAsType(source, R.id.item_djq, "field 'item_djq'", TextView.class);
    View view;
    // Both views share one handler, which tells them apart by view id. The debouncing listener
    // suppresses rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    viewBackTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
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
    // Copied to a local so the null check and the clearing below use one value.
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.wuye_phone = null;
    target.mh_line = null;
    target.bottomview = null;
    target.item_money = null;
    target.item_time = null;
    target.car_jiaofei = null;
    target.title_text = null;
    target.car_yucun = null;
    target.mh_line1 = null;
    target.time_money = null;
    target.time_month = null;
    target.time_tv = null;
    target.item_allmoney = null;
    target.car_yucunline = null;
    target.item_je = null;
    target.tv_name = null;
    target.item_zkj = null;
    target.item_djq = null;

    // Listeners are removed so these views no longer reach the activity through the click
    // handlers.
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;

    // Cleared last, since this is the state the check above detects.
    this.target = null;
  }
}
