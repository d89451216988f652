package com.obretia.app.dailysentence;

import android.content.DialogInterface;

final class BaseNoOpDialogListener implements android.content.DialogInterface.OnClickListener {

    BaseNoOpDialogListener(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final BaseActivity activity;
}
