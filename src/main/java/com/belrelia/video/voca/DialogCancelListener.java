/*
 * When the loading dialog is cancelled, this stops WordActivity's pending load first and then
 * dismisses the shared static progress dialog.
 */
package com.belrelia.video.voca;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final WordActivity activity;
	DialogCancelListener(WordActivity activity) {
		this.activity = activity;
	}
	   @Override
	   public final void onCancel(DialogInterface dialog) {
		   WordActivity.cancelLoading(activity);
		   WordActivity.progressDialog.dismiss();
	   }
	}
