/*
 * Dialog button handler that starts UpdateService through the held activity's context; it neither
 * dismisses the dialog nor passes any extras to the service.
 */
package com.obretia.app.dailysentence;

import android.content.DialogInterface;
import android.content.Intent;

/**
 *
 * 启动更新服务
 */
final class StartUpdateListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    StartUpdateListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, UpdateService.class);
        activity.startService(intent);
    }
}
