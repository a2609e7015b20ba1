/*
 * Implements PushProvider on top of Airship. initialise must run first, because every other method
 * reads the stored Context. start builds the Airship config from AirshipConfigHelper and takes
 * off, installing CustomNotificationFactory once Airship is ready. updateTags and observeEnabled
 * each chain two ChannelOperation steps with switchMap: a user-notification toggle, then a tag
 * sync. Both then emit the resulting user-notifications flag. Notification sound is applied by a
 * SoundDelegate chosen by API level.
 */
package bbc.mobile.news.push.urbanairship;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import bbc.mobile.news.push.PushProvider;
import bbc.mobile.news.push.PushService;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.PrivacyManager;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.TagEditor;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

public class UrbanAirshipPushProvider implements PushProvider {

  private static final String LOG_TAG = UrbanAirshipPushProvider.class.getSimpleName();
  /**
   * Null until initialise runs.
   */
  private Context context;

  @Override public void initialise(Context context) {
    this.context = context;
  }

  @Override
  public void start(NotificationUIConfiguration notificationUIConfiguration,
      PushService.Configurator configurator,
      PushService.LegacyConfigurator legacyConfigurator,
      PushService.TestConfigurator testConfigurator,
      boolean isStatsCollectionEnabled) {

    final AirshipConfigHelper configHelper = new AirshipConfigHelper(context, testConfigurator);

    AirshipConfigOptions airshipConfig = new AirshipConfigOptions.Builder()
        .setProductionAppKey(configHelper.getProductionKey())
        .setProductionAppSecret(configHelper.getProductionSecret())
        .setDevelopmentAppKey(configHelper.getDevelopmentKey())
        .setDevelopmentAppSecret(configHelper.getDevelopmentSecret())
        .setGcmSender(configHelper.getGcmSenderId())
        .setInProduction(!testConfigurator.isTestModeEnabled())
        .setAnalyticsEnabled(isStatsCollectionEnabled)
        .build();

    // getApplicationContext is cast to Application because UAirship.takeOff takes an Application.
    UAirship.takeOff((Application) context.getApplicationContext(), airshipConfig,
        (UAirship uAirship) -> {
          // Runs once Airship is ready. The factory is given the same config options for its
          // superclass.
          PushManager pushService = uAirship.getPushManager();

          CustomNotificationFactory notificationFactory = new CustomNotificationFactory(context,
              notificationUIConfiguration, legacyConfigurator, airshipConfig);
          pushService.setNotificationProvider(notificationFactory);

          Timber.d("Urban airship ready.  Channel ID is: %s", uAirship.getChannel().getId());
        });
  }

  @Override
  public Observable<Boolean> updateTags(List<String> tags) {
    // Step one turns user notifications on, and only after it completes does step two replace the
    // channel tags. The flag read afterwards is then emitted. A step with nothing to change
    // completes at once. For example, if notifications are already on and the tags already match,
    // true is emitted without waiting for any broadcast.
    return ChannelOperation.observeChannelChanges(context,
        pushManager -> setEnabledIfChanged(pushManager, true))
        .switchMap(aVoid -> ChannelOperation
            .observeChannelChanges(context, pushManager -> updateTags(pushManager, tags)))
        .switchMap(aVoid -> Observable.just(UAirship.shared().getPushManager().getUserNotificationsEnabled()));
  }

  @Override
  public Observable<Boolean> observeEnabled() {
    // Same chain as updateTags, but it turns user notifications off and clears all tags before
    // emitting the flag read afterwards.
    return ChannelOperation.observeChannelChanges(context,
        pushManager -> setEnabledIfChanged(pushManager, false))
        .switchMap(aVoid -> ChannelOperation
            .observeChannelChanges(context,
                pushManager -> updateTags(pushManager, new ArrayList<>())))
        .switchMap(aVoid -> Observable.just(UAirship.shared().getPushManager().getUserNotificationsEnabled()));
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Toggles the PUSH feature in the privacy manager, separate from the user-notification flag
    // the observables change.
    if (enabled) {
      UAirship.shared().getPrivacyManager().enable(PrivacyManager.Feature.PUSH);
    } else {
      UAirship.shared().getPrivacyManager().disable(PrivacyManager.Feature.PUSH);
    }
  }

  @Override
  public boolean isRegistered() {
    return true;
  }

  @Override
  public boolean isAlertsEnabled() {
    return UAirship.shared().getPushManager().getUserNotificationsEnabled();
  }

  private boolean setEnabledIfChanged(PushManager pushManager, boolean enabled) {
    boolean enableChanged;
    // Returns true only when it actually flipped the flag, which tells ChannelOperation to wait
    // for a channel broadcast.
    if (pushManager.getUserNotificationsEnabled() != enabled) {
      pushManager.setUserNotificationsEnabled(enabled);
      enableChanged = true;
    } else {
      enableChanged = false;
    }

    return enableChanged;
  }

  private boolean updateTags(PushManager pushManager, @NonNull List<String> tags) {
    AirshipChannel channel = UAirship.shared().getChannel();
    // Compares as sets, so order and duplicates in the list are ignored. For example, [a, b, a]
    // equals existing tags {a, b} and nothing is changed.
    boolean tagsChanged = !channel.getTags().equals(new HashSet<>(tags));
    if (tagsChanged) {
      TagEditor tagEditor = channel.editTags();
      // An empty list clears every tag through the editor; otherwise the new set replaces the
      // channel tags directly.
      if (tags.isEmpty()) {
        tagEditor.clear();
      } else {
        channel.setTags(new HashSet<>(tags));
      }

      tagEditor.apply();
    }

    return tagsChanged;
  }

  /**
   * Airship notification provider that adds the app's content intent and sound handling to the
   * library's builder, taking the icon and accent colour from the UI configuration.
   */
  private static class CustomNotificationFactory extends AirshipNotificationProvider {
    private static final String LOG_TAG = CustomNotificationFactory.class.getSimpleName();
    private final NotificationUIConfiguration uiConfiguration;
    private final PushService.LegacyConfigurator legacyConfigurator;
    private final SoundDelegate soundDelegate;

    CustomNotificationFactory(@NonNull Context context,
        NotificationUIConfiguration notificationUIConfiguration,
        PushService.LegacyConfigurator legacyConfigurator, AirshipConfigOptions configOptions) {
      super(context, configOptions);

      uiConfiguration = notificationUIConfiguration;
      this.legacyConfigurator = legacyConfigurator;

      // Below Oreo, sound is set on each notification; from Oreo on, it comes from the
      // notification channel.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        soundDelegate = new SoundDelegateNougatAndBelow();
      } else {
        soundDelegate = new SoundDelegateOreoAndAbove();
      }

      setSmallIcon(uiConfiguration.getSmallIconRes());
      setDefaultAccentColor(uiConfiguration.getAccentColour());
    }

    @Override
    protected NotificationCompat.Builder onExtendBuilder(@NonNull Context context,
        @NonNull NotificationCompat.Builder builder, @NonNull NotificationArguments arguments) {
        PushMessage message = arguments.getMessage();
        int notificationId = arguments.getNotificationId();
        // If conversion fails, the notification is built without the custom content intent, but
        // sound is still applied below.
        try {
          ProviderNotification notification = AirshipNotification.fromPushMessage(message, notificationId);
          builder.setContentIntent(uiConfiguration.createPendingIntent(notification));
        } catch (MessageParseException e) {
          Timber.d("Failed to deserialise message. Error was: %s", e.getMessage());
        }

      soundDelegate.applySound(builder, uiConfiguration, PushBundleUtils.hasSound(message),
          legacyConfigurator.isSoundEnabled());

      return builder;
    }

    @Override
    public int getDefaults() {
      // Clearing only these two bits keeps whatever other default flags the superclass set.
      int defaults = super.getDefaults();

      // Clear the default sound and vibration; sound is applied separately by the sound delegate.
      defaults &= ~Notification.DEFAULT_SOUND;
      defaults &= ~Notification.DEFAULT_VIBRATE;

      return defaults;
    }
  }

  /**
   * Lets onExtendBuilder apply sound without branching on API level.
   */
  private interface SoundDelegate {
    void applySound(@NonNull NotificationCompat.Builder builder,
        NotificationUIConfiguration resources, boolean hasSound, boolean soundConfiguredOn);
  }

  private static class SoundDelegateNougatAndBelow implements SoundDelegate {
    @Override
    public void applySound(@NonNull NotificationCompat.Builder builder, NotificationUIConfiguration resources, boolean hasSound, boolean soundConfiguredOn) {
      // Both the message and the user setting must allow sound; otherwise no sound is set.
      if (hasSound && soundConfiguredOn) {
        builder.setSound(resources.getSoundUri());
      }
    }
  }

  private static class SoundDelegateOreoAndAbove implements SoundDelegate {
    @Override
    public void applySound(@NonNull NotificationCompat.Builder builder, NotificationUIConfiguration resources, boolean hasSound, boolean soundConfiguredOn) {
      // Messages with sound go to the main channel and others to the slow-news channel, so the
      // channel's own settings decide what plays.
      if (hasSound) {
        builder.setChannelId(resources.getChannelId());
      } else {
        builder.setChannelId(resources.getSlowNewsChannelId());
      }

      // On Oreo and above sound comes from the notification channel, so soundConfiguredOn is
      // not used here.
    }
  }
}
