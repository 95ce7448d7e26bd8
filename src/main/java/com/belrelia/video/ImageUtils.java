package com.belrelia.video;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Static helpers for bitmaps, views, animations and package checks; holds one shared no-op click
 * listener.
 */
public final class ImageUtils {

  /**
   * Returns the input unchanged when rotation is 0 or the bitmap is null. Otherwise the input is
   * recycled whenever a new bitmap is made, so callers must keep only the returned one.
   */
  public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
    if (rotation != 0 && bitmap != null) {
      Matrix m = new Matrix();
      m.setRotate(rotation, (float) bitmap.getWidth() / 2,
          (float) bitmap.getHeight() / 2);
      try {
        Bitmap b2 = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        // createBitmap can hand back the source itself; recycling it then would leave nothing
        // valid to return.
        if (bitmap != b2) {
          bitmap.recycle();
          bitmap = b2;
        }
      } catch (OutOfMemoryError ex) {
        // We have no memory to rotate. Return the original bitmap.
      }
    }

    return bitmap;
  }

  /**
   * Picks inSampleSize from the bounds-only decode. Example: 4000x3000 gives ceil(sqrt(12000000 /
   * 196608)) = 8 and min(12, 9) = 9, so 9, rounded up below to 16. 1920x1080 gives 4 and 3, so 4.
   * 300x200 gives 1.
   */
  private static int computeSampleSize(BitmapFactory.Options options) {
    double w = options.outWidth;
    double h = options.outHeight;

    // Lower bound from the total pixel count
    int maxSample = (int) Math.ceil(Math.sqrt(w * h / 196608.0));

    // Sample from the shorter side, measured in steps of 320 pixels
    int maxPow2 = (int) Math.min(
        Math.floor(w / 320),
        Math.floor(h / 320));

    int returnPow2 = Math.max(maxPow2, maxSample);

    // Find next power of 2 greater than or equal to returnPow2
    if (returnPow2 <= 8) {
      int n = 1;
      while (n < returnPow2) n <<= 1;
      returnPow2 = n;
    } else {
      // Use multiples of 8 for anything over 8
      returnPow2 = (returnPow2 + 7) / 8 * 8;
    }

    return returnPow2;
  }

  /**
   * Accepts null and swallows every Throwable thrown by close.
   */
  public static void closeQuietly(ParcelFileDescriptor pfd) {
    try {
      if (pfd != null) {
        pfd.close();
      }
    } catch (Throwable t) {

    }
  }

  /**
   * Closes the descriptor in every case, including one passed in, so callers must not use it
   * afterwards. Returns null when nothing opens, the bounds are unreadable, or memory runs out.
   */
  public static Bitmap decodeFile(ParcelFileDescriptor pfd) {
    Bitmap b = null;
    try {
      if (pfd == null) {
        pfd = openDefaultDescriptor();
      }

      if (pfd == null) return null;

      FileDescriptor fd = pfd.getFileDescriptor();
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // First pass reads only the dimensions; the second pass below decodes pixels with the
      // computed sample size.
      BitmapDecoder.getInstance().decode(fd, options);
      
      // A width or height of -1 means the header could not be decoded.
      if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
        return null;
      }

      options.inSampleSize = computeSampleSize(options);
      options.inJustDecodeBounds = false;
      options.inDither = false;
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      b = BitmapDecoder.getInstance().decode(fd, options);
    } catch (OutOfMemoryError e) {
      Log.e("Util", "Got oom exception ", e);
      return null;
    } finally {
      closeQuietly(pfd);
    }

    return b;
  }

  private static ParcelFileDescriptor openDefaultDescriptor() {
    ParcelFileDescriptor pfd = null;
    try {
      // Fallback descriptor; neither a resolver nor a uri is set here, so none opens
      pfd = ((ContentResolver) null).openFileDescriptor(null, "r");
    } catch (IOException | NullPointerException e) {
    }
    return pfd;
  }

  private static View.OnClickListener defaultClickListener;

  /**
   * Returns a no-op click listener. This is useful when you need a click
   * listener but don't want to do anything, like when an onClick event must be
   * swallowed because it represents onClick events on touch disabled GUI
   * elements.
   */
  public static synchronized View.OnClickListener getDefaultClickListener() {
    // Synchronized lazy creation keeps a single shared instance across threads.
    if (defaultClickListener == null) {
      defaultClickListener = new NoOpClickListener();
    }
    return defaultClickListener;
  }

  /**
   * Throws even when JVM assertions are disabled, unlike the assert statement.
   */
  public static void assertTrue(boolean assertion) {
    if (!assertion) throw new AssertionError();
  }

  public static boolean equalStrings(String one, String two) {
    return one == two || one.equals(two);
  }

  /**
   * Slides a view out to direction <code>dir</code>:
   * 0 left, 1 right, 2 up, 3 down.
   */
  public static Animation slideOut(View view, int dir) {
    // Hidden before animating; the slide still plays, and the view stays hidden once the 500 ms
    // run ends.
    view.setVisibility(View.INVISIBLE);
    Animation anim;
    switch (dir) {
      case 0:
        // Distances come from the current size; a view not yet laid out (size 0) does not move.
        anim = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        break;
      case 1:
        anim = new TranslateAnimation(0, view.getWidth(), 0, 0);
        break;
      case 2:
        anim = new TranslateAnimation(0, 0, 0, -view.getHeight());
        break;
      case 3:
        anim = new TranslateAnimation(0, 0, 0, view.getHeight());
        break;
      default:
        throw new IllegalArgumentException(Integer.toString(dir));
    }
    anim.setDuration(500);
    view.startAnimation(anim);
    return anim;
  }

  /**
   * Slides a view in from <code>dir</code>:
   * 0 left, 1 right, 2 up, 3 down.
   */
  public static Animation slideIn(View view, int dir) {
    view.setVisibility(View.VISIBLE);
    Animation anim;
    switch (dir) {
      case 0:
        anim = new TranslateAnimation(-view.getWidth(), 0, 0, 0);
        break;
      case 1:
        anim = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        break;
      case 2:
        anim = new TranslateAnimation(0, 0, -view.getHeight(), 0);
        break;
      case 3:
        anim = new TranslateAnimation(0, 0, view.getHeight(), 0);
        break;
      default:
        throw new IllegalArgumentException(Integer.toString(dir));
    }
    anim.setDuration(500);
    view.startAnimation(anim);
    return anim;
  }


  /**
   * NameNotFoundException means not installed; any other exception propagates to the caller.
   */
  public static boolean isPackageInstalled(Context context, String strPackageName) {
    final PackageManager pm = context.getPackageManager();
    try {
      pm.getPackageInfo(strPackageName, PackageManager.GET_ACTIVITIES);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return false;
  }

  public static boolean isFullVersionInstalled(Context context) {
    final String strProPackage = "com.belrelia.video.full";

    boolean blIsProInstalled = isPackageInstalled(context, strProPackage);

    if ( blIsProInstalled ) {
      return true;
    } else {
      return false;
    }
  }

}
