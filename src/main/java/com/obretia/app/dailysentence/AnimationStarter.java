/*
 * Runnable that, when run, starts the activity's playAnimation through that activity's
 * startAnimation.
 */
package com.obretia.app.dailysentence;

final class AnimationStarter implements Runnable {
    final PickTileClickActivity activity;

    AnimationStarter(PickTileClickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startAnimation(this.activity.playAnimation);
    }
}
