package bbc.mobile.news.v3.util;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * Intents and PendingIntent flags shared by screens and notifications.
 */
public class IntentUtils {
    private IntentUtils() {
    }

    /**
     * FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE where the platform asks for an explicit mutability.
     */
    public static int updateCurrentMutableFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * An email to the given address, with subject and body filled in; only mail apps answer it.
     */
    public static Intent createLaunchEmailIntent(String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
