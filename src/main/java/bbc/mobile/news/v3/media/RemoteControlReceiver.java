/*
 * A BroadcastReceiver that turns media-button key events into MediaService intents: pause, resume,
 * toggle and stop. It acts on any action other than ACTION_DOWN, so a single press sends one
 * intent on key release, and other key codes are ignored.
 */
package bbc.mobile.news.v3.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import bbc.mobile.news.v3.common.util.BBCLog;

public class RemoteControlReceiver extends BroadcastReceiver {

    private static final String TAG = RemoteControlReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        BBCLog.d(TAG, event.toString());
        // Key-down events are skipped, so holding a button does not send repeated intents.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                // Each intent is built with a null second argument and is sent with startService.
                Intent mediaIntent = MediaService.createPauseIntent(context, null);
                context.startService(mediaIntent);
            } else if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
                Intent mediaIntent = MediaService.createResumeIntent(context, null);
                context.startService(mediaIntent);
            } else if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                Intent mediaIntent = MediaService.createPauseResumeIntent(context, null);
                context.startService(mediaIntent);
            } else if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP) {
                Intent mediaIntent = MediaService.createStopIntent(context, null);
                context.startService(mediaIntent);
            }
        }
    }
}
