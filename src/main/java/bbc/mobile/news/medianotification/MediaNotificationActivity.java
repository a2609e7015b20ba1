/*
 * Activity that finishes as soon as it is created, without showing anything.
 */
package bbc.mobile.news.medianotification;

import android.app.Activity;
import android.os.Bundle;

public class MediaNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.finish();
    }
}
