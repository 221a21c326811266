/*
 * Small replacement of the youth Banner library (1.4 API), written for this project from the app's
 * call sites: the caller's way of putting one banner image into its page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
