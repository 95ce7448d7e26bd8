/*
 * Supplies one row per name in the caller's list and colours the row matching the selected
 * language yellow and all others white. It keeps the caller's list object, not a copy, so names
 * the owner appends show after notifyDataSetChanged.
 */
package com.belrelia.ted.lang;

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

public final class LanguageAdapter extends BaseAdapter implements ListAdapter {
    /**
     * Static, so each new adapter's constructor replaces it with an inflater for its own activity.
     */
    private static LayoutInflater inflater = null;

    private String label = null;
    private ArrayList languages = new ArrayList();
    private String selectedLanguage = null;

    public LanguageAdapter(Activity activity, ArrayList languageNames) {
    	languages = languageNames;
    	inflater = LayoutInflater.from(activity);	
    }

    @Override
    public final int getCount() {
        return languages.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the boxed position, not the name; the click listener reads names from the static
        // list instead.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) 
    {
        View vi = view;
        LanguageViewHolder holder ;
        if (view != null) {
        	// A recycled row carries its holder in its tag, so no findViewById is needed on
        	// rebind.
        	holder = (LanguageViewHolder) vi.getTag();
            AppState.log("TED Lang Image= " + i);
        } else {
            vi = inflater.inflate(LayoutIds.lang_list_item, null);
            
            holder = new LanguageViewHolder();
            holder.languageText = (TextView) vi.findViewById(ViewIds.languageText);
            holder.flagView = (ImageView) vi.findViewById(ViewIds.newImageView);
            vi.setTag(holder);
            AppState.log("TED Lang Image= " + i);
        }

        // Reset to white first, because a recycled row may still be yellow from an earlier
        // highlight.
        holder.languageText.setTextColor(Color.WHITE);
        if (selectedLanguage != null) {
	        // The compare ignores case, so "english" matches "English"; a null selection
	        // highlights no row.
	        if (((String) languages.get(i)).equalsIgnoreCase(selectedLanguage)) { 
	        	holder.languageText.setTextColor(Color.YELLOW); // highlight the selected language
	        }
        }
        holder.languageText.setText((String)languages.get(i));

        return vi;
    }

    public final void setSelectedLanguage(final String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }
}
