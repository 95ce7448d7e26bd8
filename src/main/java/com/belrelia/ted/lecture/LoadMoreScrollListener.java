/*
 * Asks for the next page when the list is scrolled to its last loaded lecture, and marks the end
 * once every lecture counted in totalCount is loaded.
 */
package com.belrelia.ted.lecture;

import android.widget.AbsListView;

import com.belrelia.ted.StringIds;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	
	final LectureListActivity activity;
	
	LoadMoreScrollListener(LectureListActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if(activity.reachedEnd == false && LectureListActivity.totalCount != -1){
			// totalItemCount includes the trailing banner row. With 4 lectures, 5 rows give 4
			// loaded items, which is not below a total of 4. The footer then shows the total, and
			// reachedEnd stops further checks.
			int loadedItemCount = totalItemCount - 1;
			if (loadedItemCount < LectureListActivity.totalCount) {
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if (lastInScreen == loadedItemCount) {
					activity.loadNextPage();
				}
			} else {
				activity.footerText.setText(activity.getString(StringIds.totalItem) + LectureListActivity.totalCount);
				activity.reachedEnd = true;
			}
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
