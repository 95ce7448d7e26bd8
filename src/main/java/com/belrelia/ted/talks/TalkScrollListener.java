/*
 * Drives paging from scrolling. Once totalTalks is known, it asks the activity for the next page
 * when the scroll position reaches the end of the loaded talks. When the loaded rows cover the
 * total, it shows the total in the footer and stops checking.
 */
package com.belrelia.ted.talks;

import android.widget.AbsListView;

import com.belrelia.ted.StringIds;

final class TalkScrollListener implements AbsListView.OnScrollListener
{
	final TalkListActivity activity;

	TalkScrollListener(TalkListActivity talkListActivity)
	{
		activity = talkListActivity;
	}

	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if (activity.endReached)
			return;
		if (activity.totalTalks == -1)
			return;
		// The minus one removes the footer row from totalItemCount. With 24 talks, the count is
		// 25.
		if (totalItemCount - 1 < activity.totalTalks)
		{
			// For example, with 25 items, firstVisibleItem 20 and visibleItemCount 4 sum to 24, so
			// loadMore runs.
			if (totalItemCount - 1 == firstVisibleItem + visibleItemCount)
			{
				activity.loadMore();
			}
		} else
		{
			activity.footerText.setText((new StringBuilder(String.valueOf(activity.getString(StringIds.totalItem)))).append(activity.totalTalks).toString());
			activity.endReached = true;
		}
	}

	public final void onScrollStateChanged(AbsListView absListView, int scrollState)
	{
	}
}
