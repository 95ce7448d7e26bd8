package com.belrelia.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Shows caption text in its own window above the player, in the manner of
 * {@link android.widget.Toast}.
 * 
 * <p>
 * The following code shows how the OnScreenCaption class can be used:
 * 
 * <pre>
 * OnScreenCaption caption = OnScreenCaption.makeText(this, getText(R.string.operation_status));
 * caption.show();
 * </pre>
 * 
 * @see android.widget.Toast
 */
public final class OnScreenCaption {
    /**
     * These are static, so each makeText call replaces them. They always belong to the caption
     * made most recently, and CaptionShowRunnable reads captionView for its height.
     */
    public static View captionView;
    public static TextView messageView;
    public static TextView subMessageView;

    final Context context;
    final WindowManager windowManager;

    View currentView;
    View pendingView;
    /**
     * Placement defaults. CaptionShowRunnable recomputes x and y on every show.
     */
    int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    int xOffset;
    int yOffset;
    float horizontalMargin;
    float verticalMargin;
    /**
     * Position last computed by CaptionShowRunnable and copied into params.
     */
    int windowX;
    int windowY;

    final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

    /**
     * Bound to the looper of the thread that constructs the caption. That thread must have a
     * looper, and every window change runs on it.
     */
    private final Handler handler = new Handler();

    /**
     * Construct an empty OnScreenCaption object. Instances are created with
     * {@link #makeText(Context, CharSequence)}.
     * 
     * @param context
     *            The context to use. Usually your {@link android.app.Activity}
     *            object.
     */
    private OnScreenCaption(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        xOffset = context.getResources().getDimensionPixelSize(R.dimen.screen_caption_x_offset);
        yOffset = context.getResources().getDimensionPixelSize(R.dimen.screen_caption_y_offset);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // viewMode 1 stretches the caption across the width. Any other mode wraps it to its text.
        if (VideoPlayer.viewMode == 1) {
            params.width = WindowManager.LayoutParams.FILL_PARENT;
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // NOT_FOCUSABLE leaves key input with the player window.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSPARENT;
        params.windowAnimations = R.style.Animation_OnScreenHint;
        // A panel window needs a live app window token. Without one, addView throws
        // BadTokenException, which CaptionShowRunnable catches.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.setTitle("OnScreenCaption");
    }

    /**
     * Show the view.
     */
    public final void show() {
        if (pendingView == null) {
            throw new RuntimeException("setView must have been called");
        }

        // Returns at once and the window appears later. Repeated calls before the post runs all
        // show the latest pendingView.
        handler.post(mShow);
    }

    /**
     * Close the view if it's showing.
     */
    public final void hide() {
        handler.post(mHide);
    }

    /**
     * One runnable per instance, reused for every post.
     */
    private final Runnable mShow = new CaptionShowRunnable(OnScreenCaption.this);
    private final Runnable mHide = new CaptionHideRunnable(OnScreenCaption.this);

    /**
     * Does nothing when no view is current. The view is detached only if still attached, and
     * currentView is always cleared so the next show re-adds it.
     */
    final void removeView() {
        if (currentView != null) {
            if (currentView.getParent() != null) {
                windowManager.removeView(currentView);
            }
            currentView = null;
        }
    }

    /**
     * Make a caption that contains the caption layout's text views.
     * 
     * @param context
     *            The context to use. Usually your {@link android.app.Activity}
     *            object.
     * @param text
     *            The text to show. Can be formatted text.
     * 
     */
    public static OnScreenCaption makeText(Context context, CharSequence text) {

        OnScreenCaption caption = new OnScreenCaption(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent so that it can become the root of its own window.
        captionView = inflater.inflate(R.layout.on_screen_caption, null);
        captionView.setBackgroundColor(VideoPlayer.captionBackgroundColor);
        messageView = (TextView) captionView.findViewById(R.id.message);
        subMessageView = (TextView) captionView.findViewById(R.id.message2);
        // Only the first line is set here. message2 stays as the layout leaves it until
        // setSubMessage is called.
        messageView.setText(text);
        caption.pendingView = captionView;
        return caption;
    }

    /**
     * Update the text in a Caption that was previously created using
     * {@link #makeText}.
     * 
     * @param s
     *            The new text for the Caption.
     */
    public final void setMessage(CharSequence s) {
        // Changes pendingView, which is also the shown view after show, so the text updates on
        // screen.
        if (pendingView == null) {
            throw new RuntimeException("This OnScreenHint was not created with " + "OnScreenHint.makeText()");
        }
        TextView tv = (TextView) pendingView.findViewById(R.id.message);
        if (tv == null) {
            throw new RuntimeException("This OnScreenHint was not created with " + "OnScreenHint.makeText()");
        }
        tv.setText(s);
    }

    /**
     * Sets the second line, message2, under the same preconditions as setMessage.
     */
    public final void setSubMessage(CharSequence s) {
        if (pendingView == null) {
            throw new RuntimeException("This OnScreenHint was not created with " + "OnScreenHint.makeText()");
        }
        TextView tv = (TextView) pendingView.findViewById(R.id.message2);
        if (tv == null) {
            throw new RuntimeException("This OnScreenHint was not created with " + "OnScreenHint.makeText()");
        }
        tv.setText(s);
    }
}
