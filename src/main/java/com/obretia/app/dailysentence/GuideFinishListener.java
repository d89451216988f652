/*
 * Click listener for the dismiss button on the last guide page; it finishes the activity that the
 * helper holds.
 */
package com.obretia.app.dailysentence;

import android.view.View;

final class GuideFinishListener implements View.OnClickListener {
    final GuidePageHelper helper;

    GuideFinishListener(GuidePageHelper guidePageHelper) {
        helper = guidePageHelper;
    }

    public final void onClick(View view) {
        helper.activity.finish();
    }
}
