/*
 * Dialog button listener that finishes the activity it was built with, whatever button was
 * pressed.
 */
package com.belrelia.video;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
  private final Activity activity;

  FinishOnClickListener(Activity a) {
    activity = a;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
