/*
 * Loads the speaker page in the background and rebuilds the category list from it. onPreExecute
 * shows the progress views and empties names and ids. doInBackground stores the HTTP response on
 * the activity's pageHtml field. onPostExecute parses that response, hides the progress views, and
 * then either binds the adapter and shows a count or falls back to built-in categories and shows
 * dialog 2. All the state it reads and writes lives in fields of the owning activity.
 */
package com.belrelia.ted.spker;

import android.os.AsyncTask;
import android.view.View;

import com.belrelia.ted.ContentFetcher;

final class SpkerCatLoadTask extends AsyncTask
{

    final SpkerCatListActivity activity;

    protected final Object doInBackground(Object params[])
    {
        publishProgress(new Void[0]);
        // Runs off the UI thread; a null response marks a failed fetch for onPostExecute.
        activity.pageHtml = ContentFetcher.httpPost(activity.speakersUrl);
        return null;
    }

    protected final void onPostExecute(Object result)
    {
        // the lists the adapter shows change on the UI thread only
        if(activity.pageHtml != null)
            SpkerCatListActivity.parseCategories(activity, activity.pageHtml);
        if(activity.progressBar != null)
        {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.footerView.setVisibility(View.INVISIBLE);
        }
        activity.self.setProgressBarIndeterminateVisibility(false);
        // A page that parses to zero names counts as a failure: built-in categories are loaded and
        // dialog 2 is shown, just as when nothing came back.
        if(activity.pageHtml == null || activity.names.size() == 0)
        {
            SpkerCatListActivity.loadBuiltInCategories(activity);
            activity.showDialog(2);
        } else
        {
            int i = activity.names.size();
            // For example, 42 parsed names give the text "# of speakers: 42".
            activity.countView.setText("# of speakers: " + i);
            activity.speakersList.setAdapter(activity.adapter);
            // The adapter is attached before the footer is removed and the scroll position
            // restored, and notifyDataSetChanged runs last so the list redraws with the final
            // data.
            activity.speakersList.removeHeaderView(activity.footerView);
            SpkerCatListActivity.clearHeaderFlag(activity);
            activity.restoreScrollPosition(activity.speakersList);
            activity.adapter.notifyDataSetChanged();
        }
        super.onPostExecute(result);
    }

    protected final void onPreExecute()
    {
        activity.self.setProgressBarIndeterminateVisibility(true);
        if(activity.progressBar != null)
        {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        // Clearing here keeps parseCategories from adding to entries left over from an earlier
        // load.
        if(activity.names != null)
        {
            activity.names.clear();
            activity.ids.clear();
        }
        super.onPreExecute();
    }

    SpkerCatLoadTask(SpkerCatListActivity spkerCatListActivity)
    {
        activity = spkerCatListActivity;
    }
}
