/*
 * Base class for the app's AppCompat activities. It creates a MediaController in onCreate and
 * forwards each lifecycle step to it, styles the action bar and window transitions, and replaces
 * the layout and menu inflaters with custom ones. Between onStart and onStop it is subscribed to
 * the EventBus and checks the policy model for a user message. onResume and onPause register crash
 * reporting, toggle usage tracking when analytics are enabled and set the app-wide visibility
 * flag. Static helpers slide an action bar view out or in, using view tags so animations do not
 * overlap.
 */
package bbc.mobile.news.v3.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.transition.AutoTransition;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.drawables.StatusBarDrawable;
import bbc.mobile.news.v3.inflaters.CustomFontLayoutInflater;
import bbc.mobile.news.v3.inflaters.DuplicateHiderMenuInflater;
import bbc.mobile.news.v3.location.LocationManager;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.media.MediaController;
import bbc.mobile.news.v3.media.MediaService;
import bbc.mobile.news.v3.media.VideoActivity;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.util.LocaleUtils;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.Tracking;

/**
 * Base activity that is to be used as the base for all action bar activities.
 */
public class BaseActionBarActivity
        extends AppCompatActivity
        implements MediaController.MediaControllerGetter,
        MediaController.OnMediaServiceBound,
        ActivityCompat.OnRequestPermissionsResultCallback{

    public static final int CONTENT_FRAME;
    /**
     * Permission requests must use this code for onRequestPermissionsResult to route the result to
     * the region lookup.
     */
    public static final int PERMISSION_COARSE_LOCATION_REQUEST_CODE = 56;
    private static final String TAG = BaseActionBarActivity.class.getSimpleName();

    /**
     * Animation duration in ms for the ActionBar.
     *
     * @see BaseActionBarActivity#animateAbIn(android.view.View)
     * @see BaseActionBarActivity#animateAbOut(android.view.View)
     */
    private static final int AB_ANIMATION_DURATION = 200;
    /**
     * Bundle key under which onSaveInstanceState stores the creation time, so a recreated activity
     * keeps the original value.
     */
    private static final String CREATION_TIME = "creationTime";

    static {
        CONTENT_FRAME = R.id.top_level;
    }

    /**
     * Loaded in onCreate and used by setTitle as the title when it is given null.
     */
    private String mAppName;

    private MediaController mMediaController;

    /**
     * Taken from SystemClock.elapsedRealtime, so it counts from device boot, not wall-clock time.
     */
    private long mActivityCreationTime;

    /**
     * Created on the first layout inflater request and then returned for every later one.
     */
    private CustomFontLayoutInflater mCustomFontLayoutInflater;

    /**
     * Built once on first use and never rebuilt, so it keeps the context chosen at that moment.
     */
    private DuplicateHiderMenuInflater mGlyphMenuInflater;
    private Drawable mActionbarBackgroundDrawable;
    private Drawable mStatusbarBackgroundDrawable;
    /**
     * Attached to the action bar background only below JELLY_BEAN_MR1; each invalidation sets the
     * drawable as the action bar background again. Scheduling requests are ignored.
     */
    private final Drawable.Callback mDrawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            if (null != getSupportActionBar()) {
                getSupportActionBar().setBackgroundDrawable(who);
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {

        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {

        }
    };
    /**
     * Cached by getActionBarView; while the tag lookup finds nothing it stays null and the lookup
     * is retried on the next call.
     */
    private View mAbView;
    /**
     * Posted to the decor view by setTitle, so it runs on a later UI loop pass, after
     * super.setTitle has stored the title that getTitle returns here.
     */
    private final Runnable mTitleUpdate = () -> {
      if (getSupportActionBar() != null) {
        getSupportActionBar().setTitle(getTitle());
      }
        View abView = getActionBarView();
        if (abView != null) {
            abView.requestLayout();
        }
    };

    /**
     * Runs at construction, before onCreate loads any strings such as the app name.
     */
    public BaseActionBarActivity() {
        LocaleUtils.updateConfig(this);
    }

    /**
     * Read once in onCreate and wrapped in a ColorDrawable for the action bar; subclasses override
     * it to change that color, and changes after creation are not applied.
     */
    protected int getActionbarColor() {
        return 0xffcc0000;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every lifecycle override below uses this controller, so it must be created here before
        // any of them can run.
        mMediaController = MediaController.create(this, savedInstanceState);
        mMediaController.onCreate();

        mAppName = getString(R.string.app_name);

				// The Window transition setters exist only from Lollipop on, so older devices keep
				// the default transitions.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// Use default auto transitions for all window transitions
					getWindow().setEnterTransition(new AutoTransition());
					getWindow().setSharedElementEnterTransition(new AutoTransition());
					getWindow().setSharedElementExitTransition(new AutoTransition());
					getWindow().setExitTransition(new AutoTransition());
				}

        mStatusbarBackgroundDrawable = new StatusBarDrawable(this);

        // Null when the theme has no action bar; then no background drawable is made and
        // getActionbarBackgroundDrawable returns null.
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // Transparent placeholder icon
            actionBar.setIcon(new ColorDrawable(Color.TRANSPARENT));
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setElevation(1f);
            // setDisplayOptions replaces the whole option set, so after this call home, home-as-up
            // and title are shown and every other option is cleared.
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_HOME
                            | ActionBar.DISPLAY_HOME_AS_UP
                            | ActionBar.DISPLAY_SHOW_TITLE);
            mActionbarBackgroundDrawable = new ColorDrawable(getActionbarColor());

            actionBar.setBackgroundDrawable(mActionbarBackgroundDrawable);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mActionbarBackgroundDrawable.setCallback(mDrawableCallback);
            }
        }

        // A fresh launch records the current time; a recreated activity restores the saved value,
        // so the time survives rotation and process recreation.
        if (savedInstanceState == null) {
            mActivityCreationTime = SystemClock.elapsedRealtime();
        } else {
            mActivityCreationTime = savedInstanceState.getLong(CREATION_TIME);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        mMediaController.onResumeFragments();
    }

    @Override
    protected void onDestroy() {
        mMediaController.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback makes the crash manager upload crash reports automatically.
        CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID", mCrashCallback);
        // Usage tracking is started only when analytics are enabled, matching the same check in
        // onPause.
        if (CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
            Tracking.startUsage(this);
        }

        mMediaController.onResume();

        // Set on every resume; onPause clears it only when the activity is not changing
        // configuration, so a rotation leaves the app marked visible.
        BBCNewsApp.get().setApplicationVisible(true);
    }

    @Override
    protected void onPause() {
        mMediaController.onPause();
        if (CommonManager.get().getAnalyticsManager().isAnalyticsEnabled()) {
            Tracking.stopUsage(this);
        }

        // The flag is app-wide: if another activity resumes after this one pauses, that activity's
        // onResume sets it again.
        if (!isChangingConfigurations()) {
            BBCNewsApp.get().setApplicationVisible(false);
        }

        super.onPause();
    }

    /**
     * Reads the app-wide flag set in onResume and cleared in onPause, so it reports the
     * application's visibility, not only this activity's.
     */
    public boolean isActiveInForeground() {
        return BBCNewsApp.get().isApplicationVisible();
    }

    @Override
    public void setTitle(final CharSequence title) {
        // A null title falls back to the app name; both paths post the same update so the action
        // bar shows the new title.
        if (title != null) {
            super.setTitle(title);
            getWindow().getDecorView().post(mTitleUpdate);
        } else {
            super.setTitle(mAppName);
            getWindow().getDecorView().post(mTitleUpdate);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Also checks the current policy before subscribing, so a message pending from while the
        // activity was stopped is handled at once.
        registerEventListeners();

        MediaController mediaController = getMediaControllerEx();
        // Skipped on configuration changes. A video whose ad is on screen is resumed only when no
        // video activity is running, for example after returning from the background to a page
        // showing a video ad.
        if (!(isChangingConfigurations()) && mediaController != null) {
            ItemMedia media = mediaController.getCurrentMedia();

            if (!BBCNewsApp.get().isVideoActivityStarted() && media != null && media instanceof ItemVideo && mediaController.isAdDisplayed()) {
                mediaController.resume(mediaController.getCurrentMedia());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Cached text measurements are dropped so they are recomputed for the new configuration.
        MeasureManager.clearCache();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate under the same key.
        outState.putLong(CREATION_TIME, mActivityCreationTime);
        mMediaController.onSaveInstanceState(outState); // Make sure to call this after anything that might alter the MC state
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEventListeners();

        // Skipped on configuration changes. A VideoActivity that is not finishing pauses its
        // video; any other activity, with no video activity running, stops the video, or only
        // pauses it while an ad is shown.
        if (!(isChangingConfigurations()) && getMediaControllerEx() != null) {
            MediaController mediaController = getMediaControllerEx();
            ItemMedia media = mediaController.getCurrentMedia();

            if (BBCNewsApp.get().isVideoActivityStarted() && this instanceof VideoActivity) {
                if (media != null && media instanceof ItemVideo && !isFinishing())
                    mediaController.pause(mediaController.getCurrentMedia());
            } else if (!BBCNewsApp.get().isVideoActivityStarted()
                       && media != null && media instanceof ItemVideo) {
                if (!mediaController.isAdDisplayed()) {
                    mediaController.stop(mediaController.getCurrentMedia());
                } else {
                    mediaController.pause(mediaController.getCurrentMedia());
                }
            }
        }
    }

    @Override
    public MenuInflater getMenuInflater() {
        // The action bar's themed context is used when there is one, so inflated menu items match
        // the action bar styling.
        if (null == mGlyphMenuInflater) {
            ActionBar ab = getSupportActionBar();
            Context context = (ab != null)
                    ? ab.getThemedContext()
                    : this;
            mGlyphMenuInflater = new DuplicateHiderMenuInflater(context, super.getMenuInflater());
        }
        return mGlyphMenuInflater;
    }

    @Override
    public Object getSystemService(String name) {
        // Every layout inflater request through this activity gets the custom font inflater; all
        // other services come from the superclass.
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (mCustomFontLayoutInflater == null) {
                mCustomFontLayoutInflater = new CustomFontLayoutInflater(this);
            }
            return mCustomFontLayoutInflater;
        }
        return super.getSystemService(name);
    }

    public View getActionBarView() {
        if (mAbView == null) {
            mAbView = getAbView(getWindow().getDecorView());
        }
        return mAbView;
    }

    public Drawable getActionbarBackgroundDrawable() {
        return mActionbarBackgroundDrawable;
    }

    public void resetActionBarIcon() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setIcon(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public Drawable getStatusbarBackgroundDrawable() {
        return mStatusbarBackgroundDrawable;
    }

    /**
     * The policy check runs before subscribing, and newPolicyVersion repeats it for each new
     * policy version received while subscribed.
     */
    private void registerEventListeners() {
        potentiallyShowUserMessage(PolicyManager.get().getModel());
        EventBus.get().subscribe(this);
    }

    private void unregisterEventListeners() {
        EventBus.get().unsubscribe(this);
    }

    /**
     * Called by the EventBus only while subscribed, between onStart and onStop.
     */
    @EventBus.EventMethod
    public void newPolicyVersion(PolicyManager.NewPolicyVersionEvent newVersion) {
        BBCLog.d(TAG, "New policy version, checking if we need to kill the app or show user message");
        potentiallyShowUserMessage(newVersion.getModel());
    }

    private void potentiallyShowUserMessage(PolicyModel policy) {
        PolicyManager.potentiallyShowUserMessage(this, policy);
    }

    /**
     * Finds the first view under the parent whose tag equals the action bar tag string, or null if
     * there is none.
     */
    public static View getAbView(View parent) {
        return parent.findViewWithTag(parent.getResources().getString(R.string.tag_action_bar));
    }

    @Override
    public MediaController getMediaControllerEx() {
        return mMediaController;
    }

    public long getActivityCreationTimeMillis() {
        return mActivityCreationTime;
    }

    @Override
    public void onMediaServiceBound(MediaService.MediaBinder mediaBinder) {
        // A newly bound media service cancels any pending stop of the video.
        getMediaControllerEx().cancelStoppingVideo();
    }

    /**
     * Looks up the platform's status bar dimension by name; getIdentifier returns 0 when it is
     * missing, and the height is then 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Slides the view up by its own height and sets it GONE at the end. setTag(id, true) autoboxes
     * to Boolean.TRUE, so the reference checks against Boolean.FALSE work. It returns early when
     * the view is not visible, when a slide-in is running, or when a slide-out is already running.
     */
    public static void animateAbOut(final View abView) {
        if (abView.getVisibility() != View.VISIBLE
                || (null != abView.getTag(R.id.tag_animating_in)
                && abView.getTag(R.id.tag_animating_in) != Boolean.FALSE)) {
            return;
        }
        if (abView.getTag(R.id.tag_animating_out) != null
                && abView.getTag(R.id.tag_animating_out) != Boolean.FALSE) {
            // already animating just let it finish
            return;
        }
        abView
                .animate()
                .translationY(-abView.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        abView.setTag(R.id.tag_animating_out, true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animation.removeListener(this);
                        abView.setTag(R.id.tag_animating_out, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation.removeListener(this);
                        abView.setVisibility(View.GONE);
                        abView.setTag(R.id.tag_animating_out, false);
                    }
                }).setDuration(AB_ANIMATION_DURATION);
    }

    /**
     * Uses the default AB_ANIMATION_DURATION of 200 ms.
     */
    public static void animateAbIn(final View abView) {
        animateAbIn(abView, AB_ANIMATION_DURATION);
    }

    /**
     * Proceeds only when the view is GONE or still sliding out, so a call during a slide-out
     * reverses it; a visible, idle view or one already sliding in is left alone.
     */
    public static void animateAbIn(final View abView, int animDuration) {
        if (abView.getVisibility() != View.GONE
                && !(null != abView.getTag(R.id.tag_animating_out)
                && abView.getTag(R.id.tag_animating_out) == Boolean.TRUE)) {
            return;
        }
        if (abView.getTag(R.id.tag_animating_in) != null
                && abView.getTag(R.id.tag_animating_in) != Boolean.FALSE) {
            return;
        }
        abView.animate()
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The view is made visible when the animation starts, so the slide back to
                        // translation 0 can be seen.
                        abView.setVisibility(View.VISIBLE);
                        abView.setTag(R.id.tag_animating_in, true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animation.removeListener(this);
                        abView.setTag(R.id.tag_animating_in, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation.removeListener(this);
                        abView.setTag(R.id.tag_animating_in, false);
                    }
                })
                .setDuration(animDuration);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean success = true;
        // The menu key always opens the options menu and is reported handled; every other key goes
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openOptionsMenu();
        } else {
            success = super.onKeyDown(keyCode, event);
        }
        return success;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the coarse location request code is handled. A single granted result asks the
        // LocationManager from FlavoredManagers, if there is one, for suggested regions; a denial
        // or an empty result array shows a toast instead.
        switch (requestCode) {
            case PERMISSION_COARSE_LOCATION_REQUEST_CODE:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationManager locationManager = (LocationManager) FlavoredManagers.get(LocationManager.class);
                    if (locationManager != null) {
                        locationManager.requestSuggestedRegions();
                    }
                } else {
                    Toast.makeText(this, "Location permission is required for local news", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * A field initializer, so it is set at construction, before onResume passes it to
     * CrashManager.register.
     */
    private final CrashManagerCallback mCrashCallback = new CrashManagerCallback();
}
