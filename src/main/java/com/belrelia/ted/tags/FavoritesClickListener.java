/*
 * Opens TedInfoDbActivity with InfoType set to Favority, the same screen the downloads button
 * opens but with a different extra.
 */
package com.belrelia.ted.tags;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.db.TedInfoDbActivity;

final class FavoritesClickListener implements View.OnClickListener
{

    final TagsListActivity activity;
    
    FavoritesClickListener(TagsListActivity tagsListActivity)
    {
    	activity = tagsListActivity;
    }
    
    public final void onClick(View v)
    {
    	 Intent infoIntent = new Intent(activity, TedInfoDbActivity.class);
    	 
         // These are the same flags the downloads button uses, so repeated clicks return to one
         // instance instead of stacking new ones.
         infoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         
         infoIntent.putExtra("InfoType", "Favority");
         
         activity.startActivity(infoIntent);
    }
}
