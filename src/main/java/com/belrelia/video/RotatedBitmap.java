/*
 * Holds a bitmap with a rotation in degrees, and reports the display size and drawing matrix
 * needed to show the bitmap turned by that rotation.
 */
package com.belrelia.video;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class RotatedBitmap {
  private Bitmap bitmap = null;
  private int rotation = 0;

  public void resetRotation() {
    rotation = 0;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /**
   * Transformation for making the bitmap display as expected by the
   * current rotation.
   */
  public Matrix getRotationMatrix() {
    Matrix matrix = new Matrix();
    boolean rotationNeeded = (rotation != 0);
    if (rotationNeeded) {
      // Moves the bitmap's centre to the origin, rotates about it, then shifts it to the centre of
      // the rotated display box; with no rotation the identity matrix is returned.
      matrix.preTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
      matrix.postRotate(rotation);
      matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
    }
    return matrix;
  }

  private boolean isQuarterTurned() {
    // Odd quarter turns swap width and height: 90 gives 1 and 270 gives 3, while 180 gives 2 and
    // keeps the original sides.
    return (((rotation / 90) % 2 != 0));
  }

  public int getDisplayHeight() {
    return isQuarterTurned() ? bitmap.getWidth() : bitmap.getHeight();
  }

  /**
   * Gets the width of the bitmap after rotation.
   */
  public int getDisplayWidth() {
    return isQuarterTurned() ? bitmap.getHeight() : bitmap.getWidth();
  }
}
