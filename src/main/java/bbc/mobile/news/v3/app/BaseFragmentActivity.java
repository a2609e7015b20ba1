/*
 * Declares an empty FragmentActivity base with only a TAG; the annotation silences lint's
 * unregistered-activity warning.
 */
package bbc.mobile.news.v3.app;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;

/**
 * Base class for fragment activities.
 */
@SuppressLint("Registered")
public class BaseFragmentActivity
        extends FragmentActivity {
    public static final String TAG = BaseFragmentActivity.class.getSimpleName();
}
