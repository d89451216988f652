/*
 * Click listener that finishes the about activity it holds, closing that screen when the bound
 * view is tapped.
 */
package com.obretia.app.dailysentence;

import android.view.View;

final class AboutCloseListener implements View.OnClickListener {
    final aboutActivity activity;

    AboutCloseListener(aboutActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
