/*
 * Call-driven pause and resume for the tile-click practice audio. Ringing or going off hook pauses
 * audioPlayer only while it plays, and records that in paused. Idle resumes only if paused is set
 * and getPosition is not -1, so a call never restarts audio the user had stopped. Any exception is
 * printed and swallowed.
 */
package com.obretia.app.dailysentence;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class PickTileClickCallStateListener extends PhoneStateListener {
    final PickTileClickActivity activity;

    PickTileClickCallStateListener(PickTileClickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        try {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (this.activity.paused && this.activity.audioPlayer != null
                        && this.activity.audioPlayer.getPosition() != -1) {
                    // The flag is reset first, so a second idle event does not resume twice.
                    this.activity.paused = false;
                    this.activity.audioPlayer.resume();
                }
            }
            else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (this.activity.audioPlayer != null
                        && this.activity.audioPlayer.isPlaying()) {
                    this.activity.paused = true;
                    this.activity.audioPlayer.pause();
                }
            }
            else if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (this.activity.audioPlayer != null
                        && this.activity.audioPlayer.isPlaying()) {
                    this.activity.paused = true;
                    this.activity.audioPlayer.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
