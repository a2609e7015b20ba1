package uk.co.quarator.smpan.fallback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;

import uk.co.quarator.smpan.media.model.MediaMetadata;

/**
 * Hands the media to the media player app as a one-item playlist, URL-encoded JSON in the
 * playlist query parameter of a view intent addressed to that app.
 */
final class AndroidBBCMediaPlayerLauncher implements NoPlayableContentFallbackAction {
    private final Context context;

    AndroidBBCMediaPlayerLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void invoke(MediaMetadata mediaMetadata) {
        if (mediaMetadata == null) {
            return;
        }
        try {
            String playlist = new PlaylistObject(mediaMetadata).toUrlEncodedJson();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mediaplayer://play?playlist=" + playlist));
            intent.setPackage(AndroidMediaPlayerDetectionHelper.MEDIA_PLAYER_PACKAGE_NAME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (UnsupportedEncodingException | ActivityNotFoundException e) {
            // Nothing to hand over to: playback has already been stopped.
        }
    }
}
