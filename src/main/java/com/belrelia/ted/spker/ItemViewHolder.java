/*
 * Holds the views of one list row, so the adapter looks them up only once per inflated row.
 */
package com.belrelia.ted.spker;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
	public TextView themeView;
	public TextView titleView;
	public TextView dateView;
	public ImageView imageView;
	public TextView countView;
}
