/*
 * Stand-in for the Android Wear support library's confirmation screen (the library is not served by
 * any registry): shows which confirmation was asked for, then closes itself after a short delay.
 */
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {

    /** Extra naming the confirmation to show: one of the *_ANIMATION values. */
    public static final String EXTRA_ANIMATION_TYPE = "android.support.wearable.activity.extra.ANIMATION_TYPE";

    public static final int SUCCESS_ANIMATION = 1;
    public static final int OPEN_ON_PHONE_ANIMATION = 2;
    public static final int FAILURE_ANIMATION = 3;

    private static final long DISPLAY_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_ANIMATION_TYPE, SUCCESS_ANIMATION);
        TextView text = new TextView(this);
        text.setText(type == OPEN_ON_PHONE_ANIMATION ? "Open on phone" : type == FAILURE_ANIMATION ? "Failed" : "Done");
        setContentView(text);
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, DISPLAY_MILLIS);
    }
}
