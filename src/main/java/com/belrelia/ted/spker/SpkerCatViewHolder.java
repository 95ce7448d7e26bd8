/*
 * Holds the label and icon views of one list row, so SpkerCatAdapter can refill a reused row
 * without looking the views up again.
 */
package com.belrelia.ted.spker;

import android.widget.ImageView;
import android.widget.TextView;

public final class SpkerCatViewHolder {
	public TextView label;
	public ImageView icon;
}
