/*
 * Binds the views of HomeCityListActivity's layout into the activity's fields and wires its click
 * handling, then undoes all of it on unbind. The constructor looks up every view by id inside
 * source. It stores the back button, search box and two list views on the target. It attaches
 * click listeners to the back button and eight citycrid views, and each of those nine listeners
 * forwards to target.onViewCliked. It keeps its own references to the clicked views so that unbind
 * can detach their listeners before clearing the target and the fields.
 */
package com.cynono.storelm.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;
import com.cynono.storelm.view.CityListView;
import com.cynono.storelm.view.PullListView;

/**
 * Type parameter T lets the same binder serve HomeCityListActivity or a subclass while still
 * reaching its package-visible fields and onViewCliked.
 */
public class HomeCityListActivity_ViewBinding<T extends HomeCityListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener; iv_back is also exposed on the target, but the
   * target field is cleared first.
   */
  private View ivBackView;

  /**
   * The citycrid views are never stored on the target, so these fields are the only handles unbind
   * has for removing their listeners.
   */
  private View citycrid1View;

  private View citycrid2View;

  private View citycrid3View;

  private View citycrid4View;

  private View citycrid5View;

  private View citycrid6View;

  private View citycrid7View;

  private View citycrid8View;

  /**
   * Must run on the UI thread, and source must already contain every id looked up below:
   * findRequiredView fails with an exception naming the field or method if one is absent, and
   * castView or findRequiredViewAsType fail if a view has the wrong type.
   */
  @UiThread
  public HomeCityListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both as the iv_back field and as a click source, so the same View is cast,
    // remembered and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewCliked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops extra taps that arrive before the main thread re-enables
    // clicks, so a fast double tap calls onViewCliked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    // These three views are only stored on the target and get no click handling here.
    target.address_seaarch = Utils.findRequiredViewAsType(source, R.id.address_seaarch, "field 'address_seaarch'", EditText.class);
    target.total_city_letters_lv = Utils.findRequiredViewAsType(source, R.id.total_city_letters_lv, "field 'total_city_letters_lv'", CityListView.class);
    target.total_city_lv = Utils.findRequiredViewAsType(source, R.id.total_city_lv, "field 'total_city_lv'", PullListView.class);
    // From here on, only the listener is bound; the activity tells the eight views apart inside
    // onViewCliked by the id of the View it receives.
    view = Utils.findRequiredView(source, R.id.citycrid_1, "method 'onViewCliked'");
    citycrid1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citycrid_2, "method 'onViewCliked'");
    citycrid2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citycrid_3, "method 'onViewCliked'");
    citycrid3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citycrid_4, "method 'onViewCliked'");
    citycrid4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citycrid_5, "method 'onViewCliked'");
    citycrid5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citycrid_6, "method 'onViewCliked'");
    citycrid6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citycrid_7, "method 'onViewCliked'");
    citycrid7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citycrid_8, "method 'onViewCliked'");
    citycrid8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call super so these references are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.address_seaarch = null;
    target.total_city_letters_lv = null;
    target.total_city_lv = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    citycrid1View.setOnClickListener(null);
    citycrid1View = null;
    citycrid2View.setOnClickListener(null);
    citycrid2View = null;
    citycrid3View.setOnClickListener(null);
    citycrid3View = null;
    citycrid4View.setOnClickListener(null);
    citycrid4View = null;
    citycrid5View.setOnClickListener(null);
    citycrid5View = null;
    citycrid6View.setOnClickListener(null);
    citycrid6View = null;
    citycrid7View.setOnClickListener(null);
    citycrid7View = null;
    citycrid8View.setOnClickListener(null);
    citycrid8View = null;

    // Cleared last so that the null check above trips on any later call.
    this.target = null;
  }
}
