/*
 * List adapter that shows the caption script rows of VideoPlayer.scriptCursor, with a fast-scroll
 * alphabet index over the example column. The constructor and changeCursor look up the DAY,
 * KEY_EXAMPLE, KE_MN, KW_REF_D and KW_REF_MP3 column indexes, and store several of them in static
 * VideoPlayer fields that bindView then reads. newView caches each row's text views in a
 * ViewHolder tag, and bindView fills them according to VideoPlayer.captionMode. getView then
 * recolours the row, highlighting the position equal to CaptionScheduler.cursorIndex and the A and
 * B marks. Cursor, mode and highlight settings are shared through VideoPlayer's static state.
 */
package com.belrelia.video;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.belrelia.ted.StringIds;
import com.belrelia.video.scripts.CaptionScheduler;
import com.belrelia.video.utils.IntentUtils;

public final class PlaylistCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {
    /**
     * Index of the DAY column; its long value is divided by 1000 before it is formatted as a
     * duration.
     */
    private int dayColumnIndex;
    /**
     * Index of the KW_REF_MP3 column, whose text goes into the study icon view.
     */
    private int mp3ColumnIndex;
    private boolean loaded = false;
    private VideoPlayer player;
    /**
     * Created on the first non-null cursor in bindColumns and only re-pointed at later cursors.
     */
    private AlphabetIndexer indexer;
    private AsyncQueryHandler queryHandler;
    private BitmapDrawable background;
    private String queryFilter = null;
    /**
     * Example text colour for rows that are not the current caption, taken from the platform
     * secondary_text_dark resource.
     */
    private int defaultTextColor;
    /**
     * Colour of the KE_MN line on non-current rows in caption modes 12 and 123; it is distinct
     * from VideoPlayer.highlightColor.
     */
    private int highlightColor;
    /**
     * Duration text colour for every row except marked rows in mark mode 1.
     */
    private int accentColor;
    /**
     * refText, exampleText, mnText, mp3Text and durationText are per-row scratch values that every
     * bindView call overwrites.
     */
    private String refText;

    private final Drawable playingIcon;

    private String exampleText;

    private String mnText;

    private String mp3Text;
    private String durationText;
    
    /**
     * Column indexes are bound from VideoPlayer.scriptCursor rather than from the c argument.
     */
    PlaylistCursorAdapter(Context context, VideoPlayer player, int layout, Cursor c,
            String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.player = player;
        this.queryHandler = null;

        Resources r = context.getResources();
        this.playingIcon = r.getDrawable(DrawableIds.indicator_ic_mp_playing_list);

        Bitmap b = BitmapFactory.decodeResource(r, DrawableIds.tempos_g1_l2);
        background = new BitmapDrawable(context.getResources(), b);
        background.setFilterBitmap(false);
        background.setDither(false);

        defaultTextColor = VideoPlayer.context.getResources().getColor(android.R.color.secondary_text_dark);
        highlightColor = VideoPlayer.context.getResources().getColor(ColorIds.color_ff6699cc);
        accentColor = VideoPlayer.context.getResources().getColor(ColorIds.color_ff6699cc);
        bindColumns(VideoPlayer.scriptCursor);
    }

    /**
     * Looks up all five columns by name, throwing IllegalArgumentException if any is missing; a
     * null cursor changes nothing and keeps the previous indexes.
     */
    private void bindColumns(Cursor c) {
        if (c != null) {
            dayColumnIndex = c.getColumnIndexOrThrow("DAY");
            
            VideoPlayer.exampleColumn = c.getColumnIndexOrThrow("KEY_EXAMPLE");

            VideoPlayer.mnColumn = c.getColumnIndexOrThrow("KE_MN");
            VideoPlayer.refColumn = c.getColumnIndexOrThrow("KW_REF_D");
            mp3ColumnIndex = c.getColumnIndexOrThrow("KW_REF_MP3");

            // The indexer's sections come from the fast_scroll_alphabet string and are matched
            // against the KEY_EXAMPLE column.
            if (indexer != null) indexer.setCursor(c);
            else indexer = new AlphabetIndexer(c, VideoPlayer.exampleColumn,
                    VideoPlayer.context.getString(StringIds.fast_scroll_alphabet));
        }
    }

    /**
     * Replaces the held player; bindView and getView read VideoPlayer's static fields, not this
     * one.
     */
    public final void setPlayer(VideoPlayer player) {
        this.player = player;
    }

    @SuppressWarnings("deprecation")
	@Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = super.newView(context, cursor, parent);

        // Finds the five text views once per inflated row and keeps them in the tag, so bindView
        // skips findViewById on each rebind.
        ViewHolder vh = new ViewHolder();
        vh.script1View = (TextView) v.findViewById(ViewIds.script1);
        vh.script2View = (TextView) v.findViewById(ViewIds.script2);
        vh.script3View = (TextView) v.findViewById(ViewIds.script3);
        vh.script4View = (TextView) v.findViewById(ViewIds.script4);
        vh.studyIconView = (TextView) v.findViewById(ViewIds.study_icon_text);
        v.setTag(vh);

        return v;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ViewHolder vh = (ViewHolder) view.getTag();

        mp3Text = cursor.getString(mp3ColumnIndex);
        long time = cursor.getLong(dayColumnIndex);

		// For example, a DAY value of 65000 is passed to formatTime as 65.
		durationText = VideoControlPanel.formatTime(VideoPlayer.context, time/1000);
		
        vh.script1View.setText(durationText);
        vh.studyIconView.setText(mp3Text);
        
        // captionMode 2 hides the example and shows KE_MN; 12 and 123 show the example, KE_MN and
        // the reference; 1 shows only the example. Any other value leaves a recycled row's
        // captions as they were last bound.
        switch (VideoPlayer.captionMode) {
			case 2:
				vh.script2View.setVisibility(View.GONE);
				vh.script4View.setText(null);
				
		        mnText = cursor.getString(VideoPlayer.mnColumn);
		        // A null KE_MN becomes an empty string; any other value gets a trailing newline.
		        if (mnText == null) {
		            mnText = "";
		        } else {
		            mnText = mnText + "\n";
		        }
		        vh.script3View.setText(mnText);
				
				break;

			case 12:
			case 123:
				vh.script2View.setVisibility(View.VISIBLE);
				
				exampleText = cursor.getString(VideoPlayer.exampleColumn);
				mnText = cursor.getString(VideoPlayer.mnColumn);
		        if (mnText == null) {
		            mnText = "";
		        } else {
		            mnText = mnText + "\n";
		        }
		        refText = cursor.getString(VideoPlayer.refColumn);

		        vh.script2View.setText(exampleText);
		        vh.script3View.setText(mnText);
		        vh.script4View.setText(refText);				
				
				break;
				
			case 1:
				vh.script2View.setVisibility(View.VISIBLE);
				vh.script3View.setText(null);
				vh.script4View.setText(null);
				exampleText = cursor.getString(VideoPlayer.exampleColumn);
		        // On API 11 and later with playerType 3 or 4, the example gets the same
		        // null-to-empty and trailing-newline treatment; otherwise it is set exactly as
		        // read.
		        if (Build.VERSION.SDK_INT >= 11
		        		&& (VideoPlayer.playerType == 3
		        		|| VideoPlayer.playerType == 4)) {
		            if (exampleText == null) {
		                exampleText = "";
		            } else {
		                exampleText = exampleText + "\n";
		            }        	
		        }
		        vh.script2View.setText(exampleText);
				
				break;
        
		}
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // super.getView runs newView and bindView first, so the colours set below override
        // anything set there.
        View view = super.getView(position, convertView, parent);

        TextView example = ((TextView)view.findViewById(ViewIds.script2));
        TextView mnView = ((TextView)view.findViewById(ViewIds.script3));
    	
        // For the current caption row in mode 12, the example uses VideoPlayer.highlightColor and
        // the KE_MN line uses highlightSubColor; in mode 1 the KE_MN colour is left unchanged.
        if (position == CaptionScheduler.cursorIndex) {
        	example.setTextColor(VideoPlayer.highlightColor);
            if (VideoPlayer.captionMode == 2)	
            	mnView.setTextColor(VideoPlayer.highlightColor);
            else if (VideoPlayer.captionMode == 12 || VideoPlayer.captionMode == 123)
            	mnView.setTextColor(VideoPlayer.highlightSubColor);
            
        } else {
        	// Non-current rows get defaultTextColor for the example. The KE_MN line uses
        	// defaultTextColor in mode 2 and this adapter's highlightColor in modes 12 and 123.
        	example.setTextColor(defaultTextColor);
            if (VideoPlayer.captionMode == 2)	
            	mnView.setTextColor(defaultTextColor);
            else if (VideoPlayer.captionMode == 12 || VideoPlayer.captionMode == 123)
            	mnView.setTextColor(highlightColor);
        }    	
    	
        TextView durView = ((TextView)view.findViewById(ViewIds.script1));
        
		// In markMode 1 the rows at markIndexA and markIndexB get red duration text. Every other
		// case sets accentColor, which also resets recycled rows.
		if(VideoPlayer.markMode == 1) {
			if(position == VideoPlayer.markIndexA || position == VideoPlayer.markIndexB) {
				durView.setTextColor(Color.RED);
			}
			else {
				durView.setTextColor(accentColor);
			}
		}
		else {
			durView.setTextColor(accentColor);
		}
		
        return view;
    }

    @Override
    public final void changeCursor(Cursor cursor) {
        if (cursor != VideoPlayer.scriptCursor) {
            VideoPlayer.scriptCursor = cursor;
            bindColumns(cursor);
            super.changeCursor(cursor);
        }
	    // The shared cursor and the column indexes are updated before the superclass switches to
	    // the cursor.
	    VideoPlayer.scriptCursor = cursor;
        bindColumns(cursor);
        super.changeCursor(cursor);
    }

    @Override
    public final Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        return null;
    }

    @Override
    public final int getPositionForSection(int section) {
        // Delegates to the AlphabetIndexer, which exists only after a non-null cursor has been
        // bound.
        return indexer.getPositionForSection(section);
    }

    @Override
    public final int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public final Object[] getSections() {
        return indexer.getSections();
    }
}
