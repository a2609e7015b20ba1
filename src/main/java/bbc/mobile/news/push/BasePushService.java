/*
 * Coordinates push setup between a provider, a tag source and three configurators. `configure`
 * hands the provider its UI settings, configurators and stats flag, and `start` registers the
 * current tags on an IO thread. Registration and enable-state results flow back into the internal
 * configurator's `setEnabled`, so its stored value follows the provider's last answer.
 */
package bbc.mobile.news.push;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

class BasePushService implements PushService {
    public static final String TAG = BasePushService.class.getSimpleName();

    private final PushProvider pushProvider;
    private final PushService.InternalConfigurator internalConfigurator;
    private final PushService.LegacyConfigurator legacyConfigurator;
    private final PushService.TestConfigurator testConfigurator;
    private final TagProvider tagProvider;

    BasePushService(PushProvider pushProvider, TagProvider tagProvider,
                    InternalConfigurator internalConfigurator,
                    LegacyConfigurator legacyConfigurator, TestConfigurator testConfigurator) {
        this.pushProvider = pushProvider;
        this.tagProvider = tagProvider;
        this.internalConfigurator = internalConfigurator;
        this.legacyConfigurator = legacyConfigurator;
        this.testConfigurator = testConfigurator;
    }

    @Override
    public void configure(Context context, PendingIntentFactory pushIntentFactory, boolean canCollectStats) {
        PushProvider.NotificationUIConfiguration uiConfiguration = new UIConfiguration(context, pushIntentFactory);
        pushProvider.start(uiConfiguration, internalConfigurator, legacyConfigurator, testConfigurator, canCollectStats);
    }

    @Override
    public void start() {
        // On devices treated as modern, registration always runs; on legacy ones it runs only if
        // the stored push preference (default true) is on. As `PushServiceFactory` wires it, that
        // preference key is the one `observeRegistration` writes, so a failed registration on a
        // legacy device stops later `start` calls from registering.
        if (!internalConfigurator.isLegacyAndroid() || legacyConfigurator.isPushEnabled()) {
            observeRegistration()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean __) {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            Timber.d("Push failed to start.  Error was %s", e.getMessage());
                        }
                    });
        }
    }

    @Override
    public Observable<Boolean> observeRegistration() {
        // Each result is written to the internal configurator before subscribers see it, and
        // nothing happens until something subscribes.
        return pushProvider.updateTags(tagProvider.getTags())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean didSucceed) {
                        internalConfigurator.setEnabled(didSucceed);
                    }
                });
    }

    @Override
    public Observable<Boolean> observeEnabled() {
        return pushProvider.observeEnabled().doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean enabled) {
                internalConfigurator.setEnabled(enabled);
            }
        });
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        pushProvider.setEnabled(isEnabled);
    }

    @Override
    public PushService.Configurator getConfigurator() {
        return internalConfigurator;
    }

    @Override
    public PushService.LegacyConfigurator getLegacyConfigurator() {
        return legacyConfigurator;
    }
}
