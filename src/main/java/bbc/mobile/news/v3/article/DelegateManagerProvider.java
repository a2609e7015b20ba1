/*
 * Dagger module that supplies the article renderer's collaborators: the delegate-manager builder,
 * the item actions, the analytics hook and the UI config. The builder method uses an ad-capable
 * builder subclass when that class can be looked up and constructed by name, and falls back to the
 * plain builder otherwise. Both builders are then configured the same way. Every provider method
 * creates a new object on each call.
 */
package bbc.mobile.news.v3.article;

import android.content.Context;

import bbc.mobile.news.Actions;
import bbc.mobile.news.AnalyticsHook;
import bbc.mobile.news.MediaPlayerProvider;
import bbc.mobile.news.NewsDelegateManager;
import bbc.mobile.news.TimestampProvider;
import bbc.mobile.news.UIConfig;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.common.ads.widget.AdViewProviderFactory;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.util.LocaleUtils;

import dagger.Provides;

@dagger.Module
public abstract class DelegateManagerProvider {

    private static final String TAG = DelegateManagerProvider.class.getSimpleName();

    /**
     * Only the reflective path uses adDataHelper and adViewProviderFactory. They go to the
     * two-argument constructor, which is looked up by exactly those parameter types.
     */
    @Provides
    static NewsDelegateManager.Builder provideNewsDelegateManagerBuilder(TimestampProvider timestampProvider, Actions actions, AnalyticsHook analyticsHook, UIConfig uiConfig, MediaPlayerProvider mediaPlayerProvider,
                                                                         AdDataHelper adDataHelper, AdViewProviderFactory adViewProviderFactory) {
        NewsDelegateManager.Builder builder;
        try {
            // The ads builder is loaded reflectively so the plain builder is used when it is not present
            builder = (NewsDelegateManager.Builder) Class.forName("bbc.mobile.news.v3.ads.common.delegates.AdsNewsDelegateManager$Builder")
                    .getConstructor(AdDataHelper.class, AdViewProviderFactory.class)
                    .newInstance(adDataHelper, adViewProviderFactory);
        } catch (Exception e) {
            // Any exception, from a missing class to a failing constructor, is logged at debug
            // level and replaced by the plain builder, so a failed ad construction never reaches
            // the caller.
            BBCLog.d(TAG, "Ad implementation unavailable" + e.getMessage());
            builder = new NewsDelegateManager.Builder();
        }
        // These setters run after the try/catch, so whichever builder was chosen gets the same
        // actions, timestamps, analytics hook, config and media player. The ad helpers are not set
        // here.
        builder.setActions(actions);
        builder.setTimeStampProvider(timestampProvider);
        builder.setAnalyticsHook(analyticsHook);
        builder.setConfig(uiConfig);
        builder.setMediaPlayer(mediaPlayerProvider);
        return builder;
    }

    @Provides
    static Actions provideActions(Context context, FeatureSetProvider featureSetProvider, AppConfigurationProvider appConfigurationProvider) {
        return new ItemActions(context, featureSetProvider, appConfigurationProvider);
    }

    @Provides
    static AnalyticsHook provideAnalyticsHook(AnalyticsManager analyticsManager) {
        return new BBCAnalyticsHook(analyticsManager);
    }

    @Provides
    static UIConfig provideUIConfig(Context context) {
        // The right-to-left flag is decided once, from the given context, when the config is
        // built.
        return new UIConfig(LocaleUtils.isRtl(context, false));
    }
}
