/*
 * Builds a quick-action popup with four icon items (ids 0 to 3) and wires its click and dismiss
 * callbacks. The constructor stores the activity and context in static fields, so createMenu must
 * run after a helper is constructed. The popup is also static, so it is built once and shared by
 * later helper instances, and the click handler reads the static context.
 */
package com.belrelia.video.actions;

import android.app.Activity;
import android.content.Context;

import com.belrelia.libs.quickaction.ActionItem;
import com.belrelia.libs.quickaction.QuickActionPopup;
import com.belrelia.video.DrawableIds;

public final class ActionMenuHelper {
	public static QuickActionPopup actionMenu;
	public static Context appContext;
	public static Activity hostActivity;

	public ActionMenuHelper(Activity act, Context app_context) {
		hostActivity = act;
		appContext = app_context;
	}

	public final void createMenu() {
		// Later calls reuse the existing popup, so its listeners keep pointing at the helper that
		// first built it.
		if (actionMenu == null) {
			ActionItem abrep = new ActionItem(0, "AB Repeat", appContext.getResources().getDrawable(DrawableIds.ic_tags));
			ActionItem langSet = new ActionItem(1, "AB Repeat", appContext.getResources().getDrawable(DrawableIds.ic_lang));
			ActionItem spkSet = new ActionItem(2, "Check", appContext.getResources().getDrawable(DrawableIds.ic_spker));
			ActionItem scriptCurs = new ActionItem(3, "Start", appContext.getResources().getDrawable(DrawableIds.ic_book));

			actionMenu = new QuickActionPopup(appContext);
			actionMenu.addActionItem(abrep);
			actionMenu.addActionItem(langSet);
			actionMenu.addActionItem(spkSet);
			actionMenu.addActionItem(scriptCurs);

			actionMenu.setOnActionItemClickListener(new ItemClickListener(this));
			actionMenu.setOnDismissListener(new DismissListener(this));
		}
	}
}
