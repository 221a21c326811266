/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.view.imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks photos with the system's own screens (the gallery, and the camera where asked) and shows
 * photos full screen in a dialog.
 */
public class PhotoPickerUtils {

    private static final int REQUEST_PICK = 0x5A11;
    private static int maxCount = 1;

    /** The gallery, with the camera offered beside it; the answer comes to onActivityResult. */
    public static void openPhoto(Activity activity, int maxCount) {
        open(activity, maxCount, true);
    }

    public static void openPhotoNoCamera(Activity activity, int maxCount) {
        open(activity, maxCount, false);
    }

    private static void open(Activity activity, int max, boolean camera) {
        maxCount = max;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        if (camera) {
            intent = Intent.createChooser(intent, "选择图片");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * The picked photos as file paths (gallery items are copied into the cache folder), or null
     * when this result is not a picker's.
     */
    public static ArrayList<String> onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
            ClipData clip = data.getClipData();
            if (photo instanceof Bitmap) {
                File file = cacheFile(context, 0);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                paths.add(file.getPath());
            } else if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && i < maxCount; i++) {
                    paths.add(copy(context, clip.getItemAt(i).getUri(), i));
                }
            } else if (data.getData() != null) {
                paths.add(copy(context, data.getData(), 0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    private static File cacheFile(Context context, int index) {
        return new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    private static String copy(Context context, Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = cacheFile(context, index);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    public static void showPhoto(Context context, String url) {
        showPhoto(context, Collections.singletonList(url), 0);
    }

    /** The photos (urls or paths) full screen, swiped sideways, opened at position; a tap closes. */
    public static void showPhoto(final Context context, final List<String> urls, int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(urls.get(position)).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
