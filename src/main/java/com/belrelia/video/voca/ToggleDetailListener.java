/*
 * Switches WordActivity between its word view and its detail view, or shows a toast when there is
 * no description. The detailShown flag records which view is showing. Each switch animates one
 * view in and the other out, and relabels the repeat button.
 */
package com.belrelia.video.voca;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.belrelia.ted.StringIds;
import com.belrelia.video.ViewIds;

final class ToggleDetailListener implements View.OnClickListener {
	final WordActivity activity;
	ToggleDetailListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
    // switches between the detail view and the word view
		Button detailButton = (Button) activity.findViewById(ViewIds.repeat_button);
    String msg = activity.getString(StringIds.no_description);
    // A null description never toggles the views, so detailShown keeps its value.
    if (activity.description == null) {
            Toast.makeText(activity.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
    } else if (!activity.detailShown) {
      activity.detailView.setVisibility(View.VISIBLE);
        activity.wordView.setVisibility(View.GONE);
        activity.detailView.startAnimation(activity.showAnimation);
        activity.wordView.startAnimation(activity.hideAnimation);
        detailButton.setText(activity.getString(StringIds.show_word));
	        // The flag flips only after the views change, so the next click takes the other
	        // branch.
	        activity.detailShown = true;
	    } else {
	        activity.detailView.setVisibility(View.GONE);
	        activity.wordView.setVisibility(View.VISIBLE);
	        activity.detailView.startAnimation(activity.hideAnimation);
	        activity.wordView.startAnimation(activity.showAnimation);
	        detailButton.setText(activity.getString(StringIds.show_detail));
	        activity.detailShown = false;
	    }
	} 
}
