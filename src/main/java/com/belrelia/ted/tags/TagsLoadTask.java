/*
 * Loads the tag list off the UI thread. It fetches the tags page, cuts out the tags section and
 * collects each linked tag's name and slug into task-local lists. onPreExecute clears the
 * activity's lists and shows progress, and onPostExecute copies the results in. If tags were
 * found, it removes the loading header and restores the scroll position. If the fetch failed or
 * found no tags, it fills the lists from TagTable and shows the network error dialog.
 */
package com.belrelia.ted.tags;

import android.os.AsyncTask;
import android.view.View;

import com.belrelia.ted.AppState;
import com.belrelia.ted.ContentFetcher;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TagsLoadTask extends AsyncTask
{
    final TagsListActivity activity;
    /**
     * Filled on the background thread and copied into the activity's lists only in onPostExecute.
     */
    final ArrayList<String> names = new ArrayList<String>(), slugs = new ArrayList<String>();

    protected final void onPreExecute()
    {

        activity.self.setProgressBarIndeterminateVisibility(true);
        if(activity.progressBar != null) {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        // Clearing here, on the UI thread, drops the results of any earlier load before this one
        // adds its own.
        activity.tagNames.clear();
        activity.tagCodes.clear();
        activity.tagSlugs.clear();
        activity.adapter.notifyDataSetChanged();
        super.onPreExecute();
    }

    
 
       
       
    protected final Object doInBackground(Object params[])
    {
  	String text;
	publishProgress(new Void[0]);
	
	String data;
        // A null page ends the task early; onPostExecute then sees pageHtml as null and takes the
        // fallback.
        activity.pageHtml = ContentFetcher.httpPost(activity.tagsUrl);
        if (activity.pageHtml != null) {
            data = activity.pageHtml;
        } else {
            return null;
        }

        if (data != null) {
            text = "";

            if (activity.pageHtml != null) {
                text = TagsListActivity.extractGroup(data,
                        "<div id=\"body\" class=\"tagsTemplate tagsThemes\">(.*?)<div id=\"footer\"");
            }

            // fall back to any tags template when the themes block is missing
            if (text == null || text.length() == 0) {
                text = TagsListActivity.extractGroup(data,
                        "<div id=\"body\" class=\"tagsTemplate.*?\">(.*?)<div id=\"footer\"");
            }


	 // Group 1 is the slug from the link path and group 2 the shown name. If both section patterns
	 // failed, text is empty and no tag is found.
	 Pattern pattern = Pattern.compile("<li><a href=\"/talks/tags/(.*?)\">(.*?)</a></li>");
            Matcher matcher = pattern.matcher(text);        
		while (matcher.find()) {
		    text = matcher.group(2);
		    if (text.contains("&hellip;"))
			    text = text.replace("&hellip;", "...");
		    names.add(text);
		    slugs.add(matcher.group(1));
		    AppState.log("Tags = " + matcher.group(2));
		}
    	}
        return null;
    }

    protected final void onPostExecute(Object result)
    {
        // the list the adapter shows changes on the UI thread only
        activity.tagNames.addAll(names);
        activity.tagSlugs.addAll(slugs);

        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.footerView.setVisibility(View.INVISIBLE);
        }

        activity.self.setProgressBarIndeterminateVisibility(false);

        // For example, a page that loads but whose markup matches no pattern leaves tagNames empty
        // and also takes this branch.
        if (activity.pageHtml == null || activity.tagNames.size() == 0) {
            // fall back to the built-in tag table
            int n = TagTable.TAG_TABLE.length;
            for (int i = 0; i < n; i++) {
            	String code = TagTable.TAG_TABLE[i][0];
                String tag = TagTable.TAG_TABLE[i][1];

		activity.tagCodes.add(code);
	        activity.tagNames.add(tag);
	        // The name also serves as the slug, so opening a fallback tag passes its name as the
	        // Tags extra.
	        activity.tagSlugs.add(tag);
            }
            activity.adapter.notifyDataSetChanged();
            activity.showDialog(2);
        }
        else {
	    	int nn = activity.tagNames.size();
        	activity.tagCountView.setText("# of tags: " + nn);
	    	    
	    	activity.tagsListView.setAdapter(activity.adapter);
	    	// The loading row is removed only on success, so headerAdded must turn false with it
	    	// to stop TagItemClickListener from shifting positions.
	    	activity.tagsListView.removeHeaderView(activity.footerView);
	    	activity.headerAdded = false;
	    	activity.restoreScrollPosition(activity.tagsListView);
	    	activity.adapter.notifyDataSetChanged();
        }
        super.onPostExecute(result);
    }

    TagsLoadTask(TagsListActivity tagsListActivity)
    {
        super();
        activity = tagsListActivity;
    }
    
}
