/*
 * Builds notification channel settings for the push library. getDefaultChannels yields only the
 * playback channel. getChannels derives a maximum priority from the legacy push and sound
 * preferences, then builds breaking-news and slow-news channels, each capped at its own level and
 * never above that maximum by declaration order. Each channel reads its id and name from string
 * resources, and the two news channels share one raw sound resource and take their vibration flag
 * from boolean resources.
 */
package bbc.mobile.news.v3.push;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import bbc.mobile.news.push.PushService;
import bbc.mobile.news.push.PushService.ChannelConfiguration;
import bbc.mobile.news.push.PushService.ChannelConfiguration.Priority;
import bbc.mobile.news.v3.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelConfigurationCreator {

    private final Context context;
    private final UriGenerator uriGenerator;

    /**
     * Supplied by the caller and used to turn each news channel's sound string into a Uri.
     */
    public interface UriGenerator {
        Uri generate(String uri);
    }

    public ChannelConfigurationCreator(final Context context, final UriGenerator uriGenerator) {
        this.context = context;
        this.uriGenerator = uriGenerator;
    }

    @NonNull
    public List<ChannelConfiguration> getDefaultChannels() {
        // A new mutable list is built on each call, so callers may change it without affecting
        // later results.
        final List<ChannelConfiguration> channels = new ArrayList<>();
        channels.add(new PlaybackChannelConfiguration(context));
        return channels;
    }

    @NonNull
    public List<ChannelConfiguration> getChannels(final PushService.LegacyConfigurator notificationPreferences) {
        final List<ChannelConfiguration> channels = new ArrayList<>();
        // Computed once and shared by both news channels, so both derive from the same preference
        // reading.
        final Priority maximumPriority = getMaximumPriority(notificationPreferences);
        channels.add(new BreakingNewsChannelConfiguration(context, uriGenerator, maximumPriority));
        channels.add(new SlowNewsChannelConfiguration(context, uriGenerator, maximumPriority));
        return channels;
    }

    private Priority getMaximumPriority(final PushService.LegacyConfigurator notificationPreferences) {
        // A disabled push setting wins over sound, so DISABLED is returned whatever isSoundEnabled
        // says; with push on, sound off gives QUIET and sound on gives NOISY.
        if (!notificationPreferences.isPushEnabled()) {
            return Priority.DISABLED;
        } else {
            return !notificationPreferences.isSoundEnabled() ? Priority.QUIET : Priority.NOISY;
        }
    }

    private static class BreakingNewsChannelConfiguration implements ChannelConfiguration {

        private final String channelId;
        private final String channelName;
        private final Uri sound;
        private final Priority priority;
        private final boolean enabled;

        BreakingNewsChannelConfiguration(final Context context, final UriGenerator uriGenerator, final Priority maximumPriority) {
            this.channelId = context.getString(R.string.breaking_news_notification_channel_id);
            this.channelName = context.getString(R.string.breaking_news_notification_channel_name);
            this.sound = uriGenerator.generate("android.resource://"
                    + context.getPackageName()
                    + "/"
                    + R.raw.notification_batman_noise);
            // Takes the lower of maximumPriority and NOISY by enum declaration order: a NOISY
            // maximum stays NOISY, anything declared after NOISY is cut down to it, and anything
            // declared before passes through unchanged.
            this.priority = maximumPriority.ordinal() >= Priority.NOISY.ordinal() ? Priority.NOISY : maximumPriority;
            // isVibrationEnabled reports this same boolean resource.
            this.enabled = context.getResources().getBoolean(R.bool.breaking_news_push_channel_enabled);
        }

        @Override
        public Priority getPriority() {
            return priority;
        }

        @Override
        public String getId() {
            return channelId;
        }

        @Override
        public String getName() {
            return channelName;
        }

        @Override
        public Uri getSound() {
            return sound;
        }

        @Override
        public boolean isVibrationEnabled() {
            return enabled;
        }

    }

    private static class SlowNewsChannelConfiguration implements ChannelConfiguration {

        private final String channelId;
        private final String channelName;
        private final Uri sound;
        private final Priority priority;
        private final boolean enabled;

        SlowNewsChannelConfiguration(final Context context, final UriGenerator uriGenerator, final Priority maximumPriority) {
            this.channelId = context.getString(R.string.slow_news_notification_channel_id);
            this.channelName = context.getString(R.string.slow_news_notification_channel_name);
            this.sound = uriGenerator.generate("android.resource://" + context.getPackageName() + "/" + R.raw.notification_batman_noise);
            // The same rule with QUIET as the cap: a QUIET maximum stays QUIET, one declared after
            // QUIET becomes QUIET, and one declared before it is kept.
            this.priority = maximumPriority.ordinal() >= Priority.QUIET.ordinal() ? Priority.QUIET : maximumPriority;
            // Read from its own boolean resource, separate from the breaking-news one.
            this.enabled = context.getResources().getBoolean(R.bool.slow_push_channel_enabled);
        }

        @Override
        public Priority getPriority() {
            return priority;
        }

        @Override
        public String getId() {
            return channelId;
        }

        @Override
        public String getName() {
            return channelName;
        }

        @Override
        public Uri getSound() {
            return sound;
        }

        @Override
        public boolean isVibrationEnabled() {
            return enabled;
        }

    }

    private static class PlaybackChannelConfiguration implements ChannelConfiguration {

        private final String channelId;
        private final String channelName;

        PlaybackChannelConfiguration(final Context context) {
            this.channelId = context.getString(R.string.playback_notification_channel_id);
            this.channelName = context.getString(R.string.playback_notification_channel_name);
        }

        @Override
        public Priority getPriority() {
            // Fixed at AUDIO and independent of the push preferences, since this channel is built
            // without them.
            return Priority.AUDIO;
        }

        @Override
        public String getId() {
            return channelId;
        }

        @Override
        public String getName() {
            return channelName;
        }

        /**
         * Returns null rather than a Uri, unlike both news channels.
         */
        @Override
        public Uri getSound() {
            // Silent
            return null;
        }

        @Override
        public boolean isVibrationEnabled() {
            // Always true, with no resource lookup.
            return true;
        }

    }

}
