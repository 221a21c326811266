package com.cynono.storelm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.gclibrary.util.ScrUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 图片加载: local pictures as they are, avatars as circles, others with rounded corners.
 */
public class GlideUtil {

    public static void home_item_loadCircle(Context context, ImageView iv, int resId) {
        loadCircle(context, iv, resId);
    }

    /**
     * A local picture (R.mipmap), as it is.
     */
    public static void loadCircle(Context context, ImageView iv, int resId) {
        Glide.with(context).load(resId).into(iv);
    }

    public static void loadCircle(Context context, ImageView iv, String url) {
        loadCircle(context, url, iv);
    }

    /**
     * 头像: the url's image cropped to a circle.
     */
    public static void loadCircle(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).bitmapTransform(new RoundTransform(context, -1)).into(iv);
    }

    /**
     * The url's image with corners rounded by radius dp, the placeholder (0: none) while it loads
     * and when it can't be had.
     */
    public static void loadCircle(Context context, String url, ImageView iv, int placeholder, int radius) {
        request(context, url, placeholder, radius).into(iv);
    }

    /**
     * As above, at width x height pixels (a chat picture keeps its own proportions).
     */
    public static void loadCircle(Context context, String url, RoundedImageView iv, int placeholder,
                                  int radius, int height, int width) {
        request(context, url, placeholder, radius).override(width, height).into(iv);
    }

    private static DrawableRequestBuilder<String> request(Context context, String url, int placeholder, int radius) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url)
                .bitmapTransform(new RoundTransform(context, ScrUtils.dpToPx(context, radius)));
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        return request;
    }

    /**
     * Crops the picture to the target's size and rounds its corners by radius pixels; a radius
     * below 0 crops it to a circle.
     */
    public static class RoundTransform extends BitmapTransformation {
        private final float radius;

        public RoundTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (radius < 0) {
                outWidth = outHeight = Math.min(outWidth, outHeight);
            }
            Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = radius < 0 ? source.getWidth() / 2f : radius;
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "GlideUtil.RoundTransform" + radius;
        }
    }
}
