/*
 * Binds the views of a WuYeZhuangXiuActivity layout to that activity's fields and routes taps on
 * eighteen views to its onViewClicked method. The constructor looks up each view by id inside the
 * given root and casts it to the type of the field that receives it. For each clickable view it
 * also keeps a private reference and attaches a listener that forwards the tapped view. unbind
 * reverses all of this: it clears the activity's view fields, detaches every listener it set and
 * drops its own reference to the activity, after which a second call fails. The root passed in
 * must already contain every id listed, so the constructor can only run once the layout has been
 * inflated.
 */
package com.cynono.storelm.ui.activity.wuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Generic over T so the same binding also serves subclasses of the activity. Fields are written
 * directly into target, so the activity's bound fields must not be private.
 */
public class WuYeZhuangXiuActivity_ViewBinding<T extends WuYeZhuangXiuActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; that null is what unbind checks to
     * detect an earlier call. Protected, so a subclass of this binding can reach it.
     */
    protected T target;

    /**
     * Each of these eighteen fields keeps one clickable view found in the constructor, so unbind
     * can remove its listener later. No other member of this class reads them.
     */
    private View view2131690314;
    private View view2131690477;
    private View view2131690482;
    private View view2131690510;
    private View view2131690513;
    private View view2131690516;
    private View view2131690499;
    private View view2131690502;
    private View view2131690505;
    private View view2131690486;
    private View view2131690490;
    private View view2131690494;
    private View view2131689784;
    private View view2131689785;
    private View view2131690316;
    private View view2131690317;
    private View view2131690321;
    private View view2131690417;

    /**
     * Runs on the UI thread. Every lookup is a required one. If the root lacks an id, or the view
     * there has a different type than the field expects, the library throws IllegalStateException
     * with a message quoting the description string. Binding then stops at that point, and the
     * fields assigned before it stay set.
     */
    @UiThread
    public WuYeZhuangXiuActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view. It holds the uncast view between the
        // lookup and the cast, so the same view can be stored in its private field and given a
        // listener.
        View view;
        // Views that are only fields come first: one call looks each up and casts it, and no
        // listener is attached.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.wuye_phone = Utils.findRequiredViewAsType(source, R.id.wuye_phone, "field 'wuye_phone'", EditText.class);
        target.wuye_time = Utils.findRequiredViewAsType(source, R.id.wuye_time, "field 'wuye_time'", TextView.class);
        target.wuye_time1 = Utils.findRequiredViewAsType(source, R.id.wuye_time1, "field 'wuye_time1'", TextView.class);
        target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
        target.iv_alls = Utils.findRequiredViewAsType(source, R.id.iv_alls, "field 'iv_alls'", ImageView.class);
        target.home_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'home_title'", TextView.class);
        target.home_wuye_name = Utils.findRequiredViewAsType(source, R.id.home_wuye_name, "field 'home_wuye_name'", TextView.class);
        target.post_yyzz_line = Utils.findRequiredViewAsType(source, R.id.post_yyzz_line, "field 'post_yyzz_line'", LinearLayout.class);
        target.group_info = Utils.findRequiredViewAsType(source, R.id.group_info, "field 'group_info'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.name_phone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'name_phone'", EditText.class);
        target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", EditText.class);
        // A view that is both a field and a click source is looked up untyped first. The
        // description names both the field and the method, so a failure message shows which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.baoxiujilu, "field 'baoxiujilu' and method 'onViewClicked'");
        // Casting is a separate step, so a type mismatch is reported against the field while the
        // untyped view stays in view for the listener.
        target.baoxiujilu = Utils.castView(view, R.id.baoxiujilu, "field 'baoxiujilu'", TextView.class);
        // Stored before the listener is attached; unbind reaches the view only through this field.
        view2131690314 = view;
        // The anonymous listener captures target, so this view keeps the activity reachable until
        // unbind detaches it. The debouncing base class ignores a click that follows another too
        // quickly, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to this same method and passes the
                // tapped view, which is the only thing that identifies which of the eighteen
                // sources fired.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as above: an untyped lookup, a cast into the ImageView field, a stored
        // reference and a forwarding listener.
        view = Utils.findRequiredView(source, R.id.house_img, "field 'house_img' and method 'onViewClicked'");
        target.house_img = Utils.castView(view, R.id.house_img, "field 'house_img'", ImageView.class);
        view2131690477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back to plain field bindings between the clickable views; these get no listener.
        target.group_faren = Utils.findRequiredViewAsType(source, R.id.group_faren, "field 'group_faren'", EditText.class);
        // The three RecyclerViews are only assigned here. This class sets no adapter or layout
        // manager on them.
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        target.rvPic1 = Utils.findRequiredViewAsType(source, R.id.rv_pic1, "field 'rvPic1'", RecyclerView.class);
        target.rvPic2 = Utils.findRequiredViewAsType(source, R.id.rv_pic2, "field 'rvPic2'", RecyclerView.class);
        target.house_plan = Utils.findRequiredViewAsType(source, R.id.house_plan, "field 'house_plan'", LinearLayout.class);
        // post_yyzz is the tappable image. The post_yyzz_line layout bound earlier is a separate,
        // non-clickable field.
        view = Utils.findRequiredView(source, R.id.post_yyzz, "field 'post_yyzz' and method 'onViewClicked'");
        target.post_yyzz = Utils.castView(view, R.id.post_yyzz, "field 'post_yyzz'", ImageView.class);
        view2131690482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The nine RelativeLayouts are bound as plain fields with no listener. Only the ImageViews
        // further down receive taps.
        target.zhuangxiu_style1_rela = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_style1_rela, "field 'zhuangxiu_style1_rela'", RelativeLayout.class);
        target.zhuangxiu_style2_rela = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_style2_rela, "field 'zhuangxiu_style2_rela'", RelativeLayout.class);
        target.zhuangxiu_style3_rela = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_style3_rela, "field 'zhuangxiu_style3_rela'", RelativeLayout.class);
        target.zhuangxiu_sdt1_rela = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_sdt1_rela, "field 'zhuangxiu_sdt1_rela'", RelativeLayout.class);
        target.zhuangxiu_sdt2_rela = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_sdt2_rela, "field 'zhuangxiu_sdt2_rela'", RelativeLayout.class);
        target.zhuangxiu_sdt3_rela = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_sdt3_rela, "field 'zhuangxiu_sdt3_rela'", RelativeLayout.class);
        target.zhuangxiu_fst1_rela = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_fst1_rela, "field 'zhuangxiu_fst1_rela'", RelativeLayout.class);
        target.zhuangxiu_fst2_rela = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_fst2_rela, "field 'zhuangxiu_fst2_rela'", RelativeLayout.class);
        target.zhuangxiu_fst3_rela = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_fst3_rela, "field 'zhuangxiu_fst3_rela'", RelativeLayout.class);
        // The fst, sdt and style groups each bind three tappable ImageViews and three plain
        // LinearLayouts, always images first. This fst group sets the shape that repeats twice
        // below.
        view = Utils.findRequiredView(source, R.id.zhuangxiufst1, "field 'zhuangxiufst1' and method 'onViewClicked'");
        target.zhuangxiufst1 = Utils.castView(view, R.id.zhuangxiufst1, "field 'zhuangxiufst1'", ImageView.class);
        view2131690510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuangxiufst2, "field 'zhuangxiufst2' and method 'onViewClicked'");
        target.zhuangxiufst2 = Utils.castView(view, R.id.zhuangxiufst2, "field 'zhuangxiufst2'", ImageView.class);
        view2131690513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuangxiufst3, "field 'zhuangxiufst3' and method 'onViewClicked'");
        target.zhuangxiufst3 = Utils.castView(view, R.id.zhuangxiufst3, "field 'zhuangxiufst3'", ImageView.class);
        view2131690516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layouts paired by number with the three fst images above; like every other LinearLayout
        // here, they get no listener.
        target.zhuangxiu_fst1 = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_fst1, "field 'zhuangxiu_fst1'", LinearLayout.class);
        target.zhuangxiu_fst2 = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_fst2, "field 'zhuangxiu_fst2'", LinearLayout.class);
        target.zhuangxiu_fst3 = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_fst3, "field 'zhuangxiu_fst3'", LinearLayout.class);
        // The sdt group repeats the fst pattern with three more stored views and listeners.
        view = Utils.findRequiredView(source, R.id.zhuangxiusdt1, "field 'zhuangxiusdt1' and method 'onViewClicked'");
        target.zhuangxiusdt1 = Utils.castView(view, R.id.zhuangxiusdt1, "field 'zhuangxiusdt1'", ImageView.class);
        view2131690499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuangxiusdt2, "field 'zhuangxiusdt2' and method 'onViewClicked'");
        target.zhuangxiusdt2 = Utils.castView(view, R.id.zhuangxiusdt2, "field 'zhuangxiusdt2'", ImageView.class);
        view2131690502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuangxiusdt3, "field 'zhuangxiusdt3' and method 'onViewClicked'");
        target.zhuangxiusdt3 = Utils.castView(view, R.id.zhuangxiusdt3, "field 'zhuangxiusdt3'", ImageView.class);
        view2131690505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain layouts for the sdt group.
        target.zhuangxiu_sdt1 = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_sdt1, "field 'zhuangxiu_sdt1'", LinearLayout.class);
        target.zhuangxiu_sdt2 = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_sdt2, "field 'zhuangxiu_sdt2'", LinearLayout.class);
        target.zhuangxiu_sdt3 = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_sdt3, "field 'zhuangxiu_sdt3'", LinearLayout.class);
        // The style group is the last of the three image groups. Its listeners are stored in the
        // fields declared earlier, so the declaration order of those fields differs from the order
        // in which they are filled.
        view = Utils.findRequiredView(source, R.id.zhuangxiustyle1, "field 'zhuangxiustyle1' and method 'onViewClicked'");
        target.zhuangxiustyle1 = Utils.castView(view, R.id.zhuangxiustyle1, "field 'zhuangxiustyle1'", ImageView.class);
        view2131690486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuangxiustyle2, "field 'zhuangxiustyle2' and method 'onViewClicked'");
        target.zhuangxiustyle2 = Utils.castView(view, R.id.zhuangxiustyle2, "field 'zhuangxiustyle2'", ImageView.class);
        view2131690490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuangxiustyle3, "field 'zhuangxiustyle3' and method 'onViewClicked'");
        target.zhuangxiustyle3 = Utils.castView(view, R.id.zhuangxiustyle3, "field 'zhuangxiustyle3'", ImageView.class);
        view2131690494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain layouts for the style group, then the three TextViews, which are bound without
        // listeners.
        target.zhuangxiu_style1 = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_style1, "field 'zhuangxiu_style1'", LinearLayout.class);
        target.zhuangxiu_style2 = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_style2, "field 'zhuangxiu_style2'", LinearLayout.class);
        target.zhuangxiu_style3 = Utils.findRequiredViewAsType(source, R.id.zhuangxiu_style3, "field 'zhuangxiu_style3'", LinearLayout.class);
        target.zs_style_tv = Utils.findRequiredViewAsType(source, R.id.zs_style_tv, "field 'zs_style_tv'", TextView.class);
        target.zx_sdt_tv = Utils.findRequiredViewAsType(source, R.id.zx_sdt_tv, "field 'zx_sdt_tv'", TextView.class);
        target.zx_fst_tv = Utils.findRequiredViewAsType(source, R.id.zx_fst_tv, "field 'zx_fst_tv'", TextView.class);
        // From here on, the views get a listener but no field on the activity, so the description
        // mentions only the method. The view is still stored privately so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        view2131689784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same listener-only binding. A failed lookup here still throws, even though the activity
        // has no field for this view.
        view = Utils.findRequiredView(source, R.id.back_title, "method 'onViewClicked'");
        view2131689785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // hunei, gongqu, check_time and check_time1 follow the same listener-only pattern as tv_ok
        // and back_title.
        view = Utils.findRequiredView(source, R.id.hunei, "method 'onViewClicked'");
        view2131690316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gongqu, "method 'onViewClicked'");
        view2131690317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_time, "method 'onViewClicked'");
        view2131690321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding of the constructor. If it throws, all earlier listeners stay attached and
        // this binding is never returned, so unbind cannot be called on it.
        view = Utils.findRequiredView(source, R.id.check_time1, "method 'onViewClicked'");
        view2131690417 = view;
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
        // Local copy for the clearing below, because this.target itself is only nulled at the very
        // end.
        T target = this.target;
        // On a second call target is already null, so this throws instead of going on to call
        // setOnClickListener on the stored view fields that the first call nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every activity field the constructor assigned, one for one, so the activity no
        // longer holds these views after unbinding.
        target.title = null;
        target.wuye_phone = null;
        target.wuye_time = null;
        target.wuye_time1 = null;
        target.iv_all = null;
        target.iv_alls = null;
        target.home_title = null;
        target.home_wuye_name = null;
        target.post_yyzz_line = null;
        target.group_info = null;
        target.name = null;
        target.name_phone = null;
        target.group_name = null;
        target.baoxiujilu = null;
        target.house_img = null;
        target.group_faren = null;
        target.rvPic = null;
        target.rvPic1 = null;
        target.rvPic2 = null;
        target.house_plan = null;
        target.post_yyzz = null;
        target.zhuangxiu_style1_rela = null;
        target.zhuangxiu_style2_rela = null;
        target.zhuangxiu_style3_rela = null;
        target.zhuangxiu_sdt1_rela = null;
        target.zhuangxiu_sdt2_rela = null;
        target.zhuangxiu_sdt3_rela = null;
        target.zhuangxiu_fst1_rela = null;
        target.zhuangxiu_fst2_rela = null;
        target.zhuangxiu_fst3_rela = null;
        target.zhuangxiufst1 = null;
        target.zhuangxiufst2 = null;
        target.zhuangxiufst3 = null;
        target.zhuangxiu_fst1 = null;
        target.zhuangxiu_fst2 = null;
        target.zhuangxiu_fst3 = null;
        target.zhuangxiusdt1 = null;
        target.zhuangxiusdt2 = null;
        target.zhuangxiusdt3 = null;
        target.zhuangxiu_sdt1 = null;
        target.zhuangxiu_sdt2 = null;
        target.zhuangxiu_sdt3 = null;
        target.zhuangxiustyle1 = null;
        target.zhuangxiustyle2 = null;
        target.zhuangxiustyle3 = null;
        target.zhuangxiu_style1 = null;
        target.zhuangxiu_style2 = null;
        target.zhuangxiu_style3 = null;
        target.zs_style_tv = null;
        target.zx_sdt_tv = null;
        target.zx_fst_tv = null;

        // Each listener is detached before its stored view is dropped. The listener captures the
        // activity, so a view that outlives this binding could otherwise still forward taps to
        // onViewClicked and keep the activity reachable.
        view2131690314.setOnClickListener(null);
        view2131690314 = null;
        view2131690477.setOnClickListener(null);
        view2131690477 = null;
        view2131690482.setOnClickListener(null);
        view2131690482 = null;
        view2131690510.setOnClickListener(null);
        view2131690510 = null;
        view2131690513.setOnClickListener(null);
        view2131690513 = null;
        view2131690516.setOnClickListener(null);
        view2131690516 = null;
        view2131690499.setOnClickListener(null);
        view2131690499 = null;
        view2131690502.setOnClickListener(null);
        view2131690502 = null;
        view2131690505.setOnClickListener(null);
        view2131690505 = null;
        view2131690486.setOnClickListener(null);
        view2131690486 = null;
        view2131690490.setOnClickListener(null);
        view2131690490 = null;
        view2131690494.setOnClickListener(null);
        view2131690494 = null;
        // The last six views have no activity field, so these stored references are the only path
        // to them from this class.
        view2131689784.setOnClickListener(null);
        view2131689784 = null;
        view2131689785.setOnClickListener(null);
        view2131689785 = null;
        view2131690316.setOnClickListener(null);
        view2131690316 = null;
        view2131690317.setOnClickListener(null);
        view2131690317 = null;
        view2131690321.setOnClickListener(null);
        view2131690321 = null;
        view2131690417.setOnClickListener(null);
        view2131690417 = null;

        // Done last, so the guard at the top only trips once every earlier step has finished. If
        // an earlier step threw, target stays set.
        this.target = null;
    }
}
