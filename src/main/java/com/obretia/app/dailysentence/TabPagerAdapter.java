/*
 * Feeds a fixed list of prebuilt page views to a ViewPager. Each page is added to the container
 * when instantiated and removed when destroyed, and the view itself serves as the page key. Every
 * list element must be a View for the casts to hold. No paging state is saved or restored.
 */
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
     * @param pages
     *            all items
     */
    public TabPagerAdapter(MainTabActivity mainTabActivity,
                           List pages) {
        super();
        activity = mainTabActivity;
        items = pages;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) items.get(position));
    }

    @Override
    public final void finishUpdate(View container) {
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Adding at child index 0 and returning the same view lets isViewFromObject match page and key
     * by identity.
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) items.get(position), 0);
        return items.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        // Returning null stores no adapter state, so restoreState has nothing to read.
        return null;
    }

    @Override
    public final void startUpdate(View container) {
    }

}
