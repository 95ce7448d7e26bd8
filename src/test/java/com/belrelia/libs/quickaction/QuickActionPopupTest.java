/*
 * Builds the script menu through ActionMenuHelper in a bare activity and shows it anchored to a
 * 100 by 40 view. It checks the four items, the label of the last one, and the upward arrow.
 * Tapping "Start" must toast "S" and dismiss the menu.
 */
package com.belrelia.libs.quickaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrelia.video.actions.ActionMenuHelper;

@RunWith(RobolectricTestRunner.class)
public class QuickActionPopupTest {

	@Test
	public void scriptMenuShowsItsItemsAndReportsThePickedOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View anchor = new View(activity);
		// The anchor fills the content area from its top-left corner, so it sits at the top of the
		// screen.
		activity.setContentView(anchor, new ViewGroup.LayoutParams(100, 40));
		// The static is cleared first so that a menu left by another test cannot pass for this
		// one.
		ActionMenuHelper.actionMenu = null;
		new ActionMenuHelper(activity, activity).createMenu();
		QuickActionPopup menu = ActionMenuHelper.actionMenu;

		menu.setAnchor(anchor);
		menu.show();

		assertTrue(menu.isShowing());
		ViewGroup tracks = (ViewGroup) menu.getContentView().findViewById(IdResources.tracks);
		assertEquals(4, tracks.getChildCount());
		assertEquals("Start", ((TextView) tracks.getChildAt(3).findViewById(IdResources.tv_title)).getText().toString());
		// an anchor at the top of the screen drops the menu down under it
		assertEquals(View.VISIBLE, menu.getContentView().findViewById(IdResources.arrow_up).getVisibility());
		assertEquals(View.INVISIBLE, menu.getContentView().findViewById(IdResources.arrow_down).getVisibility());

		// Index 3 is the "Start" item checked above.
		tracks.getChildAt(3).performClick();

		assertEquals("S", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isShowing());
	}
}
