/*
 * Dispatches taps on the settings list by position. Position 0 opens the account screen or a login
 * prompt, and position 3 opens the feedback screen. Positions 1 and 2 show the settings activity's
 * managed dialogs 1 and 2, the same ids that AutoReadDialogListener and ExerciseDialogListener
 * remove. Any other position does nothing.
 */
package com.obretia.app.dailysentence;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.umeng.fb.UMFeedbackService;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;

    SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Built for every tap but used only by position 0.
        Intent intent = new Intent();
        switch (position) {
            case 3:
            {
                UMFeedbackService.setGoBackButtonVisible();
                // The feedback listener is registered before the feedback screen opens, so a
                // submit can attach the user name.
                UMFeedbackService.setFeedBackListener(new com.obretia.app.dailysentence.FeedbackListener(this));
                UMFeedbackService.openUmengFeedbackSDK(activity);
                break;
            }
            default:
            {
                break;
            }
            case 1:
                activity.showDialog(1);
                break;

            case 2:
                activity.showDialog(2);
                break;
            case 0:
            {
                // A logged-in user goes straight to AccountActivity, and the break skips the login
                // prompt below.
                if (AppUtils.isLoggedIn(activity)) {
                    intent.setClass(activity, com.obretia.app.dailysentence.AccountActivity.class);
                    activity.startActivity(intent);
                    break;
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                // The positive button opens the login screen through LoginDialogConfirmListener;
                // the negative button does nothing.
                dialog.setTitle(activity.getString(com.obretia.app.dailysentence.R.string.message_prompt_login)).setPositiveButton(activity.getString(com.obretia.app.dailysentence.R.string.action_login), new LoginDialogConfirmListener(this)).setNegativeButton(activity.getString(com.obretia.app.dailysentence.R.string.action_cancel), new LoginDialogCancelListener(this));
                dialog.create().show();
                break;
            }
        }
    }
}
