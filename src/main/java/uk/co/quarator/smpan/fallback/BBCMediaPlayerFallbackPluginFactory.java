/*
 * Builds the playout-window plugin that shows an install prompt when content cannot be played.
 * initialisePlugin first creates the prompt view and adds it to the top view layer. It then fills
 * a Model from the same initialisation context: a market place, a player detection helper, a
 * statistics adapter, the SMP command and observable objects, and prompt text from string
 * resources. Finally it hands the view and the model to a MediaPlayerPromptPresenter along with
 * the fallback action fixed at construction. The two static creators differ only in that action: a
 * launcher built from an activity context, or one supplied by the caller.
 */
package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;

@SMPUnpublished
@Deprecated
public final class BBCMediaPlayerFallbackPluginFactory implements PlayoutWindow.PluginFactory {

    /**
     * Fallback action passed to every presenter this factory builds; it is fixed for the factory's
     * lifetime.
     */
    private final NoPlayableContentFallbackAction action;
    /**
     * Read by Model.build to wrap it in the statistics adapter for each new plugin.
     */
    private final UserInteractionStatisticsProvider userInteractionStatisticsProvider;

    /**
     * Private, so instances come only from the two static creators below.
     */
    private BBCMediaPlayerFallbackPluginFactory(NoPlayableContentFallbackAction action, UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        this.action = action;
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
    }

    @NonNull
    private MediaPlayerPromptPresenter buildPresenter(CustomViewMediaPlayerPromptView promptView, Model model) {
        return new MediaPlayerPromptPresenter(
                promptView,
                model.getPromptViewModel(),
                model.getMarketPlace(),
                model.getMediaPlayerDetectionHelper(),
                model.getSmpCommandable(),
                model.getSmpObservable(),
                action,
                model.getStats());
    }

    /**
     * The view is added to the top layer straight away, but it starts hidden, so nothing shows
     * until the presenter calls show.
     */
    private CustomViewMediaPlayerPromptView createAndPrepareView(PluginInitialisationContext pluginInitialisationContext) {
        CustomViewMediaPlayerPromptView view = new CustomViewMediaPlayerPromptView(getActivityContext(pluginInitialisationContext));
        ViewGroup activityRoot = getActivityRoot(pluginInitialisationContext);
        activityRoot.addView(view);
        return view;
    }

    /**
     * Java evaluates the arguments left to right, so the view is created and attached before the
     * Model is built.
     */
    @Override
    public PlayoutWindow.Plugin initialisePlugin(PluginInitialisationContext pluginInitialisationContext) {
        return buildPresenter(
                createAndPrepareView(pluginInitialisationContext),
                new Model().build(pluginInitialisationContext)
       );
    }

    /**
     * Wraps the activity context in a launcher and uses it as the fallback action.
     */
    public static BBCMediaPlayerFallbackPluginFactory createPluginFactory(Context activityContext, UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        AndroidBBCMediaPlayerLauncher androidBBCMediaPlayerLauncher = new AndroidBBCMediaPlayerLauncher(activityContext);
        return new BBCMediaPlayerFallbackPluginFactory(androidBBCMediaPlayerLauncher, userInteractionStatisticsProvider);
    }

    /**
     * Skips the launcher and uses the caller's action instead; no context is needed here.
     */
    public static BBCMediaPlayerFallbackPluginFactory createPluginFactoryWithCustomLaunchAction(NoPlayableContentFallbackAction customAction, UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        return new BBCMediaPlayerFallbackPluginFactory(customAction, userInteractionStatisticsProvider);
    }

    /**
     * Takes the context from the top view layer, so the view and the model share the activity that
     * hosts that layer.
     */
    private Context getActivityContext(PluginInitialisationContext pluginInitialisationContext) {
        ViewGroup activityRoot = getActivityRoot(pluginInitialisationContext);
        return activityRoot.getContext();
    }

    private ViewGroup getActivityRoot(PluginInitialisationContext pluginInitialisationContext) {
        return pluginInitialisationContext.getViewLayers().top();
    }

    /**
     * An inner class, not a static one, so build can reach the outer getActivityContext and
     * userInteractionStatisticsProvider.
     */
    private class Model {

        private MarketPlace marketPlace;
        private MediaPlayerDetectionHelper mediaPlayerDetectionHelper;
        private SMPCommandable smpCommandable;
        private PromptViewModel promptViewModel;
        private SMPObservable smpObservable;
        private MediaPlayerPromptStats stats;

        public Model() {
        }

        private PromptViewModel createPromptViewModel(Context activityContext) {
            String title = activityContext.getString(R.string.fallback_prompt_title);
            String message = activityContext.getString(R.string.fallback_prompt_message);
            String neutralActionText = activityContext.getString(R.string.fallback_prompt_defer_action);
            String positiveActionText = activityContext.getString(R.string.fallback_prompt_positive_action);
            return new PromptViewModel(title, message, neutralActionText, positiveActionText);
        }

        /**
         * Returns this so the call can be chained right after the constructor. Each call creates
         * new market place, detection helper and stats objects.
         */
        public Model build(PluginInitialisationContext pluginInitialisationContext) {

            Context activityContext = getActivityContext(pluginInitialisationContext);
            marketPlace = new AndroidMarketPlace(activityContext);
            mediaPlayerDetectionHelper = new AndroidMediaPlayerDetectionHelper(activityContext);
            stats = new MediaPlayerUserInteractionStatsAdapter(userInteractionStatisticsProvider);

            // The command and observable objects come from the initialisation context, not from
            // this factory.
            smpCommandable = pluginInitialisationContext.getSmpCommandable();
            smpObservable = pluginInitialisationContext.getSmpObservable();
            // Loads the title, message and both button labels from string resources through the
            // activity context.
            promptViewModel = createPromptViewModel(activityContext);
            return this;
        }

        public MarketPlace getMarketPlace() {
            return marketPlace;
        }

        public MediaPlayerDetectionHelper getMediaPlayerDetectionHelper() {
            return mediaPlayerDetectionHelper;
        }

        public PromptViewModel getPromptViewModel() {
            return promptViewModel;
        }

        public SMPCommandable getSmpCommandable() {
            return smpCommandable;
        }

        public SMPObservable getSmpObservable() {
            return smpObservable;
        }

        public MediaPlayerPromptStats getStats() {
            return stats;
        }
    }
}
