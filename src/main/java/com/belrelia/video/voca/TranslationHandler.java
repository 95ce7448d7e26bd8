/*
 * On its handler's thread, closes WordActivity's progress dialog, stores the text carried in the
 * message and shows it.
 */
package com.belrelia.video.voca;

import android.os.Handler;
import android.os.Message;

final class TranslationHandler extends Handler {
	final WordActivity activity;
	TranslationHandler(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message message) {
		WordActivity.progressDialog.dismiss();
		activity.translation = (String) message.obj;
		WordActivity.showLastTranslation(activity);
	}
}
