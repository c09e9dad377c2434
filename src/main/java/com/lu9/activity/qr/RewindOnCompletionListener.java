/*
 * Completion callback for the scanner's beep player; it seeks the finished sound back to position
 * 0 before the next start().
 */
package com.lu9.activity.qr;

import android.media.MediaPlayer;

class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    RewindOnCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);

    }
}
