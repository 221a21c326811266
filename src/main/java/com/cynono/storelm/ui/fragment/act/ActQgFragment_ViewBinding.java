/*
 * Binds the flash-sale fragment's seven view fields to views in its layout by id and clears them
 * again. The constructor looks up each view and fails at once if any view is missing or has
 * another type. unbind sets every field and the target to null, and a second call throws because
 * the target is already gone.
 */
package com.cynono.storelm.ui.fragment.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gclibrary.ui.BaseTitle;
import com.gclibrary.ui.rvlist.view.JRecyclerView;
import com.cynono.storelm.R;

public class ActQgFragment_ViewBinding<T extends ActQgFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ActQgFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", BaseTitle.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ConvenientBanner.class);
        target.jrv = Utils.findRequiredViewAsType(source, R.id.jrv, "field 'jrv'", JRecyclerView.class);
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a double release fails loudly instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bt = null;
        target.cb = null;
        target.jrv = null;
        target.rvTime = null;
        target.tvTime1 = null;
        target.tvTime2 = null;
        target.tvTime3 = null;

        this.target = null;
    }
}
