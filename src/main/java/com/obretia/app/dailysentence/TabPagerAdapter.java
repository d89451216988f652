package com.obretia.app.dailysentence;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 *
 * Tab页面适配器
 */
public final class TabPagerAdapter extends PagerAdapter {

    /**
     * The Items.
     */
    public List items;

    final MainTabActivity activity;

    /**
     * @param mainTabActivity
     *            the activity
     * @param mTab
     *            all items
     */
    public TabPagerAdapter(MainTabActivity mainTabActivity,
                           List mTab) {
        super();
        activity = mainTabActivity;
        items = mTab;
    }

    /**
     * Removes the view stored at that position; items must still hold it when this is called.
     */
    @Override
    public final void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) items.get(arg1));
    }

    @Override
    public final void finishUpdate(View arg0) {
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Each page object is its own view, which isViewFromObject relies on by comparing identity.
     */
    @Override
    public final Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView((View) items.get(arg1), 0);
        return items.get(arg1);
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public final void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    /**
     * Returning null means no adapter state is kept across restarts.
     */
    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(View arg0) {
    }

}
