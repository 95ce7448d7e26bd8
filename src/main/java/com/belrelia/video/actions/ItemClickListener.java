/*
 * Handles taps on the action popup by action id: ids 0 to 2 do nothing, and id 3 shows a short
 * toast through the helper's static context before falling into the default branch and returning.
 */
package com.belrelia.video.actions;

import android.widget.Toast;

import com.belrelia.libs.quickaction.OnActionItemClickListener;
import com.belrelia.libs.quickaction.QuickActionPopup;

final class ItemClickListener implements OnActionItemClickListener {
	final ActionMenuHelper owner;

	ItemClickListener(ActionMenuHelper actmenu) {
		owner = actmenu;
	}

	@Override
	public final void onItemClick(QuickActionPopup popup, int pos, int actionid) {
		popup.getActionItem(pos);

		switch (actionid) {
		case 0:
			break;

		case 1:
			break;

		case 2:
			break;

		case 3:
			Toast.makeText(ActionMenuHelper.appContext.getApplicationContext(), "S", Toast.LENGTH_SHORT).show();

		default:
			return;
		}
	}
}
