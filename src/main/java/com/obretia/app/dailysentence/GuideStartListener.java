/*
 * Click listener for the guide's start button; it replaces the guide with the helper's content
 * view in the same activity.
 */
package com.obretia.app.dailysentence;

import android.view.View;

final class GuideStartListener implements View.OnClickListener {
    final GuidePageHelper helper;

    GuideStartListener(GuidePageHelper guidePageHelper) {
        helper = guidePageHelper;
    }

    public final void onClick(View view) {
        helper.activity.setContentView(helper.contentView);
    }
}
