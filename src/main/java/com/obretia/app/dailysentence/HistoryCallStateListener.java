/*
 * Pauses history audio during phone calls and resumes it afterwards. Ringing or an off-hook call
 * pauses audioHelper only if it is playing, and sets pausedByCall. A return to idle resumes only
 * when that flag is set and the player's position is not -1, so audio the user had already stopped
 * stays stopped.
 */
package com.obretia.app.dailysentence;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class HistoryCallStateListener extends PhoneStateListener {
    final SentenceHistroyActivity activity;

    HistoryCallStateListener(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        try {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // pausedByCall is cleared before resuming, so a second idle event does not resume
                // again.
                if (this.activity.pausedByCall && this.activity.audioHelper != null
                        && this.activity.audioHelper.getPosition() != -1) {
                    this.activity.pausedByCall = false;
                    this.activity.audioHelper.resume();
                }
            }
            else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (this.activity.audioHelper != null
                        && this.activity.audioHelper.isPlaying()) {
                    this.activity.pausedByCall = true;
                    this.activity.audioHelper.pause();
                }
            }
            else if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (this.activity.audioHelper != null
                        && this.activity.audioHelper.isPlaying()) {
                    this.activity.pausedByCall = true;
                    this.activity.audioHelper.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
