/*
 * Keeps the tab bar in step with ViewPager swipes. When a page is selected, it calls
 * clearTabSelection, highlights and animates the matching icon, stores its id in the static
 * selected field and calls selectTab with a one-based number. The second page needs network and a
 * login. lastPage remembers the last page that was accepted, so a refused swipe can be undone.
 */
package com.obretia.app.dailysentence;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.obretia.app.dailysentence.image2.AppUtils;

/**
 *
 * 页面切换
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainTabActivity activity;

    /**
     * Index of the last accepted page; it starts at 0 and changes only after a tab is fully
     * selected.
     */
    private int lastPage;

    public TabPageChangeListener(MainTabActivity mainTabActivity) {
        activity = mainTabActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Any position other than 0, 1 or 2 is ignored.
        switch (position) {
            case 0:
                MainTabActivity.clearTabSelection(activity);
                activity.firstTabIcon.setBackgroundResource(R.drawable.icon_ds_hoover);
                activity.firstTabIcon.startAnimation(activity.iconAnimation);
                MainTabActivity.selected = (activity.firstTabIcon.getId());
                // selectTab takes 1 to 3 while pager positions run 0 to 2, so position 0 maps to
                // tab 1.
                activity.selectTab(1);
                activity.viewPager.setCurrentItem(0);
                lastPage = position;
                break;
            case 1:
                // Without network the pager jumps back, for example from 1 to a lastPage of 0, and
                // a short toast explains why.
                if (!AppUtils.isNetworkAvailable()) {
                    activity.viewPager.setCurrentItem(lastPage);
                    Toast.makeText(activity, activity.getString(R.string.strNetStop), Toast.LENGTH_SHORT).show();
                } else if (AppUtils.isLoggedIn(activity)) {
                    MainTabActivity.clearTabSelection(activity);
                    activity.secondTabIcon.setBackgroundResource(R.drawable.icon_fav_hoover);
                    activity.secondTabIcon.startAnimation(activity.iconAnimation);
                    MainTabActivity.selected = (activity.secondTabIcon.getId());
                    activity.selectTab(2);
                    activity.viewPager.setCurrentItem(1);
                    lastPage = position;
                } else {
                    // lastPage is left unchanged here, so it still names the page shown before
                    // this swipe.
                    activity.showLoginDialog(lastPage);
                }
                break;
            case 2:
                MainTabActivity.clearTabSelection(activity);
                activity.thirdTabIcon.setBackgroundResource(R.drawable.ic_pm);
                activity.thirdTabIcon.startAnimation(activity.iconAnimation);
                MainTabActivity.selected = (activity.thirdTabIcon.getId());
                activity.selectTab(3);
                activity.viewPager.setCurrentItem(2);
                lastPage = position;
                break;
        }
    }

}
