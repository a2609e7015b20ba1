package bbc.mobile.news.v3.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.provider.AnalyticsConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.di.ComponentApplicationInjector;
import bbc.mobile.news.v3.di.ComponentFactory;
import bbc.mobile.news.v3.di.DaggerMultiDexApplication;
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import javax.inject.Inject;

import uk.co.quarator.analytics.TrackingService;
import uk.co.quarator.chrysalis.core.di.CoreComponent;
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider;
import uk.co.quarator.chrysalis.core.di.DaggerCoreComponent;
import uk.co.quarator.chrysalis.signin.AppSignInProviderAdapter;
import uk.co.quarator.chrysalis.di.AppOptimizelyEnvironmentProvider;
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl;
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch;
import uk.co.quarator.news.push.PushService;
import uk.co.quarator.news.push.analytics.Analytics;
import uk.co.quarator.signin.SignInProvider;
import uk.co.quarator.signin.authtoolkit.AuthToolkitEchoProvider;


/**
 * Application singleton that every process of the app creates. It builds the application
 * injector, which fills the fields below when onCreate runs, and then sets up and starts the push
 * service.
 */
public class BBCNewsApp extends DaggerMultiDexApplication implements PushService.Dependencies, CoreComponentProvider {

    private static final String TAG = BBCNewsApp.class.getSimpleName();

    private static BBCNewsApp sApp;

    @Inject
    OkHttpClientFactory mOkHttpClientFactory;
    @Inject
    ImageManager mImageManager;
    @Inject
    NewstreamAdProvider mNewstreamAdProvider;
    @Inject
    AnalyticsConfigurationProvider mAnalyticsConfigurationProvider;
    @Inject
    PushService mPushService;
    @Inject
    PushService.UIConfigurator mPushUI;
    @Inject
    Analytics mAnalytics;
    @Inject
    TrackingService trackingService;
    @Inject
    ChrysalisModeSwitch mModeSwitch;
    @Inject
    SignInProvider mSignInProvider;
    @Inject
    FeatureConfigurationProvider mFeatureConfiguration;
    @Inject
    FirebaseRemoteConfig remoteConfig;
    @Inject
    AppConfigUseCase appConfigUseCase;
    @Inject
    AuthToolkitEchoProvider mAuthToolkitEchoProvider;

    private ComponentApplicationInjector mApplicationInjector;
    private CoreComponent mCoreComponent;
    private BBCAccessibilityManager mAccessibilityManager;
    private boolean mIsVideoActivityStarted = false;
    private boolean mIsApplicationVisible = false;
    /**
     * Setting sApp here means get() works as soon as the platform constructs the Application,
     * before onCreate runs. The injected fields are still null until onCreate has run.
     */
    public BBCNewsApp() {
        sApp = this;
    }

    public static BBCNewsApp get() {
        return sApp;
    }

    public static Context getContext() {
        return sApp;
    }

    @Override
    public void onCreate() {
        // The older common classes reach the application context through ContextManager; it is
        // set first, before injection builds any of them.
        ContextManager.setContextFactory(() -> this);
        // inject(BBCNewsApp) fills the fields above and the Android injector. It runs before
        // DaggerApplication.onCreate, whose inject(DaggerMultiDexApplication) would set only the
        // Android injector, and which then finds it set.
        getApplicationInjector().inject(this);
        super.onCreate();

        // The analytics preference is read once here. Later changes reach the push service through
        // setStatsCollectionEnabled.
        mPushService.setUp(this, mAnalyticsConfigurationProvider.getAnalyticsEnabled(), mPushUI);
        mPushService.start();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return getApplicationInjector();
    }

    /**
     * Built on first use, with the resources configuration current at that time. Every later call
     * returns the same injector.
     */
    public ApplicationInjector getApplicationInjector() {
        if (mApplicationInjector == null) {
            mApplicationInjector = ComponentFactory.create(this);
        }
        return mApplicationInjector;
    }

    /**
     * The Chrysalis screens' app-wide graph, which the mode switch opens. Built on first use with
     * this app's build info and its own sign-in (the auth toolkit starts once per process), and the
     * Optimizely project and in-app browser of the Chrysalis app.
     */
    @Override
    public CoreComponent getCoreComponent() {
        if (mCoreComponent == null) {
            mCoreComponent = DaggerCoreComponent.factory().create(this, this, getResources().getConfiguration(),
                    new ClassicBuildConfigHelper(), new AppOptimizelyEnvironmentProvider(getResources()),
                    new AppSignInProviderAdapter(mSignInProvider), new WebViewNavigatorImpl());
        }
        return mCoreComponent;
    }

    @Override
    public Analytics getAnalytics() {
        return mAnalytics;
    }

    public BBCAccessibilityManager getAccessibilityManager() {
        if (mAccessibilityManager == null) {
            mAccessibilityManager = new BBCAccessibilityManager(this);
        }

        return mAccessibilityManager;
    }

    public void setVideoActivityStarted(boolean isVideoActivityStarted) {
        mIsVideoActivityStarted = isVideoActivityStarted;
    }

    public boolean isVideoActivityStarted() {
        return mIsVideoActivityStarted;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the levels listed below clear caches; any other level leaves them in place.
        switch (level) {
            // Clear the image cache
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
                if (mImageManager != null) {
                    mImageManager.clearCache();
                }
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clear as much cached memory as possible
        if (mImageManager != null) {
            mImageManager.clearCache();
        }
    }

    /**
     * True only on Jelly Bean or later when the longer screen side exceeds 500 dp.
     */
    public boolean shouldPlayVideosInPlace() {
        boolean shouldPlayInPlace = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // Converts pixels to dp, with the fraction truncated by the int cast.
            int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels /
                    getResources().getDisplayMetrics().density);
            int screenHeight = (int) (getResources().getDisplayMetrics().heightPixels /
                    getResources().getDisplayMetrics().density);

            // In portrait the height is the longer side, so swapping makes screenWidth the
            // landscape width. Example: 1080x1920 px at density 3.0 gives 360x640 dp; after the
            // swap the width is 640, which is over 500, so the result is true.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                int temp = screenHeight;
                screenHeight = screenWidth;
                screenWidth = temp;
            }

            shouldPlayInPlace = screenWidth > 500;
        }

        return shouldPlayInPlace;
    }

    public void setApplicationVisible(boolean isApplicationVisible) {
        mIsApplicationVisible = isApplicationVisible;
    }

    public boolean isApplicationVisible() {
        return mIsApplicationVisible;
    }
}
