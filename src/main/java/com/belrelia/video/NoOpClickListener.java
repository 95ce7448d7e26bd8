/*
 * Click listener that ignores every click; ImageUtils hands out one shared instance.
 */
package com.belrelia.video;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
  public void onClick(View v) {}
}
