/*
 * Caches a tag row's child views so recycled rows skip the lookups.
 */
package com.belrelia.ted.tags;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder
{

   	 public TextView titleText;
     public ImageView icon;
}
