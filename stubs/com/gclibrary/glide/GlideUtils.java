/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/** Loads an image as a Bitmap and hands it to the callback on the main thread. */
public class GlideUtils {

    public interface GildeSuccess {
        void getGildeBitmap(Bitmap bitmap);
    }

    public static void loadImage(Context context, String url, final GildeSuccess success) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                success.getGildeBitmap(resource);
            }
        });
    }
}
