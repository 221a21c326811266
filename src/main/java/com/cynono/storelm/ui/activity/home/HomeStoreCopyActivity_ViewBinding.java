/*
 * Connects HomeStoreCopyActivity to its layout. The constructor looks up each view by id in
 * source, stores most of them in the activity's fields, and attaches a click listener to eleven of
 * them that forwards the clicked view to the activity's onViewClicked. A missing view, or one of
 * the wrong class, throws during construction, and the quoted description names the field or
 * method involved. unbind nulls every field set on the activity, removes each listener, drops its
 * own references and finally target, after which a second call throws IllegalStateException.
 */
package com.cynono.storelm.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cynono.storelm.R;
import com.cynono.storelm.view.BounceStoreScrollView;

public class HomeStoreCopyActivity_ViewBinding<T extends HomeStoreCopyActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; the five bound only for
   * clicks (iv_back, iv_back1, store_error, store_error1, ll_locaton) have no field on the
   * activity, so these are the binding's only references to them.
   */
  private View ivCollectView;

  private View llTelView;

  private View checkAllTopView;

  private View checkCommentMoreView;

  private View ivCollect1View;

  private View imgsView;

  private View ivBackView;

  private View ivBack1View;

  private View storeErrorView;

  private View storeError1View;

  private View llLocatonView;

  /**
   * target is final because every anonymous listener below captures it.
   */
  @UiThread
  public HomeStoreCopyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field where there
    // is one, saved in the matching private field, then given its listener.
    View view;
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ConvenientBanner.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tvZk'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.zk_rela = Utils.findRequiredViewAsType(source, R.id.zk_rela, "field 'zk_rela'", LinearLayout.class);
    target.tv_zk1 = Utils.findRequiredViewAsType(source, R.id.tv_zk1, "field 'tv_zk1'", TextView.class);
    target.bt_rela = Utils.findRequiredViewAsType(source, R.id.bt_rela, "field 'bt_rela'", LinearLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.yyz_text = Utils.findRequiredViewAsType(source, R.id.yyz_text, "field 'yyz_text'", TextView.class);
    // Lookup and cast are separate steps so the same View can go into ivCollect and also be kept
    // in ivCollectView; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // re-enable posted to the main thread has run, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every listener calls the same onViewClicked and differs only in the View it passes.
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'llTel' and method 'onViewClicked'");
    target.llTel = Utils.castView(view, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    llTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yyz_text_time = Utils.findRequiredViewAsType(source, R.id.yyz_text_time, "field 'yyz_text_time'", TextView.class);
    target.comment_rela = Utils.findRequiredViewAsType(source, R.id.comment_rela, "field 'comment_rela'", RelativeLayout.class);
    // findRequiredViewAsType checks the class, so a RecyclerView subclass in the layout is
    // accepted while any other class throws.
    target.rvPj = Utils.findRequiredViewAsType(source, R.id.rv_pj, "field 'rvPj'", RecyclerView.class);
    // scroll must be this app's BounceStoreScrollView or a subclass of it.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", BounceStoreScrollView.class);
    view = Utils.findRequiredView(source, R.id.check_all_top, "field 'check_all_top' and method 'onViewClicked'");
    target.check_all_top = Utils.castView(view, R.id.check_all_top, "field 'check_all_top'", LinearLayout.class);
    checkAllTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_comment_more, "field 'check_comment_more' and method 'onViewClicked'");
    target.check_comment_more = Utils.castView(view, R.id.check_comment_more, "field 'check_comment_more'", RelativeLayout.class);
    checkCommentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second collect icon is a separate view with its own listener, routed to the same handler
    // as ivCollect.
    view = Utils.findRequiredView(source, R.id.iv_collect1, "field 'ivCollect1' and method 'onViewClicked'");
    target.ivCollect1 = Utils.castView(view, R.id.iv_collect1, "field 'ivCollect1'", ImageView.class);
    ivCollect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.store_star1 = Utils.findRequiredViewAsType(source, R.id.store_star1, "field 'store_star1'", ImageView.class);
    target.store_star2 = Utils.findRequiredViewAsType(source, R.id.store_star2, "field 'store_star2'", ImageView.class);
    target.store_star3 = Utils.findRequiredViewAsType(source, R.id.store_star3, "field 'store_star3'", ImageView.class);
    target.store_star4 = Utils.findRequiredViewAsType(source, R.id.store_star4, "field 'store_star4'", ImageView.class);
    target.store_star5 = Utils.findRequiredViewAsType(source, R.id.store_star5, "field 'store_star5'", ImageView.class);
    target.check_group_more = Utils.findRequiredViewAsType(source, R.id.check_group_more, "field 'check_group_more'", RelativeLayout.class);
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
    target.group_num_img = Utils.findRequiredViewAsType(source, R.id.group_num_img, "field 'group_num_img'", ImageView.class);
    target.titlerela = Utils.findRequiredViewAsType(source, R.id.titlerela, "field 'titlerela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgs, "field 'imgs' and method 'onViewClicked'");
    target.imgs = Utils.castView(view, R.id.imgs, "field 'imgs'", TextView.class);
    imgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comment_title = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'comment_title'", TextView.class);
    target.re_lodin = Utils.findRequiredViewAsType(source, R.id.re_lodin, "field 're_lodin'", RelativeLayout.class);
    target.store_group_list = Utils.findRequiredViewAsType(source, R.id.store_group_list, "field 'store_group_list'", LinearLayout.class);
    target.store_comment_list = Utils.findRequiredViewAsType(source, R.id.store_comment_list, "field 'store_comment_list'", LinearLayout.class);
    target.store_shop_list = Utils.findRequiredViewAsType(source, R.id.store_shop_list, "field 'store_shop_list'", LinearLayout.class);
    // From here on, views are bound only for their listener; the description names just the method
    // because no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back1, "method 'onViewClicked'");
    ivBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_error, "method 'onViewClicked'");
    storeErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_error1, "method 'onViewClicked'");
    storeError1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_locaton, "method 'onViewClicked'");
    llLocatonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // An unbind after target has been cleared fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the layout's views.
    target.cb = null;
    target.ivStore = null;
    target.tvName = null;
    target.tvSellCount = null;
    target.tvLocation = null;
    target.tvZk = null;
    target.tvStar = null;
    target.zk_rela = null;
    target.tv_zk1 = null;
    target.bt_rela = null;
    target.tvAddr = null;
    target.yyz_text = null;
    target.ivCollect = null;
    target.llTel = null;
    target.yyz_text_time = null;
    target.comment_rela = null;
    target.rvPj = null;
    target.scroll = null;
    target.check_all_top = null;
    target.check_comment_more = null;
    target.ivCollect1 = null;
    target.store_star1 = null;
    target.store_star2 = null;
    target.store_star3 = null;
    target.store_star4 = null;
    target.store_star5 = null;
    target.check_group_more = null;
    target.group_num = null;
    target.group_num_img = null;
    target.titlerela = null;
    target.imgs = null;
    target.comment_title = null;
    target.re_lodin = null;
    target.store_group_list = null;
    target.store_comment_list = null;
    target.store_shop_list = null;

    // Listeners are removed before the references are dropped, because each listener captures
    // target and would otherwise keep the activity reachable from these views.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    llTelView.setOnClickListener(null);
    llTelView = null;
    checkAllTopView.setOnClickListener(null);
    checkAllTopView = null;
    checkCommentMoreView.setOnClickListener(null);
    checkCommentMoreView = null;
    ivCollect1View.setOnClickListener(null);
    ivCollect1View = null;
    imgsView.setOnClickListener(null);
    imgsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
    storeErrorView.setOnClickListener(null);
    storeErrorView = null;
    storeError1View.setOnClickListener(null);
    storeError1View = null;
    llLocatonView.setOnClickListener(null);
    llLocatonView = null;

    // Cleared last, so the null check at the top of unbind catches any later call.
    this.target = null;
  }
}
