package com.cynono.storelm.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

/**
 * Declares no fields or methods of its own, so it adds no behaviour by itself. Glide finds it by
 * the GlideModule meta-data in AndroidManifest.xml and runs its two hooks, which keep Glide's
 * defaults.
 */
public class UnsafeGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
