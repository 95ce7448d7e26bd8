/*
 * Binds the activity's TalkInfo list to list rows and reuses recycled row views through a
 * ViewHolder kept in each view's tag. Each row shows the title, theme and date, plus a "# n/total"
 * counter read from the static LectureListActivity.totalCount. Thumbnails come from the app-wide
 * ImageLoader when AppState.useImageLoader is set; otherwise they come from AppState.bitmapCache,
 * and an ImageLoadTask starts on a cache miss. The constructor replaces AppState.imageLoader, so
 * each new adapter resets that shared loader.
 */
package com.belrelia.ted.lecture;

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

public final class LectureAdapter extends BaseAdapter implements ListAdapter {

    private LayoutInflater inflater;
    /**
     * This is the same list instance the activity appends to, so notifyDataSetChanged after an
     * append is enough to show the new rows.
     */
    private ArrayList<TalkInfo> items;

    public LectureAdapter(Context context, ArrayList<TalkInfo> items){
    
        inflater = LayoutInflater.from(context);
        this.items = items;
        
        AppState.imageLoader=new ImageLoader(context);
        ImageLoader.setStubImage(DrawableResources.empty_image);
        
        
    }
  
    @Override
    public final int getCount() {
    return items.size();
    }

    @Override
    public final Object getItem(int i) {
    // Returns the boxed position rather than the TalkInfo at that position.
    return i;
    }

    @Override
    public final long getItemId(int i) {
    return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
    	
    	ViewHolder holder;

        // Child views are looked up only for a freshly inflated row; a recycled row gets its
        // holder back from the tag.
        if(view == null){
	        view = inflater.inflate(LayoutIds.talks_list_item, null);
	
	        holder = new ViewHolder();
	        holder.thumbnail = (ImageView)view.findViewById(ViewIds.imageView);
	        holder.themeText = (TextView)view.findViewById(ViewIds.themeTextView);
	        holder.titleText = (TextView)view.findViewById(ViewIds.titleTextView);
	        holder.dateText = (TextView)view.findViewById(ViewIds.dateTextView);
	        holder.countText = (TextView)view.findViewById(ViewIds.cntTextView);
	        view.setTag(holder);
	        AppState.log("TED TalkList Adaptor = " + position);
       }else{
    	   holder = (ViewHolder)view.getTag();
       }

       holder.titleText.setText(items.get(position).getTitle());
       holder.themeText.setText(items.get(position).getTheme());
       holder.dateText.setText(items.get(position).getDate());
       // Positions are zero-based, so with four lectures loaded the first row reads "# 1/4 ".
       holder.countText.setText("# " + (position+1) + "/" + LectureListActivity.totalCount + " ");
       
       String url = items.get(position).getImage();
       if(url == null){
    	   holder.thumbnail.setImageResource(DrawableResources.empty_image);
       }else{   
   		   if(AppState.useImageLoader){
	   			AppState.imageLoader.displayImage(url, holder.thumbnail);
	     	} else {
		    	// On a cache miss, this call leaves the row's current thumbnail as it is and hands
		    	// the URL and this adapter to an ImageLoadTask.
		    	Bitmap bitMap = (Bitmap)AppState.bitmapCache.get(url);
		        if(bitMap == null) {      	
		        	
		        		ImageLoadTask task = new ImageLoadTask();
				        task.setAdapter(this);
				        task.setUrl(url);
		        	
				        try {
				        	task.execute();
				        } catch(RejectedExecutionException e) {
				        	task.cancel(false);
				        }
		        } else{
		        	holder.thumbnail.setImageBitmap(bitMap);
		        }
	     	}
       }

       return view;
    }
}
