/*
 * Dismiss listener for the quick-action popup that ignores the event.
 */
package com.belrelia.ted.talks;

import com.belrelia.libs.quickaction.OnDismissListener;

final class QuickActionDismissListener implements OnDismissListener {
	public final void onDismiss() {
	}
}
