/*
 * Holds a list item's child views, found once and reused when binding.
 */
package com.belrelia.ted.db;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	TextView titleText;
	TextView themeText;
	TextView countText;
	TextView dateText;
	ImageView image;
	
}
