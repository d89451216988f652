/*
 * Pauses PickTileActivity's audioPlayer while a call rings or is off hook, but only if it is
 * playing, and sets paused. It resumes on idle only when paused is set and the position is not -1,
 * so audio that was not playing before the call stays silent. Exceptions are printed and
 * swallowed.
 */
package com.obretia.app.dailysentence;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class PickTileCallStateListener extends PhoneStateListener {
    final PickTileActivity activity;

    PickTileCallStateListener(PickTileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        try {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // paused is cleared before resuming, so repeated idle events resume at most once
                // per pause.
                if (activity.paused && this.activity.audioPlayer != null
                        && this.activity.audioPlayer.getPosition() != -1) {
                    activity.paused = false;
                    this.activity.audioPlayer.resume();
                }
            }
            else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (this.activity.audioPlayer != null
                        && this.activity.audioPlayer.isPlaying()) {
                    activity.paused = true;
                    this.activity.audioPlayer.pause();
                }
            }
            else if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (this.activity.audioPlayer != null
                        && this.activity.audioPlayer.isPlaying()) {
                    activity.paused = true;
                    this.activity.audioPlayer.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
