/*
 * ButterKnife binding for MsgListActivity. The constructor finds each required view in source and
 * stores it in the target's field. qq_back clicks go to onViewClicked through a debouncing
 * listener. unbind nulls every field, detaches the listener and throws if called again afterwards.
 */
package com.cynono.storelm.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

/**
* @explain 生成ViewBinding类
*/
public class MsgListActivity_ViewBinding<T extends MsgListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds qq_back so unbind can remove its click listener.
     */
    private View view2131690205;

    @UiThread
    public MsgListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws when the id is not in the bound layout, naming the field in
        // the message.
        target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
        target.zhanwei = Utils.findRequiredViewAsType(source, R.id.zhanwei, "field 'zhanwei'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.qq_back, "field 'qq_back' and method 'onViewClicked'");
        target.qq_back = Utils.castView(view, R.id.qq_back, "field 'qq_back'", ImageView.class);
        view2131690205 = view;
        // Debouncing drops repeat clicks that arrive before the previous one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.qq_user_center = Utils.findRequiredViewAsType(source, R.id.qq_user_center, "field 'qq_user_center'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.jrv = null;
        target.zhanwei = null;
        target.qq_back = null;
        target.qq_user_center = null;


        // Detaching the listener removes the view's reference to the activity.
        view2131690205.setOnClickListener(null);
        view2131690205 = null;


        this.target = null;
    }
}
