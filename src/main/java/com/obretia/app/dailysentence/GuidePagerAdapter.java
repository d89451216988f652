/*
 * Pager adapter over a fixed list of page views that are already inflated. Each page object is the
 * view itself, so instantiateItem adds the view to the pager and returns it, and destroyItem
 * removes it again.
 */
package com.obretia.app.dailysentence;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {
    public List pages;
    final GuidePageHelper helper;

    public GuidePagerAdapter(GuidePageHelper guidePageHelper, List pages) {
        helper = guidePageHelper;
        this.pages = pages;
    }

    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }

    public final void finishUpdate(View container) {
    }

    public final int getCount() {
        return pages.size();
    }

    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pages.get(position), 0);
        return pages.get(position);
    }

    public final boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No state is saved, and restoreState restores nothing.
     */
    public final Parcelable saveState() {
        return null;
    }

    public final void startUpdate(View container) {
    }
}
