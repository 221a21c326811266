/*
 * ButterKnife binding for MsgDesActivity. The constructor looks up each required view in source,
 * stores it in the target's field and routes qq_back clicks to onViewClicked. unbind undoes all of
 * it and may run only once.
 */
package com.cynono.storelm.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynono.storelm.R;

/**
* @explain 生成ViewBinding类
*/
public class MsgDesActivity_ViewBinding<T extends MsgDesActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from qq_back.
     */
    private View view2131690205;

    @UiThread
    public MsgDesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required view missing from the layout makes this lookup throw, naming the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.qq_back, "field 'qq_back' and method 'onViewClicked'");
        target.qq_back = Utils.castView(view, R.id.qq_back, "field 'qq_back'", ImageView.class);
        view2131690205 = view;
        // The debouncing listener drops extra clicks that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.msg_des_title = Utils.findRequiredViewAsType(source, R.id.msg_des_title, "field 'msg_des_title'", TextView.class);
        target.im_time = Utils.findRequiredViewAsType(source, R.id.im_time, "field 'im_time'", TextView.class);
        target.msg_des = Utils.findRequiredViewAsType(source, R.id.msg_des, "field 'msg_des'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.qq_back = null;
        target.msg_des_title = null;
        target.im_time = null;
        target.msg_des = null;


        // Removing the listener drops the view's reference to the activity.
        view2131690205.setOnClickListener(null);
        view2131690205 = null;


        this.target = null;
    }
}
