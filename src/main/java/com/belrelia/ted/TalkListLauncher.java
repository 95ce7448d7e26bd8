/*
 * Click handler that opens the talk list screen and then closes the activity it came from.
 */
package com.belrelia.ted;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class TalkListLauncher implements View.OnClickListener
{
	final TedMainActivity m_Activity;
	
	TalkListLauncher(TedMainActivity activity)
	{
		m_Activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The shared flag on the activity lets only one click through, while it stays true later
		// taps return early.
		if (!m_Activity.introClicked.compareAndSet(false, true)) return;
		Intent intent = new Intent(m_Activity, TalkListActivity.class);
    	m_Activity.startActivity(intent);
    	// Finishing after starting the list drops this activity from the back stack.
    	m_Activity.finish();
	}
}
