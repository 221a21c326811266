/*
 * Binds the views of HomeLocationActivity's layout into the activity's fields, routes their clicks
 * to one handler, and releases everything on unbind. The constructor finds each view by id inside
 * source. Eleven of the found views are stored on the target as typed fields: the back button,
 * address texts, search containers, six city text entries and an all-city container. Seventeen
 * views get a listener, and every listener calls target.onViewCliked, so the activity branches on
 * the clicked view's id. The private View fields keep the clickable views so that unbind can
 * detach their listeners after clearing the target's fields.
 */
package com.cynono.storelm.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;

/**
 * T is bounded by HomeLocationActivity so the binder can assign that activity's fields and call
 * onViewCliked on it or on a subclass.
 */
public class HomeLocationActivity_ViewBinding<T extends HomeLocationActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already unbound.
   */
  protected T target;

  /**
   * Each of these private View fields holds exactly one clickable view so its listener can be
   * removed in unbind.
   */
  private View ivBackView;

  /**
   * re_address_tv is both a target field and a click source, so the binder keeps its own reference
   * alongside the one on the target.
   */
  private View reAddressTvView;

  /**
   * The six city_tv_list views are likewise both stored on the target and clickable.
   */
  private View cityTvList1View;

  private View cityTvList2View;

  private View cityTvList3View;

  private View cityTvList4View;

  private View cityTvList5View;

  private View cityTvList6View;

  /**
   * all_city is a LinearLayout on the target that also receives clicks.
   */
  private View allCityView;

  /**
   * The eight citycrid views are clickable only and have no target field, so these references are
   * the only way unbind can reach them.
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
   * Must run on the UI thread with source already inflated. Any id below that is missing makes
   * findRequiredView throw with the quoted field or method description. A view of the wrong type
   * makes castView or findRequiredViewAsType throw, so the layout and the activity fields must
   * agree.
   */
  @UiThread
  public HomeLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup supplies both the typed field and the click target, avoiding a second search
    // of the hierarchy.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewCliked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener swallows taps that arrive before the main thread re-enables clicks,
    // so rapid double taps reach onViewCliked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    // re_address_tv follows the same pattern as iv_back: one lookup, cast to TextView, stored on
    // the target, remembered here, and given a listener.
    view = Utils.findRequiredView(source, R.id.re_address_tv, "field 're_address_tv' and method 'onViewCliked'");
    target.re_address_tv = Utils.castView(view, R.id.re_address_tv, "field 're_address_tv'", TextView.class);
    reAddressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    // These four views are only stored on the target; clicks on them are not handled by this
    // binder.
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.view_search = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'view_search'", LinearLayout.class);
    target.address_seaarch = Utils.findRequiredViewAsType(source, R.id.address_seaarch, "field 'address_seaarch'", EditText.class);
    target.search_rela = Utils.findRequiredViewAsType(source, R.id.search_rela, "field 'search_rela'", RelativeLayout.class);
    // Each city_tv_list entry is bound identically; the activity separates them inside
    // onViewCliked by view id, so adding a seventh entry needs both a new field here and a case
    // there.
    view = Utils.findRequiredView(source, R.id.city_tv_list1, "field 'city_tv_list1' and method 'onViewCliked'");
    target.city_tv_list1 = Utils.castView(view, R.id.city_tv_list1, "field 'city_tv_list1'", TextView.class);
    cityTvList1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv_list2, "field 'city_tv_list2' and method 'onViewCliked'");
    target.city_tv_list2 = Utils.castView(view, R.id.city_tv_list2, "field 'city_tv_list2'", TextView.class);
    cityTvList2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv_list3, "field 'city_tv_list3' and method 'onViewCliked'");
    target.city_tv_list3 = Utils.castView(view, R.id.city_tv_list3, "field 'city_tv_list3'", TextView.class);
    cityTvList3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv_list4, "field 'city_tv_list4' and method 'onViewCliked'");
    target.city_tv_list4 = Utils.castView(view, R.id.city_tv_list4, "field 'city_tv_list4'", TextView.class);
    cityTvList4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv_list5, "field 'city_tv_list5' and method 'onViewCliked'");
    target.city_tv_list5 = Utils.castView(view, R.id.city_tv_list5, "field 'city_tv_list5'", TextView.class);
    cityTvList5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv_list6, "field 'city_tv_list6' and method 'onViewCliked'");
    target.city_tv_list6 = Utils.castView(view, R.id.city_tv_list6, "field 'city_tv_list6'", TextView.class);
    cityTvList6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    // all_city is cast to LinearLayout, so the layout must declare it as that type or a subclass.
    view = Utils.findRequiredView(source, R.id.all_city, "field 'all_city' and method 'onViewCliked'");
    target.all_city = Utils.castView(view, R.id.all_city, "field 'all_city'", LinearLayout.class);
    allCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCliked(p0);
      }
    });
    // From here the views are looked up only to attach the shared listener; their description
    // names only the method because no field receives them.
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
   * Overrides must call super so all references and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of hitting null View fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first so the activity stops holding views from the layout.
    target.iv_back = null;
    target.re_address_tv = null;
    target.address_tv = null;
    target.view_search = null;
    target.address_seaarch = null;
    target.search_rela = null;
    target.city_tv_list1 = null;
    target.city_tv_list2 = null;
    target.city_tv_list3 = null;
    target.city_tv_list4 = null;
    target.city_tv_list5 = null;
    target.city_tv_list6 = null;
    target.all_city = null;

    // Listeners capture target, so each is detached before its view reference is dropped;
    // otherwise a view could keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    reAddressTvView.setOnClickListener(null);
    reAddressTvView = null;
    cityTvList1View.setOnClickListener(null);
    cityTvList1View = null;
    cityTvList2View.setOnClickListener(null);
    cityTvList2View = null;
    cityTvList3View.setOnClickListener(null);
    cityTvList3View = null;
    cityTvList4View.setOnClickListener(null);
    cityTvList4View = null;
    cityTvList5View.setOnClickListener(null);
    cityTvList5View = null;
    cityTvList6View.setOnClickListener(null);
    cityTvList6View = null;
    allCityView.setOnClickListener(null);
    allCityView = null;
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

    // Set last; the null check at the top depends on it.
    this.target = null;
  }
}
