/*
 * Posted to an OnScreenHelp's handler, it takes the help window's current view off screen.
 */
package com.belrelia.video;

final class HelpHideRunnable implements Runnable
{
    final OnScreenHelp hint;

    HelpHideRunnable(OnScreenHelp v)
    {
        hint = v;
    }

    @Override
    public final void run()
    {
        hint.removeView();
    }
}
