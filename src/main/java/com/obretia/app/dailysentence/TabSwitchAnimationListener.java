/*
 * Adds nothing to TabAnimationListener except a second reference to the same activity.
 */
package com.obretia.app.dailysentence;

/**
 *
 * 监听器类
 */
final class TabSwitchAnimationListener extends TabAnimationListener {
    final MainTabActivity mainTabActivity;

    TabSwitchAnimationListener(MainTabActivity activity) {
        super(activity);
        this.mainTabActivity = activity;
    }
}
