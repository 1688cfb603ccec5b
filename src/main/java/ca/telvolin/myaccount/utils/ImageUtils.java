/*
 * Picks, downloads, caches and loads splash images, and builds the splash and login backgrounds
 * from them. Each URL is stored once in an images folder under the app cache directory. It is
 * written to a temporary file first and renamed into place, and later reads only decode that file.
 * getSplashDrawable never downloads: it uses the cached image for the stored splash URL if one
 * exists, else the bundled default.
 */
package ca.telvolin.myaccount.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.Callback;
import ca.telvolin.myaccount.api.model.DynamicElementsResponse;

import com.allelor.library.common.async.SafeAsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {
    /**
     * Width thresholds are checked in sequence, so the narrower one wins: 800 px keeps the large
     * image, 600 takes medium, and 480 passes both tests and ends on small.
     */
    public static String pickSplashUrl(Context context, DynamicElementsResponse.SplashImageSet splash) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        String url = splash.getAndroidLarge();

        if(metrics.widthPixels < 720) {
            url = splash.getAndroidMedium();
            Logging.d("Splash", metrics.widthPixels+" < 720 : "+url);
        }
        if(metrics.widthPixels < 540) {
            url = splash.getAndroidSmall();
            Logging.d("Splash", metrics.widthPixels+" < 540 : "+url);
        }

        Logging.d("Splash", "Final URL : "+url);

        return url;
    }

    /**
     * Reads the cache only; BitmapFactory returns null when the file is missing or cannot be
     * decoded.
     */
    public static Bitmap getCachedImage(Context context, String url) {
        return BitmapFactory.decodeFile(getCacheFile(context, url).getAbsolutePath());
    }

    /**
     * Downloads if needed, then decodes, both off the main thread; the callback, if not null, gets
     * the bitmap or the exception. Only the application context is captured, so the task holds no
     * Activity.
     */
    public static void getCachedImage(Context context, final String url, final Callback<Bitmap> callback) {
        final Context appContext = context.getApplicationContext();
        new SafeAsyncTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Exception {
                downloadAndCache(appContext, url);
                return getCachedImage(appContext, url);
            }

            @Override
            public void onSuccess(Bitmap imageBitmap) {
                super.onSuccess(imageBitmap);

                if(callback != null) {
                    callback.success(imageBitmap);
                }
            }

            @Override
            public void onException(Exception e) {
                super.onException(e);

                if(callback != null) {
                    callback.exception(e);
                }
            }
        }.execute();
    }

    /**
     * Fire-and-forget prefetch, so that a later getSplashDrawable or getCachedImage call can find
     * the file.
     */
    public static void downloadAndCacheEventually(Context context, final String url) {
        final Context appContext = context.getApplicationContext();
        new SafeAsyncTask<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                downloadAndCache(appContext, url);
                return null;
            }
        }.execute();
    }

    public static File getCacheFile(Context context, String link) {
        File cacheDir = new File(context.getCacheDir(), "images");

        if(!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // The name depends only on the URL's hashCode, added in long arithmetic so it cannot
        // overflow; URLs with equal hash codes therefore map to the same file.
        String cacheFileName = (link.hashCode() + (long)Integer.MAX_VALUE) + ".image";

        File cacheFile = new File(cacheDir, cacheFileName);

        return cacheFile;
    }

    public static File downloadAndCache(Context context, String link) throws IOException {
        File cacheFile = getCacheFile(context, link);

        // Any existing file is reused; it only appears once fully written, but a cached copy is
        // never refreshed.
        if(cacheFile.exists()) {
            return cacheFile;
        }

        // Writing to a sibling temp file means the real cache file only appears after the full
        // body has been copied.
        File tempFile = new File(cacheFile.getParentFile(), cacheFile.getName() + ".tmp");
        try {
            try (InputStream in = new BufferedInputStream(new URL(link).openStream());
                 FileOutputStream output = new FileOutputStream(tempFile)) {
                byte[] buf = new byte[1024];
                int n = 0;

                while (-1!=(n=in.read(buf, 0, buf.length)))
                {
                    output.write(buf, 0, n);
                }
                output.flush();
            }
            // After a successful rename the temp file no longer exists, so the delete in finally
            // only matters when the copy or rename fails, where it removes the partial file. An
            // IOException still propagates to the caller.
            tempFile.renameTo(cacheFile);
        } finally {
            tempFile.delete();
        }

        return cacheFile;
    }

    public static Drawable getSplashDrawable(Context context) {
        String splashUrl = PrefsUtils.getSplashImageUrl(context);

        Drawable drawable = null;

        if(!TextUtils.isEmpty(splashUrl)) {
            Bitmap splashBitmap = getCachedImage(context, splashUrl);

            if(splashBitmap != null) {
                drawable = new BitmapDrawable(context.getResources(), splashBitmap);
            }
        }

        if(drawable == null) {
            drawable = context.getResources().getDrawable(R.drawable.splash_default);
        }

        return drawable;
    }

    public static Drawable getLoginBackground(Context context) {
        Drawable drawable = getSplashDrawable(context);

        // SRC_ATOP draws the overlay color only where the image has pixels, tinting the splash for
        // the login screen.
        drawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.mts_login_overlay), PorterDuff.Mode.SRC_ATOP));

        return drawable;
    }
}
