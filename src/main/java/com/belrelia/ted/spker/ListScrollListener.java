/*
 * Pages the speaker list on scroll. It loads the next page when the last item comes into view and
 * stops once the list reaches the parsed total.
 */
package com.belrelia.ted.spker;

import android.widget.AbsListView;

import com.belrelia.ted.StringIds;

final class ListScrollListener implements AbsListView.OnScrollListener {

	final SpkerListActivity activity;

	ListScrollListener(SpkerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
		if (activity.endReached || SpkerListActivity.totalCount == -1)
			return;
		// The scroll total counts the footer row, so subtracting one gives the item count; for
		// example, 24 items report 25.
		if (totalCount - 1 < SpkerListActivity.totalCount) { 
			if (totalCount - 1 == first + visibleCount)
				activity.loadNextPage();
		} else {
			activity.footerText.setText(activity.getString(StringIds.totalItem) + SpkerListActivity.totalCount );
			activity.endReached = true;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
