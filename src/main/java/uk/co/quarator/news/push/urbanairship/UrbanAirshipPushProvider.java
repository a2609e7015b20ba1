/*
 * Implements PushProvider on top of the Airship SDK. init must run first to store the context.
 * setUp then builds the SDK options from the supplied credentials and takes off, and once Airship
 * is ready it installs the listeners and the custom notification factory. enable and disable chain
 * ChannelOperation steps: change the user-notification flag and wait for a channel update, then
 * sync the tags and wait again, then emit the current enabled flag. The remaining methods read or
 * write the shared UAirship instance directly.
 */
package uk.co.quarator.news.push.urbanairship;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.PrivacyManager;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.TagEditor;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;
import com.urbanairship.push.notifications.StyleNotificationExtender;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

import uk.co.quarator.news.push.PushProvider;
import uk.co.quarator.news.push.PushService;

@SuppressWarnings({"WeakerAccess", "PMD.BeanMembersShouldSerialize"})
public class UrbanAirshipPushProvider implements PushProvider {

    // Stays null until init runs. setUp, enable and disable all depend on it.
    private Context context;

    // Extends Airship's default notification provider. It adds a content intent from the UI
    // configurator, sound handling chosen by API level, and a big-text style given to the style
    // extender as its default.
    private static class CustomNotificationFactory extends AirshipNotificationProvider {

        private final PushService.UIConfigurator uiConfigurator;
        private final PushService.LegacyConfigurator legacyConfigurator;
        private final SoundDelegate soundDelegate;

        CustomNotificationFactory(
                @NonNull final Context context,
                final PushService.UIConfigurator uiConfigurator,
                final PushService.LegacyConfigurator legacyConfigurator,
                final AirshipConfigOptions options) {
            super(context, options);
            this.uiConfigurator = uiConfigurator;
            this.legacyConfigurator = legacyConfigurator;
            // The delegate is fixed once, at construction. Below O, sound is set on each
            // notification. From O up, the delegate picks a channel, because the channel owns the
            // sound.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                soundDelegate = new SoundDelegateNougatAndBelow();
            } else {
                soundDelegate = new SoundDelegateOreoAndAbove();
            }
            setSmallIcon(uiConfigurator.icon());
            setDefaultAccentColor(uiConfigurator.colourInt());
        }

        @NonNull
        @Override
        protected NotificationCompat.Builder onExtendBuilder(
            @NonNull final Context context,
            @NonNull final NotificationCompat.Builder builder,
            @NonNull final NotificationArguments arguments) {

            final PushMessage message = arguments.getMessage();
            // If parsing fails, the error is logged and the notification is still built, just
            // without the configurator's content intent.
            try {
                final AirshipNotification notif = AirshipNotification.create(message, arguments.getNotificationId());
                builder.setContentIntent(uiConfigurator.pendingIntent(notif));
            } catch (MessageParseException e) {
                Timber.e("Failed to deserialise message. Error was: %s", e.getMessage());
            }

            soundDelegate.applySound(
                    builder,
                    uiConfigurator,
                    PushBundleUtils.hasCustomSound(message),
                    legacyConfigurator.isNotificationSound());

            // The alert text becomes the expanded big text, so long alerts are not cut off at one
            // line.
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                    .bigText(arguments.getMessage().getAlert());

            final StyleNotificationExtender extender = new StyleNotificationExtender(context, message)
                .setDefaultStyle(style);

            builder.extend(extender);

            return builder;

        }
    }

    private interface SoundDelegate {

        void applySound(
                @NonNull final NotificationCompat.Builder builder,
                final PushService.UIConfigurator uiConfigurator,
                boolean hasCustomSound,
                boolean legacySoundEnabled);

    }

    private static class SoundDelegateNougatAndBelow implements SoundDelegate {

        @Override
        public void applySound(
                @NonNull final NotificationCompat.Builder builder,
                final PushService.UIConfigurator uiConfigurator,
                final boolean hasCustomSound,
                final boolean legacySoundEnabled) {
            // The configured sound file is used only when the message carries the Airship sound
            // key and the legacy setting allows sound. Otherwise the builder's sound is left
            // untouched.
            if (hasCustomSound && legacySoundEnabled) {
                builder.setSound(uiConfigurator.notificationSoundFile());
            }
        }

    }

    private static class SoundDelegateOreoAndAbove implements SoundDelegate {

        @Override
        public void applySound(
                @NonNull final NotificationCompat.Builder builder,
                final PushService.UIConfigurator uiConfigurator,
                final boolean hasCustomSound,
                final boolean legacySoundEnabled) {

            // The legacy sound flag is ignored here. Sound depends only on which of the two
            // configured channels the message lands in.
            if (hasCustomSound) {
                builder.setChannelId(uiConfigurator.channelIdWithSound());
            } else {
                builder.setChannelId(uiConfigurator.channelIdNoSound());
            }
        }

    }

    private void configureAirship(
            final PushService.UIConfigurator uiConfigurator,
            final PushService.LegacyConfigurator legacyConfigurator,
            final AirshipConfigOptions configOptions,
            final UAirship airship) {

        // Runs inside the takeOff callback, so the push manager and channel are ready before the
        // listeners and the provider are attached.
        final PushManager pushManager = airship.getPushManager();
        pushManager.setNotificationListener(new AirshipNotificationListener(context));
        airship.getChannel().addChannelListener(new AirshipRegistrationListener(context));
        pushManager.setNotificationProvider(new CustomNotificationFactory(
                context, uiConfigurator, legacyConfigurator, configOptions));
        Timber.d("Urban airship ready.  Channel ID is: %s", airship.getChannel().getId());
    }

    // Returns true only when the flag actually changes, which tells ChannelOperation to wait for a
    // broadcast. For example, asking to enable when notifications are already enabled returns
    // false, and the step completes at once.
    private boolean setNotificationsEnabled(final PushManager pushManager, final boolean enabled) {
        if (pushManager.getUserNotificationsEnabled() != enabled) {
            pushManager.setUserNotificationsEnabled(enabled);
            return true;
        }
        return false;
    }

    private static boolean syncTags(@NonNull final List<String> tags) {
        final AirshipChannel channel = UAirship.shared().getChannel();
        // Compares as sets, so order and duplicates do not trigger an update. For example,
        // ["a","b","a"] against existing tags {a,b} returns false and nothing is edited.
        final boolean shouldUpdate = !channel.getTags().equals(new HashSet<>(tags));
        if (shouldUpdate) {
            final TagEditor tagEditor = channel.editTags();
            // An empty list clears the tags through the editor. Otherwise setTags replaces the
            // whole set. The editor is applied in both cases.
            if (tags.isEmpty()) {
                tagEditor.clear();
            } else {
                channel.setTags(new HashSet<String>(tags));
            }
            tagEditor.apply();
        }
        return shouldUpdate;
    }

    @Override
    public Observable<Boolean> disable() {

        // Turns notifications off, waits for the channel update, clears all tags, waits again,
        // then emits the live enabled flag. Each stage emits once, so switchMap hands on exactly
        // one signal per stage.
        return ChannelOperation.observeChannelChange(context, this::disableNotifications)
                .switchMap(v -> clearChannelTags(v))
                .switchMap(v -> isUserNotificationsEnabled(v));
    }

    @Override
    public Observable<Boolean> enable(final List<String> tags) {

        // Turns notifications on, waits for the channel update, replaces the tags with the given
        // list, waits again, then emits the live enabled flag.
        return ChannelOperation.observeChannelChange(context, this::enableNotifications)
                .switchMap(v -> applyTags(tags, v))
                .switchMap(v -> checkNotificationsEnabled(v));
    }

    @Override
    public void setStatsCollectionEnabled(final boolean enabled) {
        // Switches Airship's analytics feature at runtime through the privacy manager. This is
        // separate from the analyticsEnabled option given at setUp.
        if (enabled) {
            UAirship.shared().getPrivacyManager().enable(PrivacyManager.Feature.ANALYTICS);
        } else {
            UAirship.shared().getPrivacyManager().disable(PrivacyManager.Feature.ANALYTICS);
        }
    }

    @SuppressWarnings("checkstyle:executableStatementCount")
    @Override
    public void setUp(
            final PushService.UIConfigurator uiConfigurator,
            final PushService.Configurator configurator,
            final PushService.LegacyConfigurator legacyConfigurator,
            final PushService.TestConfigurator testConfigurator,
            final PushProvider.CredentialsProvider credentialsProvider,
            final boolean analyticsEnabled) {

        // Assumes the credentials provider returns AirshipCredentials. Any other type fails here
        // with a ClassCastException.
        final AirshipCredentials credentials = (AirshipCredentials) credentialsProvider.create(testConfigurator);

        // Test mode sets inProduction to false, so the SDK uses the development key and secret.
        // Channel capture is turned off.
        final AirshipConfigOptions configOptions = new AirshipConfigOptions.Builder()
                .setProductionAppKey(credentials.getProductionAppKey())
                .setProductionAppSecret(credentials.getProductionAppSecret())
                .setDevelopmentAppKey(credentials.getDevelopmentAppKey())
                .setDevelopmentAppSecret(credentials.getDevelopmentAppSecret())
                .setInProduction(!testConfigurator.isTestMode())
                .setAnalyticsEnabled(analyticsEnabled)
                .setChannelCaptureEnabled(false)
                .build();

        // Requires the stored context's application context to be an Application instance.
        UAirship.takeOff((Application) context.getApplicationContext(), configOptions,
                airship -> configureAirship(uiConfigurator, legacyConfigurator, configOptions, airship));

    }

    private boolean disableNotifications(final PushManager pushManager) {
        return setNotificationsEnabled(pushManager, false);
    }

    // Executor for the disable chain. It returns whether clearing changed the channel's tags.
    private static boolean clearTags(final PushManager pushManager) {
        return syncTags(new ArrayList<>());
    }

    private ObservableSource<Object> clearChannelTags(final Object signal) throws Exception {
        // The incoming signal is only a trigger. A new channel operation starts for the tag step.
        return ChannelOperation.observeChannelChange(context, pushManager -> clearTags(pushManager));
    }

    private static ObservableSource<Boolean> isUserNotificationsEnabled(final Object signal) throws Exception {
        // Read after the tag step has finished, so the emitted value reflects the state at the end
        // of the chain.
        return Observable.just(Boolean.valueOf(UAirship.shared().getPushManager().getUserNotificationsEnabled()));
    }

    private boolean enableNotifications(final PushManager pushManager) {
        return setNotificationsEnabled(pushManager, true);
    }

    // Executor for the enable chain. It returns whether the given tags differ from the channel's
    // current set.
    private static boolean replaceTags(final List<String> tags, final PushManager pushManager) {
        return syncTags(tags);
    }

    private ObservableSource<Object> applyTags(final List<String> tags, final Object signal) throws Exception {
        return ChannelOperation.observeChannelChange(context, pushManager -> replaceTags(tags, pushManager));
    }

    private static ObservableSource<Boolean> checkNotificationsEnabled(final Object signal) throws Exception {
        // Same read as in the disable chain: the enabled flag at the moment the tag step
        // completes.
        return Observable.just(Boolean.valueOf(UAirship.shared().getPushManager().getUserNotificationsEnabled()));
    }

    @Override
    public boolean canDeviceSupportPush() {
        // Always reports support. No device check is made.
        return true;
    }

    @Nullable
    @Override
    public String deviceIdentifier() {
        // Returns the Airship channel id, which may be null, as the annotation allows.
        return UAirship.shared().getChannel().getId();
    }

    @Override
    public void init(final Context context) {
        this.context = context;
    }

    @Override
    public boolean isPushEnabled() {
        // Reads the live user-notification flag from the shared push manager.
        return UAirship.shared().getPushManager().getUserNotificationsEnabled();
    }

    @Override
    public String name() {
        // Fixed display name for this provider.
        return "Urban Airship";
    }
}
