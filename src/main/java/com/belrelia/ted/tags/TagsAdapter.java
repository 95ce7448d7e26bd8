/*
 * Turns the activity's tag name list into rows, drawing each name in white, or in yellow when it
 * matches the selected tag ignoring case.
 */
package com.belrelia.ted.tags;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belrelia.ted.AppState;
import com.belrelia.ted.LayoutIds;
import com.belrelia.ted.ViewIds;

import java.util.ArrayList;

public final class TagsAdapter extends BaseAdapter
    implements ListAdapter
{
	/**
	 * Because this field is static, each new adapter replaces the inflater created for the
	 * previous one.
	 */
	private static LayoutInflater inflater = null;
	private String label;
	private String selectTag;
	/**
	 * This is the same list object the activity fills, so changes show up after
	 * notifyDataSetChanged without passing a new list.
	 */
	private ArrayList items;

	public TagsAdapter(Activity activity, ArrayList items) {

		label = null;
		selectTag = null;
		this.items = items;
		inflater = LayoutInflater.from(activity);
	}
	
	public final int getCount() {
		return items.size();
	}

	/**
	 * Returns the position, not the name; callers read names from the activity's lists by
	 * position.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as tag, so the child lookups run only for
		// newly inflated rows.
		if (convertView != null) {
			holder = (ViewHolder)convertView.getTag();
			
			AppState.log("TED Tags Image= " + position);
		}
		else {
			convertView = inflater.inflate(LayoutIds.lang_list_item, null);
			holder = new ViewHolder();
			holder.titleText = (TextView)convertView.findViewById(ViewIds.languageText);
			holder.icon = (ImageView)convertView.findViewById(ViewIds.newImageView);
			convertView.setTag(holder);
			AppState.log("TED Tags Image= " + position);
		}
		
		// The color is reset first because a recycled row may still be yellow from the tag it
		// showed before.
		holder.titleText.setTextColor(Color.WHITE);
		if (selectTag != null && ((String)items.get(position)).equalsIgnoreCase(selectTag))
		{
			holder.titleText.setTextColor(Color.YELLOW);
		}
		holder.titleText.setText((CharSequence)items.get(position));
		return convertView;	
	}

	public final void setSelectedTag(String tag)
	{
		selectTag = tag;
	}
}
