/*
 * Fetches the translation page in the background and parses the options of its lang select into
 * code/name pairs kept in the task's own lists. onProgressUpdate turns the title-bar spinner on.
 * onPostExecute runs on the UI thread, turns the spinner off, and then either appends the pairs to
 * LangListActivity's static lists and refreshes the adapter, or shows the network error dialog
 * when the fetch returned null.
 */
package com.belrelia.ted.lang;

import android.os.AsyncTask;

import com.belrelia.ted.AppState;
import com.belrelia.ted.ContentFetcher;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Load remote list of available languages to translate Ted talks
 */
final class LoadLanguagesTask extends AsyncTask<Void, Void, Void> {
    final LangListActivity activity;
    /**
     * Filled only on the background thread and copied to the shared lists in onPostExecute.
     */
    final ArrayList<String> codes = new ArrayList<String>(), names = new ArrayList<String>();

    @Override
    protected final Void doInBackground(Void params[]) {
        // Publishing with no values just triggers onProgressUpdate on the UI thread to show the
        // spinner.
        publishProgress(new Void[0]);

        // The response is stored on the activity so that onPostExecute can tell success (non-null)
        // from failure.
        activity.pageHtml = ContentFetcher.httpPost(activity.translationUrl);

        if (activity.pageHtml != null)
        {
        	// ----------------------------------
        	// parse language codes and languages
        	// ----------------------------------
        	codes.add("kor");
        	// Two fixed pairs precede the parsed ones, and codes and names are always added in the
        	// same order so that index i pairs them.
        	codes.add("eng");
        	names.add("Korean");
        	names.add("English");

        	String str = activity.pageHtml;
        	Matcher m = null;
        	if (str!=null) {
        		String selectStr = "";
        		if (activity.pageHtml != null) {
        			String regSelectStr = "<select name=\"lang\"[^>]*>(.*?)</select>";
        			Matcher m0 = Pattern.compile(regSelectStr).matcher(str);
        			// Takes the inner HTML of the first matching select; when nothing matches,
        			// selectStr stays empty and no options are found.
        			selectStr = (m0.find() && m0.groupCount()==1) ?  m0.group(1) : "";
        		}

        		// Group 1 is the value attribute and group 2 the option text, so <option
        		// value="fr">French</option> yields "fr" and "French".
        		String regOptionStr = "<option value=\"(.+?)\"[^>]*>(.*?)</option>";
        		Pattern p = Pattern.compile(regOptionStr);
        		m = p.matcher(selectStr);
        	}

        	if (m.groupCount()==0) {
        		
        	} else {
        		// Each find moves to the next non-overlapping option in the select body.
        		while (m.find()) {
        			codes.add(m.group(1));
        			names.add(m.group(2));
        			
        			AppState.log("languageCode = " + m.group(1) + ", language = " + m.group(2));
        			AppState.log("m.group(1) = " + m.group(1));
        			AppState.log("m.group(2) = " + m.group(2));
        		}
        	}
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
    	activity.activity.setProgressBarIndeterminateVisibility(false);
        if (activity.pageHtml != null) {
            // the lists the adapter shows change on the UI thread only
            LangListActivity.languageCodes.addAll(codes);
            LangListActivity.languageNames.addAll(names);
			// The scroll position is reapplied before the data-change notice, so the list stays
			// where it was as rows are added.
			activity.restoreScrollPosition(activity.languageList);
            activity.adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        } else {
            // 2 is LangListActivity's error dialog id; that dialog offers retry or finish.
            activity.showDialog(2);
            super.onPostExecute(result);
        }
    }

    @Override
    protected final void onProgressUpdate(Void values[]) {
        // activity.activity is the same activity instance; this shows the spinner requested in
        // onCreate.
        activity.activity.setProgressBarIndeterminateVisibility(true);
        super.onProgressUpdate(values);
    }

    LoadLanguagesTask(LangListActivity langListActivity) {
        activity = langListActivity;
    }
}
