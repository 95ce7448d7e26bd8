/*
 * Supplies the rows of a list of names. Each row shows one string from the list given to the
 * constructor, drawn white, or yellow when it equals the name set through setSelectedName,
 * ignoring case. A row view is inflated once, keeps its label and icon in a holder stored as its
 * tag, and is then reused for other positions.
 */
package com.belrelia.ted.spker;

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

public final class SpkerCatAdapter extends BaseAdapter implements ListAdapter{

	private String defaultText = null;
    /**
     * The field is static, so every adapter shares the inflater made by the most recent
     * constructor call.
     */
    private static LayoutInflater inflater=null;
	
    /**
     * The constructor swaps in the caller's list without copying it, so later edits to that list
     * appear once notifyDataSetChanged runs; each element must be a String, since getView casts
     * it.
     */
    private ArrayList items = new ArrayList();
    private String selectedName = null;
	
	public SpkerCatAdapter(Activity a, ArrayList list) {
		items = list;
        inflater = LayoutInflater.from(a);
	}

	public final int getCount(){ 
		return items.size(); 
	}

	/**
	 * Returns the position itself, just as getItemId does, rather than the element stored there.
	 */
	public final Object getItem(int position){ 
		return position; 
	}

	public final long getItemId(int position){ 
		return position; 
	}

	/**
	 * A recycled convertView already carries its holder as a tag, so the findViewById lookups run
	 * only for freshly inflated rows.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		SpkerCatViewHolder holder;                    
		if (convertView != null) {
        	
        	holder = (SpkerCatViewHolder)convertView.getTag();
            AppState.log("TED Tags Image= " + position);
        } else {
        	
        	convertView = inflater.inflate(LayoutIds.lang_list_item, null);
            holder=new SpkerCatViewHolder();
            holder.label = (TextView)convertView.findViewById(ViewIds.languageText);
            holder.icon=(ImageView)convertView.findViewById(ViewIds.newImageView);
            convertView.setTag(holder);
            AppState.log("TED Tags Image= " + position);
        }
		
        // The colour is reset on every call because a recycled row may still be yellow from the
        // position it showed before.
        holder.label.setTextColor(Color.WHITE);
        if (selectedName != null) {
        	if ( ((String) items.get(position)).equalsIgnoreCase(selectedName) ) {
        		holder.label.setTextColor(Color.YELLOW);
        	}
        }
        holder.label.setText((String)items.get(position));

		return convertView;
	}

	
	/**
	 * The change shows only when rows are next drawn; null turns the highlight off.
	 */
	public final void setSelectedName( String name ) {
		selectedName = name;
	}
}
