/*
 * Shows three buttons, each with its own BestSiteClickListener instance bound to this activity.
 * openHomePage opens the fixed web page through ACTION_VIEW for whichever listener calls it.
 */
package com.belrelia.video.tab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belrelia.video.LayoutIds;
import com.belrelia.video.ViewIds;

public class VideoInfoActivity extends Activity {

	private Button newVideoButton;
	private Button bestSiteButton;
	private Button bestVideoButton;
	
	/**
	 * The three fields are separate instances of the same listener class.
	 */
	private View.OnClickListener bestVideoListener = new BestSiteClickListener(this);
	private View.OnClickListener bestSiteListener = new BestSiteClickListener(this);
	private View.OnClickListener newVideoListener = new BestSiteClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.video_info_list);

		bestVideoButton = (Button) findViewById(ViewIds.best_video);
		bestSiteButton = (Button) findViewById(ViewIds.best_site);
		newVideoButton = (Button) findViewById(ViewIds.new_video);

        // The listeners are attached only after the layout is set and all three buttons are found.
        bestVideoButton.setOnClickListener(bestVideoListener);
        bestSiteButton.setOnClickListener(bestSiteListener);
		newVideoButton.setOnClickListener(newVideoListener);
	}

	static void openHomePage(VideoInfoActivity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.brightframe-media.example/m"));
		activity.startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
