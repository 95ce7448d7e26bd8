/*
 * Positive button of the delete-entry dialog (id 1): removes the book named by the static
 * bookFolder, then re-queries talks, swaps the adapter's cursor and refreshes the count label.
 */
package com.belrelia.ted.db;

import android.content.DialogInterface;

final class DeleteEntryListener implements DialogInterface.OnClickListener {
	final TedInfoDbActivity activity;
	DeleteEntryListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    if (activity.database != null) {
			// bookFolder was stored by the last row tap in TalkItemClickListener, so the deletion
			// targets that row.
			TedDatabase.deleteBook(TedInfoDbActivity.bookFolder);
			
			TedInfoDbActivity.talkCursor = activity.queryTalks();
			TedInfoDbActivity.talkAdapter.changeCursor(TedInfoDbActivity.talkCursor);
	    	TedInfoDbActivity.talkAdapter.notifyDataSetChanged();   
	    	activity.updateCountLabel();
	    }
	}
}
