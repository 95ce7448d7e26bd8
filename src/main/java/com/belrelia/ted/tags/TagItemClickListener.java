/*
 * Handles a tap on a tag row. It records the chosen tag in AppState and saves it and the list's
 * scroll position to the SMARTted preferences. It then opens TalkListActivity with the tag's slug.
 */
package com.belrelia.ted.tags;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrelia.ted.AppState;

final class TagItemClickListener implements AdapterView.OnItemClickListener
{
    final TagsListActivity activity;

    TagItemClickListener(TagsListActivity activity)
    {
	this.activity = activity;
    }

    public final void onItemClick(AdapterView l, View v, int position, long id)
    {
	    // While the loading header is still in the list, every row is shifted down by one. For
	    // example, a tap on the first tag arrives as position 1 and becomes 0.
	    if (activity.headerAdded) position--;
	    
		// Position -1 would be the header, and size() is the rights footer just past the last tag;
		// neither one is a tag.
		if (position == -1 || position == activity.tagNames.size()) return;
	    	// tag codes exist only when the built-in tag table was loaded
	    	if (activity.tagCodes.size() != 0)
	    	{
			AppState.selectedTagIndex = (String)activity.tagCodes.get(position);
	    	}
	 
	    	AppState.selectedTag = (String)activity.tagNames.get(position);
	    	String tagSlug = (String)activity.tagSlugs.get(position);
        
	   	ListView listView = activity.tagsListView;
	   	activity.firstVisiblePosition = listView.getFirstVisiblePosition();
     	  	// The first child's top offset, which can be negative when that row is partly scrolled
     	  	// off, lets the restore keep the same pixel position. With no children it is 0.
     	  	View view = listView.getChildAt(0);
    	if (view != null)
    	{
       		activity.firstItemTop = view.getTop();
    	}
   	else
    	{
		activity.firstItemTop = 0;
    	}
        
	SharedPreferences pref = activity.getSharedPreferences("SMARTted", Context.MODE_PRIVATE);
	SharedPreferences.Editor edit = pref.edit();
	edit.putInt("firstTagsVisiblePosition", activity.firstVisiblePosition);
	edit.putInt("firstTagsItemTop", activity.firstItemTop);
	edit.putString("selectTags", AppState.selectedTag);
	edit.putString("selectTagsIndex", AppState.selectedTagIndex);
	edit.commit();
        
	Intent talkIntent = new Intent(activity, com.belrelia.ted.talks.TalkListActivity.class);
	talkIntent.putExtra("TalkType", AppState.talkType);
	talkIntent.putExtra("Tags", tagSlug);
	talkIntent.putExtra("Index", AppState.selectedTagIndex);

	activity.startActivity(talkIntent);
    }
}
