/*
 * Posted by OnScreenHelp.show, it swaps the pending help view into its window. It removes the
 * current view, copies gravity, offsets and margins from the OnScreenHelp into its layout params,
 * and adds the view through the window manager.
 */
package com.belrelia.video;

import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

final class HelpShowRunnable implements Runnable
{
    final OnScreenHelp hint;

    HelpShowRunnable(OnScreenHelp v)
    {
        hint = v;
    }

    @Override
    public final void run()
    {
        // Skips all work when the pending view is already the one shown.
        if (hint.currentView != hint.pendingView)
        {
            hint.removeView();

            hint.currentView = hint.pendingView;
            int hintGravity = hint.gravity;
            hint.params.gravity = hintGravity;
            // A FILL gravity on an axis gets weight 1 so the window stretches along that axis.
            if ((hintGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL)
            {
                hint.params.horizontalWeight = 1.0f;
            }
            if ((hintGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL)
            {
                hint.params.verticalWeight = 1.0f;
            }
            hint.params.x = hint.xOffset;
            hint.params.y = hint.yOffset;
            hint.params.verticalMargin = hint.verticalMargin;
            hint.params.horizontalMargin = hint.horizontalMargin;
            if (hint.currentView.getParent() != null)
            {
                hint.windowManager.removeView(hint.currentView);
            }
            // Failures while adding are logged and swallowed, so the handler's thread keeps
            // running; the bad-token case also prints a stack trace.
            try {
                hint.windowManager.addView(hint.currentView, hint.params);
            }
            catch(WindowManager.BadTokenException e) {
            	e.printStackTrace();
            	Log.e("OnScreenHint", "Help Window not found.");
            }
            catch(Exception e) {
            	Log.e("OnScreenHint", "Help Window not found.");
            }
        }
    }
}
