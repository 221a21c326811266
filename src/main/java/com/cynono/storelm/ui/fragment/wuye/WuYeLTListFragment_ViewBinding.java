/*
 * Links the fragment's jrv field to the JRecyclerView with id jrv inside the given root view, and
 * clears it on unbind. The constructor has to run before unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.cynono.storelm.ui.fragment.wuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class WuYeLTListFragment_ViewBinding<T extends WuYeLTListFragment> implements Unbinder {

    protected T target;

    @UiThread
    public WuYeLTListFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.jrv = null;

        this.target = null;
    }
}
