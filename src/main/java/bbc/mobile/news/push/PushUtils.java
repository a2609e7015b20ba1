package bbc.mobile.news.push;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;

import bbc.beacon.android.DeviceIdentifierUUID;
import bbc.mobile.app.NewsApplication;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.util.GlobalSettings;

import com.google.android.gcm.GCMRegistrar;

import io.boxcar.push.BXCCallback;
import io.boxcar.push.BXCException;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.model.BXCNotification;

import java.util.List;

/**
 * Utilities class related to the P1Push service.
 */
public final class PushUtils {
    /**
     * Class tag to use in logging statements.
     */
    private static final String TAG = PushUtils.class.getSimpleName();

    /**
     * End-device check, checks if the device and manifest support GCM and if push can be used
     * with the accounts on the device.
     * @param context the application context
     *
     * @return true of device can use push, false otherwise.
     */
    @SuppressWarnings({ "checkstyle:nestedtrydepth", "PMD.AvoidCatchingNPE"})
    public static final boolean isPushCapable( final Context context ) {
        // This stays false unless the build is a Google Play build and every GCM check completes
        // without throwing.
        boolean toReturn = false;

        // Push Notifications: We only want to allow this if we are building for the Google Play Store
        if(GlobalSettings.get().isInGoogleMarket()){
            try {
                // checkDevice and checkManifest report problems by throwing. Each caught type is
                // only logged, so callers just see false.
                GCMRegistrar.checkDevice( context );
                GCMRegistrar.checkManifest( context );
                // The account check runs only after both device and manifest checks have passed.
                toReturn = canUsePushBecauseOfAccount( context );
            } catch ( SecurityException e ) {
                BBCLog.e( TAG, "Push Notification Error", e );
            } catch ( UnsupportedOperationException e ) {
                BBCLog.e( TAG, "Push Notification Error", e );
            } catch ( IllegalStateException e ) {
                BBCLog.e( TAG, "Push Notification Error", e );
            }
        }
        return toReturn;
    }

    /**
     * Checks if the user has a google account on the device, needed otherwise will not subscribe to push service.
     * From Ice Cream Sandwich MR1 onwards no account is required.
     * @param context the application context
     * @return true if device can use push, false otherwise
     */
    public static boolean canUsePushBecauseOfAccount( final Context context ) {
        // Below API 15 a Google account is required. For example, a pre-MR1 device with zero
        // "com.google" accounts gets false.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ) {
            final AccountManager manager = AccountManager.get( context );
            final Account[] accounts = manager.getAccountsByType( "com.google" );
            return accounts.length > 0;
        } else {
            // From ICE_CREAM_SANDWICH_MR1 on, no account is needed, so this is always true.
            return true;
        }
    }

    /**
     * Starts the P1Push SDK.
     *
     * @param application
     *            The application instance to use for the service.
     */
    public static void start( final NewsApplication application ) {
        // start and register both repeat the capability check, so each does nothing beyond a log
        // line on incapable devices.
        if( !isPushCapable(application)) {
            BBCLog.d( TAG, "Device is not push-capable :-(" );
        } else {
            //Build the persistent device identifier
            final String deviceId = new DeviceIdentifierUUID( application ).getHashedDeviceIdentifier();
            //Build the descriptor we can see on our reporting
            final StringBuilder tempDescriptor = new StringBuilder();
            // Example descriptor for prod key "K": "K [maker/model/product/host]", built from the
            // Build fields in this order.
            tempDescriptor.append( application.getPushParameters().getProdKey() ).append( " [" );
            tempDescriptor.append( Build.MANUFACTURER ).append( '/' );
            tempDescriptor.append( Build.MODEL ).append( '/' );
            tempDescriptor.append( Build.PRODUCT ).append( '/' );
            tempDescriptor.append( Build.HOST ).append( ']' );
            final String deviceDescriptor = tempDescriptor.toString();

            // The config comes from the app's push parameters combined with its notification
            // strategy.
            BXCFacade.start( application, application.getPushCallback(), deviceId,
                    application.getPushParameters().newBXCConfig( application.getPushNotificationStrategy() ),
                    deviceDescriptor );
        }
    }

    /**
     * Stops the P1Push service.
     *
     * @param application
     *            The application instance to use for the service.
     */
    public static void stop( final NewsApplication application ) {
        // stop runs even on devices that are not push-capable. A BXCException is logged, never
        // rethrown.
        BBCLog.e( TAG, "Stopping facade" );
        try {
            BXCFacade.stop( application );
        } catch ( BXCException e ) {
            BBCLog.e( TAG, "Error stopping facade", e );
        }
    }

    /**
     * Registers this device for the BreakingNews tag.
     *
     * @param application
     *            The application to use during registration.
     */
    public static void register( final NewsApplication application ) {
        if( !isPushCapable(application)) {
            BBCLog.d( TAG, "Device is not push-capable :-(" );
        } else {
            final BXCFacade.PushState pushState = BXCFacade.getState();

            // Both registered and registering skip, so a repeat call during an in-flight
            // registration sends no second request.
            if( pushState == BXCFacade.PushState.registered || pushState == BXCFacade.PushState.registering ) {
                BBCLog.d( TAG, "Already registering, no need to try again" );
            } else {
                try {
                    final List<String> tags = application.getPushParameters().getBreakingNewsTags();
                    BBCLog.e( TAG, "Registering on p1push service for tag: " + tags );

                    // A registration failure is only logged. Callers get no signal beyond the
                    // BXCCallback set at start.
                    BXCFacade.register( application, tags );
                } catch ( BXCException e ) {
                    BBCLog.e( TAG, "Error registering for p1push", e );
                }
            }
        }
    }

    /**
     * Un-registers this device from P1Push.
     */
    public static void unregister() {
        final BXCFacade.PushState pushState = BXCFacade.getState();

        // This mirrors register: an unregister already done or in progress is not repeated.
        if( pushState == BXCFacade.PushState.unregistered || pushState == BXCFacade.PushState.unregistering ) {
            BBCLog.d( TAG, "Already unregistering, no need to try again" );
        } else {
            try {
                BXCFacade.unregister();
            } catch ( BXCException e ) {
                BBCLog.e( TAG, "Error unregistering push", e );
            }
        }
    }

    /**
     * Register the P1Push callback.
     *
     * @param callback The callback to register.
     */
    public static void registerCallback( final BXCCallback callback ) {
        try {
            // Callers never see BXCException from callback registration; it is only logged.
            BXCFacade.registerCallback( callback );
        } catch ( BXCException e ) {
            BBCLog.e( TAG, "Cannot register callback", e );
        }
    }

    /**
     * Un-registers the P1Push callback.
     *
     * @param callback The callback to un-register.
     */
    public static void unregisterCallback( final BXCCallback callback ) {
        try {
            BXCFacade.unregisterCallback( callback );
        } catch ( BXCException e ) {
            BBCLog.e( TAG, "Cannot unregister callback", e );
        }
    }

    /**
     * A no-op implementation of the BXCCallback interface from the P1Push SDK, giving default
     * implementations of all the methods.
     */
    public static class SimpleBXCCallback implements BXCCallback {
        /**
         * Subclasses override only the SDK events they care about; every other event is ignored.
         */
        @Override
        public void registrationSuccess() {
        }

        @Override
        public void registrationFailed( final Throwable t ) {
        }

        @Override
        public void unregisterSuccess() {
        }

        @Override
        public void unregisterFailed( final Throwable t ) {
        }

        @Override
        public void notificationReceived( final BXCNotification notification ) {
        }

        @Override
        public void badgeResetFailed( final Throwable t ) {
        }

        @Override
        public void badgeResetSuccess() {
        }

        @Override
        public void trackNotificationSuccess( final BXCNotification notification ) {
        }

        @Override
        public void trackNotificationFailed( final BXCNotification notification,
                final Throwable t ) {
        }

        @Override
        public void getTagsFailed( final Throwable t ) {
        }

        @Override
        public void getTagsSuccess( final List<String> tags ) {
        }
    }

}
