/*
 * Toggles the activity's shared enabled flag each time a tab animation starts. When the animation
 * ends, it loads the next one, top_out if the flag is now false or top_in otherwise, and
 * reattaches itself so the cycle continues.
 */
package com.obretia.app.dailysentence;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 *
 * tab切换时动画
 */
class TabAnimationListener implements Animation.AnimationListener {
    final MainTabActivity activity;

    TabAnimationListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!activity.enabled) {
            activity.tabAnimation = AnimationUtils.loadAnimation(activity, R.anim.top_out);
        } else {
            activity.tabAnimation = AnimationUtils.loadAnimation(activity, R.anim.top_in);
        }
        activity.tabAnimation.setAnimationListener(this);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Example: enabled starts true, flips to false here, so the end handler loads top_out;
        // that one flips it back to true and leads to top_in.
        if (activity.enabled) {
            activity.enabled = false;
        } else {
            activity.enabled = true;
        }
    }

}
