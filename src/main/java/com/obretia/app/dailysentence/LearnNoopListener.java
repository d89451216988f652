/*
 * Dialog click listener that holds the learn activity but takes no action when clicked.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;

final class LearnNoopListener implements android.content.DialogInterface.OnClickListener {
    final LearnActivity activity;

    LearnNoopListener(LearnActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int id) {

    }
}
