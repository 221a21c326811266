/*
 * Connects a WuYePostLunTanActivity to the views of its inflated layout. The constructor looks up
 * each required view by id and stores it in the matching activity field. It also wires the tv_ok,
 * rule_btn and back_title views to the activity's onViewClicked through debounced click listeners.
 * unbind reverses this: it nulls every field, detaches the three listeners and drops the target,
 * after which a second unbind throws.
 */
package com.cynono.storelm.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;

/**
 * Generic in T, so a subclass of the activity can be bound by the same code.
 */
public class WuYePostLunTanActivity_ViewBinding<T extends WuYePostLunTanActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  protected T target;

  /**
   * Holds the tv_ok view so unbind can remove its listener.
   */
  private View view2131689784;

  /**
   * Holds the rule_btn view so unbind can remove its listener.
   */
  private View view2131690106;

  /**
   * Holds the back_title view so unbind can remove its listener.
   */
  private View view2131689785;

  /**
   * Must run on the UI thread, as the annotation states, because it reads and modifies views.
   */
  @UiThread
  public WuYePostLunTanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: found untyped, stored in a field for unbind,
    // then given a listener.
    View view;
    // Every lookup is required; ButterKnife throws an IllegalStateException naming the field if
    // the id is absent from source or the view has another type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", RelativeLayout.class);
    // The description names both the field and the method, so a missing tv_ok reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131689784 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // handling the current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps the activity reachable
        // from the view until unbind detaches it.
        target.onViewClicked(p0);
      }
    });
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // Nine cells, each a frame, an image and a delete view, matched by the same index from 1 to 9.
    target.grid_view1 = Utils.findRequiredViewAsType(source, R.id.grid_view1, "field 'grid_view1'", FrameLayout.class);
    target.grid_view2 = Utils.findRequiredViewAsType(source, R.id.grid_view2, "field 'grid_view2'", FrameLayout.class);
    target.grid_view3 = Utils.findRequiredViewAsType(source, R.id.grid_view3, "field 'grid_view3'", FrameLayout.class);
    target.grid_view4 = Utils.findRequiredViewAsType(source, R.id.grid_view4, "field 'grid_view4'", FrameLayout.class);
    target.grid_view5 = Utils.findRequiredViewAsType(source, R.id.grid_view5, "field 'grid_view5'", FrameLayout.class);
    target.grid_view6 = Utils.findRequiredViewAsType(source, R.id.grid_view6, "field 'grid_view6'", FrameLayout.class);
    target.grid_view7 = Utils.findRequiredViewAsType(source, R.id.grid_view7, "field 'grid_view7'", FrameLayout.class);
    target.grid_view8 = Utils.findRequiredViewAsType(source, R.id.grid_view8, "field 'grid_view8'", FrameLayout.class);
    target.grid_view9 = Utils.findRequiredViewAsType(source, R.id.grid_view9, "field 'grid_view9'", FrameLayout.class);
    target.grid_iv1 = Utils.findRequiredViewAsType(source, R.id.grid_iv1, "field 'grid_iv1'", ImageView.class);
    target.grid_iv2 = Utils.findRequiredViewAsType(source, R.id.grid_iv2, "field 'grid_iv2'", ImageView.class);
    target.grid_iv3 = Utils.findRequiredViewAsType(source, R.id.grid_iv3, "field 'grid_iv3'", ImageView.class);
    target.grid_iv4 = Utils.findRequiredViewAsType(source, R.id.grid_iv4, "field 'grid_iv4'", ImageView.class);
    target.grid_iv5 = Utils.findRequiredViewAsType(source, R.id.grid_iv5, "field 'grid_iv5'", ImageView.class);
    target.grid_iv6 = Utils.findRequiredViewAsType(source, R.id.grid_iv6, "field 'grid_iv6'", ImageView.class);
    target.grid_iv7 = Utils.findRequiredViewAsType(source, R.id.grid_iv7, "field 'grid_iv7'", ImageView.class);
    target.grid_iv8 = Utils.findRequiredViewAsType(source, R.id.grid_iv8, "field 'grid_iv8'", ImageView.class);
    target.grid_iv9 = Utils.findRequiredViewAsType(source, R.id.grid_iv9, "field 'grid_iv9'", ImageView.class);
    target.grid_del1 = Utils.findRequiredViewAsType(source, R.id.grid_del1, "field 'grid_del1'", ImageView.class);
    target.grid_del2 = Utils.findRequiredViewAsType(source, R.id.grid_del2, "field 'grid_del2'", ImageView.class);
    target.grid_del3 = Utils.findRequiredViewAsType(source, R.id.grid_del3, "field 'grid_del3'", ImageView.class);
    target.grid_del4 = Utils.findRequiredViewAsType(source, R.id.grid_del4, "field 'grid_del4'", ImageView.class);
    target.grid_del5 = Utils.findRequiredViewAsType(source, R.id.grid_del5, "field 'grid_del5'", ImageView.class);
    target.grid_del6 = Utils.findRequiredViewAsType(source, R.id.grid_del6, "field 'grid_del6'", ImageView.class);
    target.grid_del7 = Utils.findRequiredViewAsType(source, R.id.grid_del7, "field 'grid_del7'", ImageView.class);
    target.grid_del8 = Utils.findRequiredViewAsType(source, R.id.grid_del8, "field 'grid_del8'", ImageView.class);
    target.grid_del9 = Utils.findRequiredViewAsType(source, R.id.grid_del9, "field 'grid_del9'", ImageView.class);
    // As in MineCommentActivity, field title is the R.id.title_text view and title_view below is
    // the R.id.title bar.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // rule_btn shares onViewClicked with tv_ok and back_title; the clicked view passed in is the
    // only thing that tells the three apart.
    view = Utils.findRequiredView(source, R.id.rule_btn, "field 'rule_btn' and method 'onViewClicked'");
    target.rule_btn = Utils.castView(view, R.id.rule_btn, "field 'rule_btn'", LinearLayout.class);
    view2131690106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_view'", LinearLayout.class);
    // back_title has no activity field; only its listener is bound, so this class is the only
    // holder of the view.
    view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
    view2131689785 = view;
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
    // Guards against a second call, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same fields the constructor filled, so the activity holds no view after unbind.
    target.etContent = null;
    target.rvPic = null;
    target.llDes = null;
    target.tvOk = null;
    target.text_num = null;
    target.et_phone = null;
    target.grid_view1 = null;
    target.grid_view2 = null;
    target.grid_view3 = null;
    target.grid_view4 = null;
    target.grid_view5 = null;
    target.grid_view6 = null;
    target.grid_view7 = null;
    target.grid_view8 = null;
    target.grid_view9 = null;
    target.grid_iv1 = null;
    target.grid_iv2 = null;
    target.grid_iv3 = null;
    target.grid_iv4 = null;
    target.grid_iv5 = null;
    target.grid_iv6 = null;
    target.grid_iv7 = null;
    target.grid_iv8 = null;
    target.grid_iv9 = null;
    target.grid_del1 = null;
    target.grid_del2 = null;
    target.grid_del3 = null;
    target.grid_del4 = null;
    target.grid_del5 = null;
    target.grid_del6 = null;
    target.grid_del7 = null;
    target.grid_del8 = null;
    target.grid_del9 = null;
    target.title = null;
    target.textView = null;
    target.rule_btn = null;
    target.title_view = null;

    // Listeners are removed before the references are dropped; each listener captured target, so a
    // view that stays alive would otherwise keep the activity reachable.
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131690106.setOnClickListener(null);
    view2131690106 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;

    // Cleared last, so any later unbind hits the guard above.
    this.target = null;
  }
}
