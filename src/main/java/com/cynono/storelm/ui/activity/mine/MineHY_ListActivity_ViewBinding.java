/*
 * Binds the views of a MineHY_ListActivity layout to the activity's fields and routes clicks from
 * four views to its onViewClicked method. unbind undoes all of it. The constructor looks up every
 * view under the given source view and casts each to its field's type. It keeps the four clickable
 * views in private fields so unbind can later detach their listeners. unbind may run once per
 * instance: it clears the target's fields, removes the listeners and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.cynono.storelm.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;
import com.cynono.storelm.view.PullListView;

public class MineHY_ListActivity_ViewBinding<T extends MineHY_ListActivity> implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable back_title view, kept so unbind can remove its listener; the next three fields hold
   * check_line1, check_line2 and yaoqing_friend for the same reason.
   */
  private View view2131689785;

  private View view2131690186;

  private View view2131690190;

  private View view2131690181;

  @UiThread
  public MineHY_ListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_title, "field 'back_title' and method 'onViewClicked'");
    target.back_title = Utils.castView(view, R.id.back_title, "field 'back_title'", ImageView.class);
    view2131689785 = view;
    // All four listeners forward to the same onViewClicked, which has to tell the views apart by
    // id. DebouncingOnClickListener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.today_money = Utils.findRequiredViewAsType(source, R.id.today_money, "field 'today_money'", TextView.class);
    target.all_money = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'all_money'", TextView.class);
    target.hy_listview = Utils.findRequiredViewAsType(source, R.id.hy_listview, "field 'hy_listview'", PullListView.class);
    target.zhanwei = Utils.findRequiredViewAsType(source, R.id.zhanwei, "field 'zhanwei'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView2_sy = Utils.findRequiredViewAsType(source, R.id.textView2_sy, "field 'textView2_sy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_line1, "field 'check_line1' and method 'onViewClicked'");
    target.check_line1 = Utils.castView(view, R.id.check_line1, "field 'check_line1'", LinearLayout.class);
    view2131690186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_line2, "field 'check_line2' and method 'onViewClicked'");
    target.check_line2 = Utils.castView(view, R.id.check_line2, "field 'check_line2'", LinearLayout.class);
    view2131690190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.one_bottom_view = Utils.findRequiredViewAsType(source, R.id.one_bottom_view, "field 'one_bottom_view'", RelativeLayout.class);
    target.two_bottom_view = Utils.findRequiredViewAsType(source, R.id.two_bottom_view, "field 'two_bottom_view'", RelativeLayout.class);
    target.all_sy = Utils.findRequiredViewAsType(source, R.id.all_sy, "field 'all_sy'", TextView.class);
    // yaoqing_friend is wired for clicks only and is not stored in any target field, so only its
    // listener is tracked.
    view = Utils.findRequiredView(source, R.id.yaoqing_friend, "method 'onViewClicked'");
    view2131690181 = view;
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
    // Guards against a second unbind, since the first one sets the target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_title = null;
    target.today_money = null;
    target.all_money = null;
    target.hy_listview = null;
    target.zhanwei = null;
    target.title = null;
    target.textView2 = null;
    target.textView2_sy = null;
    target.check_line1 = null;
    target.check_line2 = null;
    target.one_bottom_view = null;
    target.two_bottom_view = null;
    target.all_sy = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that capture the target.
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131690186.setOnClickListener(null);
    view2131690186 = null;
    view2131690190.setOnClickListener(null);
    view2131690190 = null;
    view2131690181.setOnClickListener(null);
    view2131690181 = null;

    this.target = null;
  }
}
