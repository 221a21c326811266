/*
 * Binds the target comment fragment's jrv field to the JRecyclerView with id R.id.jrv, and clears
 * it on unbind. The lookup fails if the view is missing or has another type. Because the target is
 * nulled after the first unbind, a second unbind throws IllegalStateException.
 */
package com.cynono.storelm.ui.fragment.wuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class WuYeLTCommentFragment_ViewBinding<T extends WuYeLTCommentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WuYeLTCommentFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);

    }
    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A null target means this binding was already released, so unbinding again is reported.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.jrv = null;
        this.target = null;
    }
}
