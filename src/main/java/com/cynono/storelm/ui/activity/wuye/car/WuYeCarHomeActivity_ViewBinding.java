/*
 * Binds WuYeCarHomeActivity's annotated fields and click handler to views found under a root view,
 * and later undoes that. The constructor looks up 22 views by resource id and stores each one in a
 * field on the target. It gives 8 clickable views a debounced listener, and every one of those
 * listeners forwards to the same target.onViewClicked. Those 8 views are also kept in private
 * fields so unbind can later remove their listeners. unbind runs once after construction: it nulls
 * every bound field, detaches every listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.cynono.storelm.ui.activity.wuye.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;

/**
 * T lets this binding serve WuYeCarHomeActivity or any subclass of it; the fields written below
 * must not be private on the activity, since they are assigned from this class.
 */
public class WuYeCarHomeActivity_ViewBinding<T extends WuYeCarHomeActivity> implements Unbinder {
  /**
   * Set from construction until unbind, whose guard treats null as already cleared.
   */
  protected T target;

  /**
   * Each of the eight view fields that follow holds one clickable view found in the constructor,
   * kept only so unbind can remove the listener set on it.
   */
  private View view2131689785;

  private View view2131689784;

  private View view2131690314;

  private View view2131690555;

  private View view2131690556;

  private View view2131690578;

  private View view2131690553;

  private View view2131690554;

  @UiThread
  public WuYeCarHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.wy_car_home_title = Utils.findRequiredViewAsType(source, R.id.wy_car_home_title, "field 'wy_car_home_title'", TextView.class);
    target.nocar = Utils.findRequiredViewAsType(source, R.id.nocar, "field 'nocar'", RelativeLayout.class);
    target.my_carlist = Utils.findRequiredViewAsType(source, R.id.my_carlist, "field 'my_carlist'", RelativeLayout.class);
    target.store_top_view = Utils.findRequiredViewAsType(source, R.id.store_top_view, "field 'store_top_view'", RecyclerView.class);
    target.user_car_location = Utils.findRequiredViewAsType(source, R.id.user_car_location, "field 'user_car_location'", RecyclerView.class);
    target.seebar = Utils.findRequiredViewAsType(source, R.id.seebar, "field 'seebar'", AppCompatSeekBar.class);
    target.mycar_money = Utils.findRequiredViewAsType(source, R.id.mycar_money, "field 'mycar_money'", RelativeLayout.class);
    target.money_des = Utils.findRequiredViewAsType(source, R.id.money_des, "field 'money_des'", LinearLayout.class);
    target.carnum_1 = Utils.findRequiredViewAsType(source, R.id.carnum_1, "field 'carnum_1'", RelativeLayout.class);
    target.carnum_2 = Utils.findRequiredViewAsType(source, R.id.carnum_2, "field 'carnum_2'", RelativeLayout.class);
    target.carnum_3 = Utils.findRequiredViewAsType(source, R.id.carnum_3, "field 'carnum_3'", RelativeLayout.class);
    target.carnum_tv_1 = Utils.findRequiredViewAsType(source, R.id.carnum_tv_1, "field 'carnum_tv_1'", TextView.class);
    target.carnum_tv_2 = Utils.findRequiredViewAsType(source, R.id.carnum_tv_2, "field 'carnum_tv_2'", TextView.class);
    target.carnum_tv_3 = Utils.findRequiredViewAsType(source, R.id.carnum_tv_3, "field 'carnum_tv_3'", TextView.class);
    target.car_loaction = Utils.findRequiredViewAsType(source, R.id.car_loaction, "field 'car_loaction'", TextView.class);
    target.car_money_one = Utils.findRequiredViewAsType(source, R.id.car_money_one, "field 'car_money_one'", TextView.class);
    target.car_loaction_value = Utils.findRequiredViewAsType(source, R.id.car_loaction_value, "field 'car_loaction_value'", TextView.class);
    target.car_money_type_value = Utils.findRequiredViewAsType(source, R.id.car_money_type_value, "field 'car_money_type_value'", TextView.class);
    target.car_number_value = Utils.findRequiredViewAsType(source, R.id.car_number_value, "field 'car_number_value'", TextView.class);
    target.car_money_one_value = Utils.findRequiredViewAsType(source, R.id.car_money_one_value, "field 'car_money_one_value'", TextView.class);
    target.car_nowmoney_value = Utils.findRequiredViewAsType(source, R.id.car_nowmoney_value, "field 'car_nowmoney_value'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on back_title reaches onViewClicked once. That debounce state is
    // shared by all instances, so it also spans the other seven buttons.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All eight listeners call the same onViewClicked with the clicked view, so the activity can
    // only tell tv_ok, baoxiujilu and the others apart by that view's id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoxiujilu, "method 'onViewClicked'");
    view2131690314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zuchewei, "method 'onViewClicked'");
    view2131690555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wy_home_addcar, "method 'onViewClicked'");
    view2131690556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_money, "method 'onViewClicked'");
    view2131690578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycar_add, "method 'onViewClicked'");
    view2131690553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mycar_add_img, "method 'onViewClicked'");
    view2131690554 = view;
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
    // this.target is nulled at the end, so a second unbind fails here instead of touching view
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code in the activity that reads these fields sees null rather than a view.
    target.title = null;
    target.wy_car_home_title = null;
    target.nocar = null;
    target.my_carlist = null;
    target.store_top_view = null;
    target.user_car_location = null;
    target.seebar = null;
    target.mycar_money = null;
    target.money_des = null;
    target.carnum_1 = null;
    target.carnum_2 = null;
    target.carnum_3 = null;
    target.carnum_tv_1 = null;
    target.carnum_tv_2 = null;
    target.carnum_tv_3 = null;
    target.car_loaction = null;
    target.car_money_one = null;
    target.car_loaction_value = null;
    target.car_money_type_value = null;
    target.car_number_value = null;
    target.car_money_one_value = null;
    target.car_nowmoney_value = null;

    // Each listener is removed before its field is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131690314.setOnClickListener(null);
    view2131690314 = null;
    view2131690555.setOnClickListener(null);
    view2131690555 = null;
    view2131690556.setOnClickListener(null);
    view2131690556 = null;
    view2131690578.setOnClickListener(null);
    view2131690578 = null;
    view2131690553.setOnClickListener(null);
    view2131690553 = null;
    view2131690554.setOnClickListener(null);
    view2131690554 = null;

    // Marks the binding as cleared for the guard at the top.
    this.target = null;
  }
}
