package com.obretia.app.dailysentence;

import android.telephony.PhoneStateListener;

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
        try {
            switch (state) {
                default:
                    break;

                // States 1 and 2 pause playback that is running and set initialized to remember it
                // was interrupted.
                case 1:
                    if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) {
                        activity.initialized = true;
                        activity.audioPlayer.pause();
                    }
                    break;

                case 2:
                    if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) {
                        activity.initialized = true;
                        activity.audioPlayer.pause();
                    }
                    break;

                // On return to state 0, playback that was interrupted is released, not resumed;
                // initialized is cleared so this happens only once.
                case 0:
                    if (activity.initialized && activity.audioPlayer != null && activity.audioPlayer.getPosition() != -1) {
                        activity.initialized = false;
                        if (activity.handler != null) {
                            activity.handler.removeCallbacks(activity.progressRunnable);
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
