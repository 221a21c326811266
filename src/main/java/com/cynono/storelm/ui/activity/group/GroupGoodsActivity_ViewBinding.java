/*
 * Binds views from a GroupGoodsActivity layout to the activity's fields and routes clicks on seven
 * views to the activity's single onViewClicked handler. The unbind method undoes all of this. The
 * constructor looks up each view in source by resource id, casts it to the field's declared type
 * and assigns it to target. Views that also take clicks are kept in private fields so that unbind
 * can later detach their listeners. Build one binding per target once the layout exists, and call
 * unbind at most once, since a second call throws.
 */
package com.cynono.storelm.ui.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cynono.storelm.R;

/**
 * The generic bound lets the binding hold any GroupGoodsActivity subtype as target and assign its
 * fields without casts.
 */
public class GroupGoodsActivity_ViewBinding<T extends GroupGoodsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared to null as the last step of unbind, so a null value means
   * the binding has already been released.
   */
  protected T target;

  /**
   * Each of these view fields keeps a view that received a click listener, so that unbind can
   * remove it. The first three also back fields on target; the last four exist only for their
   * listeners.
   */
  private View view2131689697;

  private View view2131689782;

  private View view2131689781;

  private View view2131689754;

  private View view2131689784;

  private View view2131689705;

  private View view2131689769;

  /**
   * Must run on the UI thread. The description strings name the field or method being bound, so a
   * missing id or a wrong view type fails with an exception that names it, rather than leaving a
   * null field.
   */
  @UiThread
  public GroupGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. Once the constructor returns, every bound field is therefore non-null.
    target.prgbar = Utils.findRequiredViewAsType(source, R.id.prgbar, "field 'prgbar'", ProgressBar.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_group_num = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tv_group_num'", TextView.class);
    // For a field that also takes clicks, the view is found untyped first and then cast. The same
    // reference can then be stored for later listener removal and also assigned to the typed
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131689697 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can branch on its id, because
        // all seven listeners share this one handler.
        target.onViewClicked(p0);
      }
    });
    target.price_group = Utils.findRequiredViewAsType(source, R.id.price_group, "field 'price_group'", TextView.class);
    target.oprice_group = Utils.findRequiredViewAsType(source, R.id.oprice_group, "field 'oprice_group'", TextView.class);
    target.group_title = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'group_title'", TextView.class);
    target.group_server = Utils.findRequiredViewAsType(source, R.id.group_server, "field 'group_server'", TextView.class);
    target.group_yuyue = Utils.findRequiredViewAsType(source, R.id.group_yuyue, "field 'group_yuyue'", TextView.class);
    target.group_days = Utils.findRequiredViewAsType(source, R.id.group_days, "field 'group_days'", TextView.class);
    target.group_des_line = Utils.findRequiredViewAsType(source, R.id.group_des_line, "field 'group_des_line'", LinearLayout.class);
    target.group_des_line_tv = Utils.findRequiredViewAsType(source, R.id.group_des_line_tv, "field 'group_des_line_tv'", TextView.class);
    target.group_storedes_line = Utils.findRequiredViewAsType(source, R.id.group_storedes_line, "field 'group_storedes_line'", RelativeLayout.class);
    target.tv_sh_msg = Utils.findRequiredViewAsType(source, R.id.tv_sh_msg, "field 'tv_sh_msg'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.yyz_text = Utils.findRequiredViewAsType(source, R.id.yyz_text, "field 'yyz_text'", TextView.class);
    target.yyz_text_time = Utils.findRequiredViewAsType(source, R.id.yyz_text_time, "field 'yyz_text_time'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_store = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'iv_store'", ImageView.class);
    target.top_group = Utils.findRequiredViewAsType(source, R.id.top_group, "field 'top_group'", RelativeLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ConvenientBanner.class);
    target.group_goods_des = Utils.findRequiredViewAsType(source, R.id.group_goods_des, "field 'group_goods_des'", LinearLayout.class);
    target.group_goods_des_tv = Utils.findRequiredViewAsType(source, R.id.group_goods_des_tv, "field 'group_goods_des_tv'", TextView.class);
    target.gmxz_line = Utils.findRequiredViewAsType(source, R.id.gmxz_line, "field 'gmxz_line'", LinearLayout.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.group_des_tv = Utils.findRequiredViewAsType(source, R.id.group_des_tv, "field 'group_des_tv'", TextView.class);
    target.group_des_tv_line = Utils.findRequiredViewAsType(source, R.id.group_des_tv_line, "field 'group_des_tv_line'", LinearLayout.class);
    target.group_des_tv_title = Utils.findRequiredViewAsType(source, R.id.group_des_tv_title, "field 'group_des_tv_title'", TextView.class);
    target.yxq_tv = Utils.findRequiredViewAsType(source, R.id.yxq_tv, "field 'yxq_tv'", TextView.class);
    target.sysj_tv = Utils.findRequiredViewAsType(source, R.id.sysj_tv, "field 'sysj_tv'", TextView.class);
    target.sysj_tv_line = Utils.findRequiredViewAsType(source, R.id.sysj_tv_line, "field 'sysj_tv_line'", LinearLayout.class);
    target.sygz_tv = Utils.findRequiredViewAsType(source, R.id.sygz_tv, "field 'sygz_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onViewClicked'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.star_num = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'star_num'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goods_share, "field 'goods_share' and method 'onViewClicked'");
    target.goods_share = Utils.castView(view, R.id.goods_share, "field 'goods_share'", ImageView.class);
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // store_des, tv_ok, ll_store and to_map are bound only for clicks. The activity has no field
    // for them, so the private field here is the binding's only reference to each.
    view = Utils.findRequiredView(source, R.id.store_des, "method 'onViewClicked'");
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onViewClicked'");
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_map, "method 'onViewClicked'");
    view2131689769 = view;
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
    // Guards against a second unbind. this.target is set to null on the final line, so a repeated
    // call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references are nulled in the same set the constructor assigned. A field bound in the
    // constructor but left out here would keep its view reachable from the activity.
    target.prgbar = null;
    target.tv_count = null;
    target.tv_group_num = null;
    target.iv_back = null;
    target.price_group = null;
    target.oprice_group = null;
    target.group_title = null;
    target.group_server = null;
    target.group_yuyue = null;
    target.group_days = null;
    target.group_des_line = null;
    target.group_des_line_tv = null;
    target.group_storedes_line = null;
    target.tv_sh_msg = null;
    target.tv_name = null;
    target.tv_star = null;
    target.yyz_text = null;
    target.yyz_text_time = null;
    target.tv_addr = null;
    target.tv_location = null;
    target.iv_store = null;
    target.top_group = null;
    target.cb = null;
    target.group_goods_des = null;
    target.group_goods_des_tv = null;
    target.gmxz_line = null;
    target.swipe_refresh_layout = null;
    target.group_des_tv = null;
    target.group_des_tv_line = null;
    target.group_des_tv_title = null;
    target.yxq_tv = null;
    target.sysj_tv = null;
    target.sysj_tv_line = null;
    target.sygz_tv = null;
    target.ll_collect = null;
    target.star_num = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.goods_share = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from the views.
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689769.setOnClickListener(null);
    view2131689769 = null;

    // Cleared last, so that the null check at the top catches any later call.
    this.target = null;
  }
}
