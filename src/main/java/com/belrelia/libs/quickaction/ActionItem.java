/*
 * Value for one QuickActionPopup row: the id reported on click, plus the title and icon shown.
 */
package com.belrelia.libs.quickaction;

import android.graphics.drawable.Drawable;

public final class ActionItem {
	final int actionId;
	final String title;
	final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}
}
