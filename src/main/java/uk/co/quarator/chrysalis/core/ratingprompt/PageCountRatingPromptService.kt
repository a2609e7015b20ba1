/*
 * Keeps its page count and its shown flag in the SharedPreferences it is given, so both survive
 * restarts. The page count and the remote store url decide when the prompt is due. The flag is set
 * once and never cleared by this class.
 */
package uk.co.quarator.chrysalis.core.ratingprompt

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import timber.log.Timber
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase

/**
 * Counts the pages viewed; once [pagesBeforePrompt] pages were read the prompt is due, and it is
 * shown only once: showing it opens the app's store page.
 */
class PageCountRatingPromptService(
    private val preferences: SharedPreferences,
    private val appConfigUseCase: AppConfigUseCase,
    private val pagesBeforePrompt: Int = DEFAULT_PAGES_BEFORE_PROMPT
) : RatingPromptService {

    override fun onPageViewed() {
        // The count starts at 0 when the key is absent, so the first view stores 1. With the
        // default of 10, the prompt becomes due on the tenth view.
        preferences.edit().putInt(KEY_PAGES_VIEWED, preferences.getInt(KEY_PAGES_VIEWED, 0) + 1).apply()
    }

    /**
     * All three conditions must hold: the prompt has not been shown, the count has been reached,
     * and the remote config has a non-blank store url. An empty store url keeps the prompt off
     * however many pages were read.
     */
    override fun isRatingPromptRequired(): Boolean =
        !preferences.getBoolean(KEY_PROMPT_SHOWN, false) &&
            preferences.getInt(KEY_PAGES_VIEWED, 0) >= pagesBeforePrompt &&
            appConfigUseCase.appConfig.storeUrl.isNotBlank()

    override fun showAppRatingPrompt(activity: Activity) {
        // The flag is set before the store is opened, so a failed launch still counts as shown and
        // the prompt is not offered again.
        preferences.edit().putBoolean(KEY_PROMPT_SHOWN, true).apply()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appConfigUseCase.appConfig.storeUrl)))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app to open the store page")
        }
    }

    companion object {
        const val DEFAULT_PAGES_BEFORE_PROMPT = 10
        const val KEY_PAGES_VIEWED = "rating_prompt_pages_viewed"
        const val KEY_PROMPT_SHOWN = "rating_prompt_shown"
    }
}
