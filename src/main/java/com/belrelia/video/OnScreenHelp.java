package com.belrelia.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows a help view in its own window above the player, in the manner of
 * {@link android.widget.Toast}.
 * 
 * @see android.widget.Toast
 */
public final class OnScreenHelp
{
    final Context context;
    final WindowManager windowManager;

    View currentView;
    View pendingView;
    int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    int xOffset;
    int yOffset;
    float horizontalMargin;
    float verticalMargin;

    final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

    /**
     * Bound to the looper of the thread that constructs the object, and every window change runs
     * there.
     */
    private final Handler handler = new Handler();

    /**
     * Construct an empty OnScreenHelp object. {@link #pendingView} must be set
     * before {@link #show()} is called.
     * 
     * @param context
     *            The context to use. Usually your {@link android.app.Activity}
     *            object.
     */
    public OnScreenHelp(Context context)
    {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Only the y offset comes from resources. xOffset stays 0 unless assigned.
        yOffset = context.getResources().getDimensionPixelSize(R.dimen.screen_help_y_offset);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // TRANSLUCENT, where the caption window uses TRANSPARENT.
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.Animation_OnScreenHint;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.setTitle("OnScreenHint");
    }

    /**
     * Show the view.
     */
    public final void show()
    {
        if (pendingView == null)
        {
            throw new RuntimeException("setView must have been called");
        }

        // Returns at once and the window appears when the post runs.
        handler.post(mShow);
    }

    /**
     * Close the view if it's showing.
     */
    public final void hide()
    {
        handler.post(mHide);
    }

    private final Runnable mShow = new HelpShowRunnable(OnScreenHelp.this);
    private final Runnable mHide = new HelpHideRunnable(OnScreenHelp.this);

    /**
     * Does nothing when no view is current. currentView is always cleared so the next show re-adds
     * the view.
     */
    final void removeView()
    {
        if (currentView != null)
        {
            if (currentView.getParent() != null)
            {
                windowManager.removeView(currentView);
            }
            currentView = null;
        }
    }

}
