/*
 * Connects ActPtFragment's bt, cb and jrv fields to their views in the inflated layout. The
 * constructor finds each required view by id and type, and unbind sets the fields back to null.
 */
package com.cynono.storelm.ui.fragment.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class ActPtFragment_ViewBinding<T extends ActPtFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ActPtFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", BaseTitle.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ConvenientBanner.class);
        target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bt = null;
        target.cb = null;
        target.jrv = null;

        this.target = null;
    }

}
