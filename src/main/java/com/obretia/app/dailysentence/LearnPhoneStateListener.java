/*
 * Phone-call listener for the learn screen that pauses audio during a call and, when the call
 * ends, stops the play animation and releases the player. The pausedByCall flag on LearnActivity
 * links the two steps: ringing or off-hook sets it, and idle acts only when it is set. A call that
 * finds no playback running therefore leaves the player alone.
 */
package com.obretia.app.dailysentence;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class LearnPhoneStateListener extends PhoneStateListener {
    final LearnActivity activity;

    private LearnPhoneStateListener(LearnActivity activity) {
        this.activity = activity;
    }

    LearnPhoneStateListener(LearnActivity activity, byte ignored) {
        this(activity);
    }

    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Any exception from the player or the animation is printed and swallowed, so it does not
        // propagate out of the telephony callback.
        try {
            switch (state) {
                default:
                    break;

                // Ringing and off-hook pause playback that is running and set pausedByCall to
                // remember it was interrupted.
                case TelephonyManager.CALL_STATE_RINGING:
                    if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) {
                        activity.pausedByCall = true;
                        activity.audioPlayer.pause();
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) {
                        activity.pausedByCall = true;
                        activity.audioPlayer.pause();
                    }
                    break;

                // On return to idle, playback that was interrupted is released, not resumed;
                // pausedByCall is cleared so this happens only once.
                case TelephonyManager.CALL_STATE_IDLE:
                    if (activity.pausedByCall && activity.audioPlayer != null && activity.audioPlayer.getPosition() != -1) {
                        activity.pausedByCall = false;
                        // The queued animation start is removed before the animation is stopped,
                        // so a pending post cannot start it again afterwards.
                        if (activity.handler != null) {
                            activity.handler.removeCallbacks(activity.startAnimationRunnable);
                        }
                        activity.stopAnimation(activity.playAnimation);
                        activity.audioPlayer.release();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
