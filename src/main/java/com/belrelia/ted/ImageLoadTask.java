package com.belrelia.ted;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads the bitmap for url and caches it under that url. It then refreshes the adapter if one is
 * set, otherwise it sets the image view.
 */
public final class ImageLoadTask extends AsyncTask {

    private BaseAdapter adapter = null;
    /**
     * Weak, so a pending task does not keep the view alive. A collected view is skipped.
     */
    private WeakReference imageViewRef = null;
    private String url = null;

    /**
     * doInBackground is your asynchronous work, implement your background
     * work/jobs in this method.
     */
    protected final Object doInBackground(Object[] params) {
        return loadBitmap();
    }

    /**
     * onPostExecute runs on MAIN Thread. You can safely modify your view or
     * perform onscreen bound ui manipulation (showDialog, dismissDialog,
     * notify, etc) here, provided you do that safely.
     */
    protected final void onPostExecute(Object result) {
        final Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            // The put and the notify happen under the cache lock. With an adapter set, the view is
            // never set directly.
            synchronized (AppState.bitmapCache) {
                AppState.bitmapCache.put(url, bitmap);
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                    super.onPostExecute(bitmap);
                    return;
                }
            }
        }
        // Reached when no adapter is set or loading failed. A null bitmap clears the view.
        if (imageViewRef != null) {
            final ImageView imageView = (ImageView) imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    private Bitmap loadBitmap() {
        // A cache hit returns without any network access.
        Bitmap bitmap = (Bitmap) AppState.bitmapCache.get(this.url);
        if (bitmap == null) {
            try {

                final InputStream is = new URL(url).openStream();

                // assumes the url exists
                bitmap = BitmapFactory.decodeStream(is);

                // cleanup
                is.close();
            } catch (final MalformedURLException e) {
                e.printStackTrace();

                // any error yields a null bitmap
                bitmap = null;
            } catch (final IOException e) {
                e.printStackTrace();

                // connection error
                bitmap = null;
            } catch (final Exception e) {
                e.printStackTrace();

                // misc error
                bitmap = null;
            }
        }
        // Null on any failure, and nothing is cached in that case.
        return bitmap;
    }

    /**
     * Adapter that is notified once the bitmap has been loaded and cached.
     */
    public final void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * ImageView that receives the loaded bitmap when no adapter is set.
     */
    public final void setImageView(ImageView imageView) {
        this.imageViewRef = new WeakReference(imageView);
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
