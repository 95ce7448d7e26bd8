package com.belrelia.video.tab;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder class where all views of a video list item are stored
 */
final class VideoItemHolder {
	/**
	 * Filled once per row view in VideoListAdapter.newView and read back through the view tag in
	 * bindView.
	 */
	TextView durationView;
    TextView line1View;
    TextView line2View;
    ImageView playIndicatorView;
    ImageView iconView;
}
