/*
 * Holds one list row's image and text views so a recycled row skips repeated view lookups.
 */
package com.belrelia.ted.talks;

import android.widget.ImageView;
import android.widget.TextView;

public final class TalkListViewHolder {
    public ImageView imageView;
    public TextView themeView;
    public TextView titleView;
    public TextView dateView;
    public TextView countView;
}
