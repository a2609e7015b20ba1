package uk.co.quarator.chrysalis.core.ratingprompt

import android.app.Activity

/**
 * Asks the user to rate the app once they have read enough pages: pages report each view, and
 * the home screen asks whether the prompt is due and shows it.
 */
interface RatingPromptService {
    fun onPageViewed()
    fun isRatingPromptRequired(): Boolean
    fun showAppRatingPrompt(activity: Activity)
}
