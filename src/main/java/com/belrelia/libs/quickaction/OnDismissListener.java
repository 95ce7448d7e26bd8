/*
 * Called by QuickActionPopup whenever its window is dismissed.
 */
package com.belrelia.libs.quickaction;

public interface OnDismissListener {
	void onDismiss();
}
