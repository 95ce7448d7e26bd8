/*
 * Caches a list row's child views in the row's tag, so LectureAdapter.getView can skip
 * findViewById when it recycles a view.
 */
package com.belrelia.ted.lecture;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder{
    public ImageView thumbnail;
    public TextView titleText;
    public TextView themeText;
    public TextView dateText;
    public TextView countText;
}
