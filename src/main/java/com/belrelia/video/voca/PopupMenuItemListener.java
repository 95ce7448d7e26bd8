/*
 * Popup menu handler that only shows a short toast naming the clicked item's title. It returns
 * true to mark the click as consumed.
 */
package com.belrelia.video.voca;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final WordActivity activity;
	PopupMenuItemListener(WordActivity activity) {
		this.activity = activity;
	}
	          @Override
	          public final boolean onMenuItemClick(MenuItem item) {
	              Toast.makeText(
	                  activity, "Clicked popup menu item " + item.getTitle(),
	                  Toast.LENGTH_SHORT).show();
	              return true;
	          }
}
