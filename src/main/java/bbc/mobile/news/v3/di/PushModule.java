/*
 * Supplies push-notification objects to Dagger: an opt-in message that opens the settings screen,
 * a channel configuration creator, and a PushService with its notification channels set up. None
 * of these methods is scoped, so each injection runs it again, including the channel setup.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;
import android.net.Uri;

import bbc.mobile.news.push.PushService;
import bbc.mobile.news.push.PushServiceFactory;
import bbc.mobile.news.push.channel.NotificationChannelConfigurator;
import bbc.mobile.news.push.ui.optin.Callback;
import bbc.mobile.news.push.ui.optin.OptInMessage;
import bbc.mobile.news.v3.push.ChannelConfigurationCreator;
import bbc.mobile.news.v3.ui.preference.SettingsActivity;

import dagger.Provides;

@dagger.Module
public abstract class PushModule {

  @Provides
  static OptInMessage provideOptInMessage(Context context, Callback optInMessageCallback) {
    return new OptInMessage(optInMessageCallback, SettingsActivity.createIntent(context));
  }

  @Provides
  static PushService providePushService(Context context, ChannelConfigurationCreator channelConfigurationCreator,
      PushService.ConfigurationStore configurationStore) {
    // The default channels are registered on every call; the legacy configurator's channels are
    // added only while the push service's own configurator reports it is not yet configured.
    PushService.Factory factory = new PushServiceFactory();
    PushService pushService = factory.create(context, configurationStore);
    NotificationChannelConfigurator.configure(context, channelConfigurationCreator.getDefaultChannels());
    if (!pushService.getConfigurator().isConfigured()) {
      NotificationChannelConfigurator.configure(context, channelConfigurationCreator.getChannels(pushService
          .getLegacyConfigurator()));
    }
    return pushService;
  }

  @Provides
  static ChannelConfigurationCreator provideChannelConfigurationCreator(Context context) {
    // Uri::parse is handed to the creator as a method reference, not as an already parsed Uri.
    return new ChannelConfigurationCreator(context, Uri::parse);
  }
}
