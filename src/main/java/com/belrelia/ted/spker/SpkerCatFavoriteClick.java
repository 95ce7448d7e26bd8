/*
 * Opens TedInfoDbActivity with the InfoType extra set to "Favority". The flags reuse an instance
 * already at the top and clear activities above an existing one instead of stacking a new copy.
 */
package com.belrelia.ted.spker;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.db.TedInfoDbActivity;

final class SpkerCatFavoriteClick implements android.view.View.OnClickListener
{
    final SpkerCatListActivity activity;

    SpkerCatFavoriteClick(SpkerCatListActivity spkerCatListActivity)
    {
        activity = spkerCatListActivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, TedInfoDbActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The value is sent exactly as written, so code reading InfoType has to compare against
        // this same string.
        intent.putExtra("InfoType", "Favority");
        activity.startActivity(intent);
    }
}
