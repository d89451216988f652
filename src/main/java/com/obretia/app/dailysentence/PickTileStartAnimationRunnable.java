/*
 * Runnable whose run passes the activity's playAnimation field to its startAnimation method, on
 * whatever thread runs it.
 */
package com.obretia.app.dailysentence;

final class PickTileStartAnimationRunnable implements Runnable {
    final PickTileActivity activity;

    PickTileStartAnimationRunnable(PickTileActivity picktileactivity)
    {
        super();
        activity = picktileactivity;
    }

    @Override
    public final void run()
    {
        activity.startAnimation(activity.playAnimation);
    }
}
