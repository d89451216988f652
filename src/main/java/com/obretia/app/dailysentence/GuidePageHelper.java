/*
 * Decides, when constructed, what an activity shows first: either the given content view or a
 * five-page swipeable guide. For the guide it inflates the pager layout and the pages, wires the
 * last page's two buttons to GuideStartListener and GuideFinishListener, and attaches a
 * GuidePagerAdapter. Later the start listener swaps in contentView and the finish listener ends
 * the activity. Both listeners read the package-visible activity and contentView fields, which the
 * constructor sets before it creates them.
 */
package com.obretia.app.dailysentence;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public final class GuidePageHelper {
    private int mode;
    /**
     * Package-visible; GuideStartListener and GuideFinishListener read it.
     */
    Activity activity;
    /**
     * Set directly for any guideType other than 1, and set by GuideStartListener once the guide is
     * left.
     */
    View contentView;
    /**
     * Preference key built from the prefix "ifStart"; for guideType 0 the app version code is
     * appended, so a version code of 12 gives "ifStart12".
     */
    private String guideKey;
    private List pages;
    /**
     * Set only for guideType 1 and null otherwise.
     */
    public View rootView;
    private ViewPager pager;

    /**
     * guideType 0 shows the content directly, 1 shows the five-page guide, and any other value
     * shows the content; mode decides which buttons the last guide page shows.
     */
    public GuidePageHelper(Activity activity, View contentView, int guideType, int mode) {
        guideKey = "ifStart";
        this.activity = activity;
        this.contentView = contentView;
        this.mode = mode;
        if (guideType == 0) {
            try {
                // If the package lookup fails, the stack trace is printed and the key keeps only
                // the prefix.
                guideKey += this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The stored guide flag is read, but the guide is not shown in this mode.
            activity.getSharedPreferences("Guide", Activity.MODE_PRIVATE).getBoolean(guideKey, false);
            this.activity.setContentView(contentView);
        } else if (guideType == 1) {
            rootView = this.activity.getLayoutInflater().inflate(com.obretia.app.dailysentence.R.layout.view_guide, null);
            this.pages = new ArrayList();
            LayoutInflater inflater = this.activity.getLayoutInflater();
            // The pager is looked up in rootView, because the activity has no content view yet at
            // this point.
            pager = (ViewPager) rootView.findViewById(com.obretia.app.dailysentence.R.id.ViewPager01);
            pages.add(inflater.inflate(com.obretia.app.dailysentence.R.layout.view_guide_item1, null));
            pages.add(inflater.inflate(com.obretia.app.dailysentence.R.layout.view_guide_item2, null));
            pages.add(inflater.inflate(com.obretia.app.dailysentence.R.layout.view_guide_item3, null));
            pages.add(inflater.inflate(com.obretia.app.dailysentence.R.layout.view_guide_item4, null));
            // The fifth page is kept in its own variable so its buttons can get listeners and
            // visibility before it is added to the list.
            View page5 = inflater.inflate(com.obretia.app.dailysentence.R.layout.view_guide_item5, null);
            Button startButton = (Button) page5.findViewById(com.obretia.app.dailysentence.R.id.btnStart);
            startButton.setOnClickListener(new com.obretia.app.dailysentence.GuideStartListener(this));
            Button dismissButton = (Button) page5.findViewById(com.obretia.app.dailysentence.R.id.button2);
            dismissButton.setOnClickListener(new com.obretia.app.dailysentence.GuideFinishListener(this));
            // Mode 0 shows the start button and its text and hides the dismiss button; mode 1 does
            // the reverse; any other mode keeps the visibility the layout defines.
            if (this.mode == 0) {
                page5.findViewById(com.obretia.app.dailysentence.R.id.btnStart).setVisibility(View.VISIBLE);
                page5.findViewById(com.obretia.app.dailysentence.R.id.textView01).setVisibility(View.VISIBLE);
                page5.findViewById(com.obretia.app.dailysentence.R.id.button2).setVisibility(View.GONE);
            } else if (this.mode == 1) {
                page5.findViewById(com.obretia.app.dailysentence.R.id.btnStart).setVisibility(View.GONE);
                page5.findViewById(com.obretia.app.dailysentence.R.id.textView01).setVisibility(View.GONE);
                page5.findViewById(com.obretia.app.dailysentence.R.id.button2).setVisibility(View.VISIBLE);
            }
            pages.add(page5);
            // The adapter receives this same list instance, so the list is complete before this
            // call: five pages, in order.
            pager.setAdapter(new com.obretia.app.dailysentence.GuidePagerAdapter(this, this.pages));
            pager.setCurrentItem(0);
            // The guide is shown now; the content view appears only after the start button is
            // tapped.
            this.activity.setContentView(rootView);
        } else {
            this.activity.setContentView(contentView);
        }
    }
}
