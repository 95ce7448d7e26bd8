/*
 * Maps the item chosen in the talk list's quick-action popup to a browse screen and starts it from
 * the shared TalkListActivity.
 */
package com.belrelia.ted.talks;

import android.content.Intent;

import com.belrelia.libs.quickaction.OnActionItemClickListener;
import com.belrelia.libs.quickaction.QuickActionPopup;
import com.belrelia.ted.lang.LangListActivity;
import com.belrelia.ted.lecture.LectureListActivity;
import com.belrelia.ted.spker.SpkerCatListActivity;
import com.belrelia.ted.tags.TagsListActivity;

final class QuickActionSelectListener implements OnActionItemClickListener {
	public final void onItemClick(QuickActionPopup source, int pos, int actionId) {
	    Class target;
	    // Action ids: 1 lectures, 2 tags, 3 languages, 4 speaker categories; any other id returns
	    // without starting anything.
	    switch (actionId) {
	    case 1:
	        target = LectureListActivity.class;
	        break;
	    case 2:
	        target = TagsListActivity.class;
	        break;
	    case 3:
	        target = LangListActivity.class;
	        break;
	    case 4:
	        target = SpkerCatListActivity.class;
	        break;
	    default:
	        return;
	    }
	    // The static shared activity is the context here, so it must be set before an item can be
	    // clicked.
	    Intent intent = new Intent(TalkListActivity.sharedActivity, target);
	    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    TalkListActivity.sharedActivity.startActivity(intent);
	}
}
