/*
 * Push service that ties a push provider to configurators it holds for its lifetime. setUp creates
 * the notification channels and hands the provider its configurators and credentials, and start
 * enables push on an I/O thread unless the legacy settings say it was switched off. enable and
 * disable both publish the requested state to a subject first, then record each value the provider
 * emits in the internal configurator.
 */
package uk.co.quarator.news.push;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

import uk.co.quarator.news.push.channel.NotificationChannelConfigurator;

class BasePushService implements PushService {

    private final PushProvider pushProvider;
    private final PushProvider.CredentialsProvider credentialsProvider;
    private final ChannelProvider channelProvider;
    private final TagProvider tagProvider;

    private final InternalConfigurator internalConfigurator;
    /**
     * Hot subject: subscribers see only values emitted after they subscribe, with no replay of the
     * last setting.
     */
    private final PublishSubject<Boolean> notificationSettingSubject = PublishSubject.create();
    private final LegacyConfigurator legacyConfigurator;
    private final TestConfigurator testConfigurator;

    BasePushService(final PushProvider pushProvider,
                    final PushProvider.CredentialsProvider credentialsProvider,
                    final ChannelProvider channelProvider,
                    final TagProvider tagProvider,
                    final InternalConfigurator internalConfigurator,
                    final LegacyConfigurator legacyConfigurator,
                    final TestConfigurator testConfigurator) {
        this.pushProvider = pushProvider;
        this.credentialsProvider = credentialsProvider;
        this.channelProvider = channelProvider;
        this.tagProvider = tagProvider;

        this.internalConfigurator = internalConfigurator;
        this.legacyConfigurator = legacyConfigurator;
        this.testConfigurator = testConfigurator;
    }

    @Override
    public Observable<Boolean> disable() {
        // The subject emits at once, before the provider's Observable is subscribed, so listeners
        // hear of the change even if the returned stream is never subscribed or fails.
        notificationSettingSubject.onNext(false);
        // Each value the provider emits is stored as the configured-enabled flag, so the saved
        // state follows the provider's outcome rather than the request.
        return pushProvider.disable()
                .doOnNext(internalConfigurator::setConfiguredEnabled);
    }

    @Override
    public Observable<Boolean> enable() {
        notificationSettingSubject.onNext(true);
        // Tags are read at call time, so enabling again picks up any changed tags.
        return pushProvider.enable(tagProvider.tags())
                .doOnNext(internalConfigurator::setConfiguredEnabled);
    }

    @Override
    public void setUp(final Context context, final boolean requestAuthAtStart, final UIConfigurator uiConfigurator) {
        // Channels depend on whether legacy configuration applies, so that flag and the legacy
        // configurator are passed into channel creation before the provider is set up.
        NotificationChannelConfigurator.create(context, channelProvider.channels(internalConfigurator.isLegacyConfiguration(), legacyConfigurator));
        pushProvider.setUp(uiConfigurator, internalConfigurator, legacyConfigurator, testConfigurator, credentialsProvider, requestAuthAtStart);
    }

    @Override
    public void start() {
        // Legacy setups where push was configured off stay off; in every other case start enables
        // push.
        if (internalConfigurator.isLegacyConfiguration() && !legacyConfigurator.isConfiguredEnabled()) {
            return;
        }
        // Subscribed here and not returned, so a failure only reaches the log below, while the
        // subject has already emitted true.
        enable()
                .subscribeOn(Schedulers.io())
                .subscribe(BasePushService::onEnableSuccess, BasePushService::onEnableError);
    }

    /**
     * Nothing to do on success; enable's doOnNext has already stored the result.
     */
    private static void onEnableSuccess(final Boolean success) throws Exception {
        // NOP
    }

    /**
     * Only the error message is logged; the stack trace is dropped.
     */
    private static void onEnableError(final Throwable error) throws Exception {
        Timber.e("Push failed to start.  Error was %s", error.getMessage());
    }

    @Override
    public Configurator getConfigurator() {
        return internalConfigurator;
    }

    @Override
    public LegacyConfigurator getLegacyConfigurator() {
        return legacyConfigurator;
    }

    @Override
    public TestConfigurator getTestConfigurator() {
        return testConfigurator;
    }

    @Override
    public Observable<Boolean> isNotificationSettingChanged() {
        return notificationSettingSubject;
    }

    @Override
    public void setStatsCollectionEnabled(final boolean enabled) {
        pushProvider.setStatsCollectionEnabled(enabled);
    }

}
