/*
 * Dialog in the NewDialog style that shows a title above a ProgressBar. show builds, displays and
 * returns it, and the caller dismisses it. The private constructor leaves show as the only way to
 * create one.
 */
package com.belrelia.video.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.belrelia.video.StyleIds;

public final class ProgressDialog2 extends Dialog {
	
    public static ProgressDialog2 show(Context context, CharSequence title) {
        ProgressDialog2 dialog = new ProgressDialog2(context);
        dialog.setTitle(title);
        // The back button can cancel it, and since no cancel listener is installed nothing else
        // runs.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(null);
        
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        		ViewGroup.LayoutParams.WRAP_CONTENT);
        
        dialog.addContentView(new ProgressBar(context), layout);
        dialog.show();
        
        return dialog;
    }
    
    private ProgressDialog2(Context context) {
    	super(context, StyleIds.NewDialog);	
    }
}
