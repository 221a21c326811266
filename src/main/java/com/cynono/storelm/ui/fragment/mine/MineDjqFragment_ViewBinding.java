/*
 * Binds MineDjqFragment's jrv by finding the required view in the given root and casting it to
 * JRecyclerView. unbind clears that field and drops the target.
 */
package com.cynono.storelm.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class MineDjqFragment_ViewBinding<T extends MineDjqFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MineDjqFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because target is set to null at the end, a second unbind throws instead of running
        // again.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.jrv = null;
        this.target = null;
    }
}
