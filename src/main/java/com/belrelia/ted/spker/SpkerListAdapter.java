/*
 * Shows the activity's shared TalkInfo list as rows. getView inflates a row once and keeps its
 * views in an ItemViewHolder tag for reuse. It fills theme, title, date and a position counter for
 * each row. The thumbnail comes through the shared ImageLoader, the bitmap cache or a new
 * ImageLoadTask, depending on AppState. Constructing the adapter replaces AppState.imageLoader and
 * sets its stub image.
 */
package com.belrelia.ted.spker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belrelia.libs.lazylist.ImageLoader;
import com.belrelia.ted.AppState;
import com.belrelia.ted.DrawableResources;
import com.belrelia.ted.ImageLoadTask;
import com.belrelia.ted.LayoutIds;
import com.belrelia.ted.TalkInfo;
import com.belrelia.ted.ViewIds;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

public final class SpkerListAdapter extends BaseAdapter implements ListAdapter {
	private LayoutInflater inflater;
	private ArrayList<TalkInfo> 			items;

	public SpkerListAdapter(Context context, ArrayList<TalkInfo> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		AppState.imageLoader = new ImageLoader(context);
		ImageLoader.setStubImage(DrawableResources.empty_image);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the TalkInfo; the click handlers read items by
		// position instead.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// A null convertView means a new row; otherwise the row is recycled and its holder comes
		// from the tag set here.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.talks_list_item, null);
			
			holder = new ItemViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(ViewIds.imageView);
			holder.themeView = (TextView) convertView.findViewById(ViewIds.themeTextView);
			holder.titleView = (TextView) convertView.findViewById(ViewIds.titleTextView);
			holder.dateView = (TextView) convertView.findViewById(ViewIds.dateTextView);
			holder.countView = (TextView) convertView.findViewById(ViewIds.cntTextView);
			
			convertView.setTag(holder);
			
			AppState.log("TED TalkList Adaptor = " + position);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		holder.themeView.setText( items.get(position).getTheme());
		holder.titleView.setText( items.get(position).getTitle());
		holder.dateView.setText(items.get(position).getDate());
		// The counter is 1-based against the static total; for example, the third row of 120 reads
		// # 3/120, and the total shows -1 before it has been parsed.
		holder.countView.setText("# " + (position + 1) + "/" + SpkerListActivity.totalCount);

		String imageUrl;
		imageUrl =	items.get(position).getImage();
		// A missing image URL gives the placeholder, which also replaces a recycled row's old
		// picture.
		if (imageUrl == null) {
			holder.imageView.setImageResource(DrawableResources.empty_image);
		} else if (AppState.useImageLoader) {
			AppState.imageLoader.displayImage(imageUrl, holder.imageView);
		} else {
			// A cache hit shows the bitmap at once; on a miss, an ImageLoadTask is given this
			// adapter and the URL.
			Bitmap thumbnail = (Bitmap) AppState.bitmapCache.get(imageUrl);
			if (thumbnail == null) {
				ImageLoadTask imageLoader = new ImageLoadTask();
				imageLoader.setAdapter(SpkerListAdapter.this);
				imageLoader.setUrl(imageUrl);
				try {
					imageLoader.execute();
				} catch (RejectedExecutionException e) {
					imageLoader.cancel(false);
				}
			} else {
				holder.imageView.setImageBitmap(thumbnail);
			}
		}
		
		return convertView;
	}
}
