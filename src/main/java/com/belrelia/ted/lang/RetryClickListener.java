/*
 * Positive-button handler for the network error dialog; it cancels any running language load and
 * starts a new LoadLanguagesTask.
 */
package com.belrelia.ted.lang;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final LangListActivity activity;

    RetryClickListener(LangListActivity langListActivity) {
        activity = langListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	// Load remote list of available languages to translate Ted talks
    	if (activity.loadTask != null) {
    		activity.loadTask.cancel(true);
    		activity.loadTask = null;
    	}
    	// A new task is created each time because an AsyncTask instance can be executed only once;
    	// storing it lets onDestroy cancel it.
    	activity.loadTask = (LoadLanguagesTask) new LoadLanguagesTask(activity).execute(new Void[0]);
    }
}
