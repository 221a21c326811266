/*
 * Sets the fragment's jrv field to the JRecyclerView found by id in the source view, failing if it
 * is missing or of another type. unbind clears the field and the target; a second unbind throws.
 */
package com.cynono.storelm.ui.fragment.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class ActStoreShopFragment_ViewBinding<T extends ActStoreShopFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ActStoreShopFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.jrv = null;

        this.target = null;
    }
}
