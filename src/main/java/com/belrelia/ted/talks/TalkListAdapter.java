/*
 * Supplies list rows for a list of TalkInfo, recycling row views through a TalkListViewHolder
 * stored as each view's tag. Each row shows the title, theme, date, a "# n/total" counter and a
 * thumbnail. Thumbnails come either from the shared ImageLoader or from AppState.bitmapCache; on a
 * cache miss an ImageLoadTask is started and given this adapter. TalkListActivity.inSearch decides
 * whether titles keep their HTML highlighting or have it stripped.
 */
package com.belrelia.ted.talks;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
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

public final class TalkListAdapter extends BaseAdapter
    implements ListAdapter
{

    public TalkListAdapter(Context context, ArrayList<TalkInfo> arraylist)
    {
        inflater = LayoutInflater.from(context);
        talks = arraylist;
        // Building an adapter replaces the shared loader in AppState with one tied to this
        // context.
        AppState.imageLoader = new ImageLoader(context);
        ImageLoader.setStubImage(DrawableResources.empty_image);
    }

    public final int getCount()
    {
        return talks.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, rather than the TalkInfo at that position.
     */
    public final Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        TalkListViewHolder holder;
        // A recycled row already carries its holder as the tag, so the findViewById lookups run
        // once per inflated row.
        if (view != null)
        {
            holder = (TalkListViewHolder)view.getTag();
        } else
        {
            view = inflater.inflate(LayoutIds.talks_list_item, null);
            holder = new TalkListViewHolder();
            holder.imageView = (ImageView)view.findViewById(ViewIds.imageView);
            holder.themeView = (TextView)view.findViewById(ViewIds.themeTextView);
            holder.titleView = (TextView)view.findViewById(ViewIds.titleTextView);
            holder.dateView = (TextView)view.findViewById(ViewIds.dateTextView);
            holder.countView = (TextView)view.findViewById(ViewIds.cntTextView);
            view.setTag(holder);
            AppState.log("TED TalkList Adaptor = " + position);
        }
        String title = talks.get(position).getTitle();
        // In search, titles keep their markup and render as spans. Otherwise the exact red-bold
        // wrapper pieces are removed, e.g. "<font color='red'><b>AI</b></font> now" becomes "AI
        // now".
        if (TalkListActivity.inSearch)
            holder.titleView.setText(Html.fromHtml(title), android.widget.TextView.BufferType.SPANNABLE);
        else
            holder.titleView.setText(title != null && title.contains("<font color=")
                    ? title.replaceAll("<font color='red'><b>", "").replaceAll("</b></font>", "") : title);
        holder.themeView.setText(talks.get(position).getTheme());
        holder.dateView.setText(talks.get(position).getDate());
        // The counter is one-based against the shared total, e.g. position 0 with 120 talks reads
        // "# 1/120".
        holder.countView.setText((new StringBuilder("# ")).append(position + 1).append("/").append(TalkListActivity.totalTalks).toString());
        String image = talks.get(position).getImage();
        if (image == null)
        {
            holder.imageView.setImageResource(DrawableResources.empty_image);
        } else
        {
            // With the image loader enabled, the loader takes over display and the method returns
            // early, skipping the bitmap cache path.
            if (AppState.useImageLoader)
            {
                AppState.imageLoader.displayImage(image, holder.imageView);
                return view;
            }
            Bitmap bitmap = (Bitmap)AppState.bitmapCache.get(image);
            if (bitmap == null)
            {
                // a recycled row shows no earlier talk's image while this one loads
                holder.imageView.setImageResource(DrawableResources.empty_image);
                ImageLoadTask imageLoadTask = new ImageLoadTask();
                imageLoadTask.setAdapter(this);
                imageLoadTask.setUrl(image);
                try
                {
                    imageLoadTask.execute(new Void[0]);
                }
                catch (RejectedExecutionException e)
                {
                    // When the executor refuses the task, it is cancelled and the row keeps the
                    // placeholder image set just above.
                    imageLoadTask.cancel(false);
                }
            } else
            {
                holder.imageView.setImageBitmap(bitmap);
            }
        }
        return view;
    }

    private LayoutInflater inflater;
    private ArrayList<TalkInfo> talks;
}
