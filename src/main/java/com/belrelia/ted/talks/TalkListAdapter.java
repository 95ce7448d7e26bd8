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

    public TalkListAdapter(Context context, ArrayList arraylist)
    {
        inflater = LayoutInflater.from(context);
        talks = arraylist;
        AppState.imageLoader = new ImageLoader(context);
        ImageLoader.setStubImage(DrawableResources.empty_image);
    }

    public final int getCount()
    {
        return talks.size();
    }

    public final Object getItem(int i)
    {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Object obj;
        if (view != null)
        {
            obj = (TalkListViewHolder)view.getTag();
        } else
        {
            view = inflater.inflate(LayoutIds.talks_list_item, null);
            obj = new TalkListViewHolder();
            ((TalkListViewHolder) (obj)).imageView = (ImageView)view.findViewById(ViewIds.imageView);
            ((TalkListViewHolder) (obj)).themeView = (TextView)view.findViewById(ViewIds.themeTextView);
            ((TalkListViewHolder) (obj)).titleView = (TextView)view.findViewById(ViewIds.titleTextView);
            ((TalkListViewHolder) (obj)).dateView = (TextView)view.findViewById(ViewIds.dateTextView);
            ((TalkListViewHolder) (obj)).countView = (TextView)view.findViewById(ViewIds.cntTextView);
            view.setTag(obj);
            AppState.log("TED TalkList Adaptor = " + i);
        }
        String s = ((TalkInfo)talks.get(i)).getTitle();
        if (TalkListActivity.inSearch)
            ((TalkListViewHolder) (obj)).titleView.setText(Html.fromHtml(s), android.widget.TextView.BufferType.SPANNABLE);
        else
            ((TalkListViewHolder) (obj)).titleView.setText(s != null && s.contains("<font color=")
                    ? s.replaceAll("<font color='red'><b>", "").replaceAll("</b></font>", "") : s);
        ((TalkListViewHolder) (obj)).themeView.setText(((TalkInfo)talks.get(i)).getTheme());
        ((TalkListViewHolder) (obj)).dateView.setText(((TalkInfo)talks.get(i)).getDate());
        ((TalkListViewHolder) (obj)).countView.setText((new StringBuilder("# ")).append(i + 1).append("/").append(TalkListActivity.totalTalks).toString());
        String s1 = ((TalkInfo)talks.get(i)).getImage();
        if (s1 == null)
        {
            ((TalkListViewHolder) (obj)).imageView.setImageResource(DrawableResources.empty_image);
        } else
        {
            if (AppState.useImageLoader)
            {
                AppState.imageLoader.displayImage(s1, ((TalkListViewHolder) (obj)).imageView);
                return view;
            }
            Bitmap bitmap = (Bitmap)AppState.bitmapCache.get(s1);
            if (bitmap == null)
            {
                // a recycled row shows no earlier talk's image while this one loads
                ((TalkListViewHolder) (obj)).imageView.setImageResource(DrawableResources.empty_image);
                ImageLoadTask imageloadtask = new ImageLoadTask();
                imageloadtask.setAdapter(this);
                imageloadtask.setUrl(s1);
                try
                {
                    imageloadtask.execute(new Void[0]);
                }
                catch (RejectedExecutionException rejectedexecutionexception)
                {
                    imageloadtask.cancel(false);
                }
            } else
            {
                ((TalkListViewHolder) (obj)).imageView.setImageBitmap(bitmap);
            }
        }
        return view;
    }

    private LayoutInflater inflater;
    private ArrayList talks;
}
