/*
 * Receives the action popup's dismiss callback and ignores it, holding only a reference to its
 * owning helper.
 */
package com.belrelia.video.actions;

import com.belrelia.libs.quickaction.OnDismissListener;

final class DismissListener implements OnDismissListener {
	final ActionMenuHelper owner;

	DismissListener(ActionMenuHelper actmenu) {
		owner = actmenu;
	}

	@Override
	public final void onDismiss() {
		// nothing to do
	}
}
