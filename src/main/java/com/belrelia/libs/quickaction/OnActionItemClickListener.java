/*
 * Told which popup item was tapped: its index in add order and its action id.
 */
package com.belrelia.libs.quickaction;

public interface OnActionItemClickListener {
	void onItemClick(QuickActionPopup source, int pos, int actionId);
}
