/*
 * Reacts to the two tab-switch broadcasts that MainTabActivity registers it for, moving that
 * activity to the first or the second tab. For each one it resets all three icons, marks and
 * animates the chosen icon, records its id in MainTabActivity.selected, paints the bar with
 * selectTab and turns the pager to the matching page.
 */
package com.obretia.app.dailysentence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obretia.app.dailysentence.image2.AppUtils;

public class MainTabBroadcastReceiver extends BroadcastReceiver {
    /**
     * Its package-visible icon, animation and pager fields are written directly.
     */
    final MainTabActivity activity;

    public MainTabBroadcastReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (intent.getAction().equals(AppUtils.actionMainTabForLearnBc)) {
            activity.firstTabIcon.setBackgroundResource(R.drawable.base_icon_unsel);
            activity.secondTabIcon.setBackgroundResource(R.drawable.resource_icon_unsel);
            activity.thirdTabIcon.setBackgroundResource(R.drawable.setting_icon_unsel);
            activity.firstTabIcon.setBackgroundResource(R.drawable.base_icon_sel);
            activity.firstTabIcon.startAnimation(activity.iconAnimation);
            MainTabActivity.selected = R.id.main_first_tab_icon;
            // selectTab counts tabs from 1 while setCurrentItem counts pages from 0, so tab 1
            // pairs with page 0.
            activity.selectTab(1);
            activity.viewPager.setCurrentItem(0);
        } else if (intent.getAction().equals(AppUtils.actionToMy)) {
            activity.firstTabIcon.setBackgroundResource(R.drawable.base_icon_unsel);
            activity.secondTabIcon.setBackgroundResource(R.drawable.resource_icon_unsel);
            activity.thirdTabIcon.setBackgroundResource(R.drawable.setting_icon_unsel);
            activity.secondTabIcon.setBackgroundResource(R.drawable.resource_icon_sel);
            activity.secondTabIcon.startAnimation(activity.iconAnimation);
            MainTabActivity.selected = R.id.main_second_tab_icon;
            // This also sends actionToSentenceHistory if the second tab was not already current.
            activity.selectTab(2);
            activity.viewPager.setCurrentItem(1);
        }
    }
}
