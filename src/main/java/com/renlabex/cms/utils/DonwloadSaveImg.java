/*
 * Both public entry points hand a task to withBitmap. withBitmap loads the image with Glide on a
 * new thread, runs the task there, and posts a success or failure toast back through the
 * activity's UI thread. Any exception from loading or from the task selects the failure message,
 * and the exception itself is discarded. The thread uses only the application context; the
 * activity is used only to reach runOnUiThread.
 */
package com.renlabex.cms.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.OutputStream;

/**
 * 图片设为壁纸 / 保存到相册, 图片在子线程加载, 结果在主线程提示
 */
public class DonwloadSaveImg {

    /**
     * Like Runnable, but it receives the context and bitmap and may throw, so failures reach the
     * catch in withBitmap.
     */
    private interface BitmapTask {
        void run(Context context, Bitmap bitmap) throws Exception;
    }

    public static void setWallPaper(Activity activity, String url) {
        withBitmap(activity, url, "Wallpaper set successfully", "Failed to set wallpaper",
                (context, bitmap) -> WallpaperManager.getInstance(context).setBitmap(bitmap));
    }

    public static void downloadImg(Activity activity, String url) {
        withBitmap(activity, url, "Saved to gallery", "Failed to save picture", (context, bitmap) -> {
            ContentValues values = new ContentValues();
            // The timestamp keeps repeated saves from requesting the same display name.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "wallpaper_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH exists only from Android 10 (Q); older versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // try-with-resources closes the stream even when compress fails.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // compress reports failure by returning false, so it is turned into an exception
                // to reach the failure toast. Quality 100 is the highest JPEG setting.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IllegalStateException("compress failed");
                }
            }
        });
    }

    private static void withBitmap(Activity activity, String url, String okMsg, String failMsg, BitmapTask task) {
        Context context = activity.getApplicationContext();
        new Thread(() -> {
            String msg = okMsg;
            try {
                // submit().get() blocks until Glide finishes loading, which is why this runs off
                // the main thread.
                task.run(context, Glide.with(context).asBitmap().load(url).submit().get());
            } catch (Exception e) {
                msg = failMsg;
            }
            // Copied into an effectively final local because msg is reassigned, and the lambda can
            // capture only effectively final variables.
            String result = msg;
            activity.runOnUiThread(() -> Utils.showToast(context, result));
        }).start();
    }
}
