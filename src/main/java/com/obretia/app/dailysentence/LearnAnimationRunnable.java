/*
 * Runnable whose run starts the play animation of the learn activity it holds, so that start can
 * be posted to a handler.
 */
package com.obretia.app.dailysentence;

final class LearnAnimationRunnable implements Runnable {
    final LearnActivity activity;

    LearnAnimationRunnable(LearnActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.startAnimation(activity.playAnimation);
    }
}
