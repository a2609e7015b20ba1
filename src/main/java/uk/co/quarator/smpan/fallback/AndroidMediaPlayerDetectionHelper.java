/*
 * Checks whether the media player app is installed by asking the package manager for that
 * package's info. A failed lookup means the app is absent.
 */
package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.content.pm.PackageManager;

final class AndroidMediaPlayerDetectionHelper implements MediaPlayerDetectionHelper {
    static final String MEDIA_PLAYER_PACKAGE_NAME = "air.uk.co.bbc.android.mediaplayer";

    private final Context context;

    AndroidMediaPlayerDetectionHelper(Context context) {
        this.context = context;
    }

    @Override
    public boolean isMediaPlayerInstalled() {
        try {
            // Flags 0 asks for no extra info, because only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(MEDIA_PLAYER_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
