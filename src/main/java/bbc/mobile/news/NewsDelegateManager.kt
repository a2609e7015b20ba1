/*
 * Holds the collaborators that the article list delegates need and turns them into one adapter
 * delegate per component kind. A Builder gathers the timestamp provider, actions, analytics hook,
 * UI config and media player. Its build method then takes a context and a click listener, makes a
 * new manager and passes each value on through the manager's setters. createDelegates reads every
 * stored collaborator, so it must run only after all seven setters have been called; a lateinit
 * field that was never set throws when read.
 */
package bbc.mobile.news

import android.content.Context
import bbc.mobile.news.delegates.CaptionComponentAdapterDelegate
import bbc.mobile.news.delegates.CopyrightComponentAdapterDelegate
import bbc.mobile.news.delegates.EmbedComponentAdapterDelegate
import bbc.mobile.news.delegates.HeadingComponentAdapterDelegate
import bbc.mobile.news.delegates.HeadlineComponentAdapterDelegate
import bbc.mobile.news.delegates.ImageComponentAdapterDelegate
import bbc.mobile.news.delegates.IncludeComponentAdapterDelegate
import bbc.mobile.news.delegates.MediaComponentAdapterDelegate
import bbc.mobile.news.delegates.ParagraphComponentAdapterDelegate
import bbc.mobile.news.delegates.QuoteComponentAdapterDelegate
import bbc.mobile.news.delegates.RelatedStoriesComponentAdapterDelegate
import bbc.mobile.news.delegates.RelatedTopicComponentAdapterDelegate
import bbc.mobile.news.delegates.SectionHeaderComponentAdapterDelegate
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate

open class NewsDelegateManager {

    /**
     * Unlike the other fields this one is protected, so a subclass that overrides createDelegates
     * can read the context directly.
     */
    protected lateinit var mContext: Context
    private lateinit var mTimeStampProvider: TimestampProvider
    private lateinit var mActions: Actions
    private lateinit var mClickListener: ItemClickListener
    private lateinit var mAnalytics: AnalyticsHook
    private lateinit var mUIConfig: UIConfig
    private lateinit var mMediaPlayer: MediaPlayerProvider

    /**
     * Builds a fresh list on each call, in the order of the add calls below, so each call yields
     * new delegate instances that share the same collaborators. It reads all seven lateinit
     * fields, and any one left unset raises UninitializedPropertyAccessException.
     */
    open fun createDelegates(): ArrayList<AdapterDelegate<List<ArticleComponent>>> {
        val delegates = ArrayList<AdapterDelegate<List<ArticleComponent>>>()
        delegates.apply {
            add(ImageComponentAdapterDelegate(mContext, mAnalytics, mClickListener))
            add(EmbedComponentAdapterDelegate(mContext, mClickListener))
            add(CaptionComponentAdapterDelegate(mContext))
            add(RelatedStoriesComponentAdapterDelegate(mContext, mTimeStampProvider, mActions))
            add(HeadlineComponentAdapterDelegate(mContext, mTimeStampProvider, mActions))
            add(SectionHeaderComponentAdapterDelegate(mContext))
            add(CopyrightComponentAdapterDelegate(mContext))
            add(RelatedTopicComponentAdapterDelegate(mContext, mActions))
            add(MediaComponentAdapterDelegate(mContext, mMediaPlayer))
            add(IncludeComponentAdapterDelegate(mContext, mActions))
            // One interpreter is made per call, and only the paragraph delegate gets it; it needs
            // the UI config, analytics and actions as well as the context.
            val interpreter = RichTextSpanInterpreter(mContext, mUIConfig, mAnalytics, mActions)
            add(ParagraphComponentAdapterDelegate(mContext, interpreter))
            add(QuoteComponentAdapterDelegate(mContext))
            add(HeadingComponentAdapterDelegate(mContext))
        }
        return delegates
    }

    /**
     * Each setter simply overwrites its field, so a later call changes what the next
     * createDelegates call uses but not delegates already made.
     */
    fun setContext(context: Context) {
        this.mContext = context
    }

    fun setTimeStampProvider(timeStampProvider: TimestampProvider) {
        this.mTimeStampProvider = timeStampProvider
    }

    fun setActions(actions: Actions) {
        this.mActions = actions
    }

    fun setAnalytics(analytics: AnalyticsHook) {
        this.mAnalytics = analytics
    }

    fun setClickListener(clickListener: ItemClickListener) {
        this.mClickListener = clickListener
    }

    fun setUiConfig(uiConfig: UIConfig) {
        this.mUIConfig = uiConfig
    }

    fun setMediaPlayer(mediaPlayer: MediaPlayerProvider) {
        this.mMediaPlayer = mediaPlayer
    }

    /**
     * Collects five collaborators, while the context and click listener arrive only through build.
     * Every setter here must be called before build, because build reads each lateinit field and
     * an unset one throws.
     */
    open class Builder {

        private lateinit var timeStampProvider: TimestampProvider
        private lateinit var actions: Actions
        private lateinit var analyticsHook: AnalyticsHook
        private lateinit var config: UIConfig
        private lateinit var mediaPlayer: MediaPlayerProvider

        fun setTimeStampProvider(timeStampProvider: TimestampProvider) {
            this.timeStampProvider = timeStampProvider
        }

        /**
         * Makes a new manager on each call from the same builder values, so managers built from
         * one builder share those collaborator instances. Being open, a subclass builder can
         * override it to return a different manager type.
         */
        open fun build(context: Context, clickListener: ItemClickListener): NewsDelegateManager {
            val newsDelegateManager = NewsDelegateManager()
            newsDelegateManager.setContext(context)
            newsDelegateManager.setTimeStampProvider(timeStampProvider)
            newsDelegateManager.setActions(actions)
            newsDelegateManager.setClickListener(clickListener)
            newsDelegateManager.setAnalytics(analyticsHook)
            newsDelegateManager.setUiConfig(config)
            newsDelegateManager.setMediaPlayer(mediaPlayer)

            return newsDelegateManager
        }

        fun setActions(actions: Actions) {
            this.actions = actions
        }

        fun setAnalyticsHook(analyticsHook: AnalyticsHook) {
            this.analyticsHook = analyticsHook
        }

        fun setConfig(config: UIConfig) {
            this.config = config
        }

        fun setMediaPlayer(mediaPlayer: MediaPlayerProvider) {
            this.mediaPlayer = mediaPlayer
        }


    }

}
