/*
 * Holds the state behind prompt decisions. It keeps per-prompt flags, a last-shown timestamp, a
 * fresh-install flag and counters in the wt_preferences SharedPreferences file. It also looks up
 * first launch time, followed content, a navigation feature and push support. Check methods only
 * read this state, while set and increment methods write it with apply(), which updates the
 * in-memory values at once, so a later read in the same process sees the new value.
 */
package bbc.mobile.news.v3.common.prompt

import android.content.Context
import android.content.SharedPreferences
import bbc.mobile.news.v3.common.managers.AppRatingManager
import bbc.mobile.news.v3.common.managers.FollowManager
import bbc.mobile.news.v3.common.provider.FeatureSetProvider
import bbc.mobile.news.v3.common.util.SharedPreferencesManager
import io.reactivex.Single
import java.util.Date
import uk.co.quarator.news.push.PushService

class PromptRepository(
    val context: Context,
    val followManager: FollowManager,
    private val pushService: PushService,
    private val policyFeatureSetProvider: FeatureSetProvider
) {

    companion object {
        const val HINT_MY_NEWS = "hintMyNews"
        const val HINT_ADD_COLLECTION = "hintAddCollection"
        const val HINT_SWIPE_ITEMS = "hintSwipeItems"

        const val LAST_SHOWN_HINT_DATE = "lastShownHintTimeStampMillis"
        const val COUNTER_SWIPE_ITEMS = "counterSwipeItems"
        const val FRESH_INSTALL = "appFreshInstall"

        const val MIN_DAYS_BEFORE_ADD_COLLECTIONS = 15
        const val TIMES_BEFORE_SWIPE_ITEM_HINT = 15

        const val MINIMUM_TIME_BETWEEN_PROMPTS = 24L * 60 * 60 * 1000 // one day

        const val FIRST_ASK_VALUE = 2
    }

    /**
     * The preferences file is opened on first use, so constructing the repository does not touch
     * storage.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences("wt_preferences", Context.MODE_PRIVATE)
    }

    fun hasNewMyNewsNav(): Boolean {
        // This is a blocking lookup, and a missing feature counts as disabled.
        val navFeature = policyFeatureSetProvider.getFeatureBlocking("navigation")
        return navFeature != null && navFeature.isEnabled
    }

    fun hasShownPromptToday(): Boolean {
        val lastPromptShown = sharedPrefs.getLong(LAST_SHOWN_HINT_DATE, -1)
        val currentTime = System.currentTimeMillis()
        // -1 means no timestamp was ever saved. The window is a rolling 24 hours, not a calendar
        // day: a prompt recorded at 09:00 blocks others until 09:00 the next day.
        return lastPromptShown != -1L && ((currentTime - lastPromptShown) < MINIMUM_TIME_BETWEEN_PROMPTS)
    }

    fun incrementCounter(counterName: String) {
        val count = sharedPrefs.getInt(counterName, 0) + 1
        val counterFreezeValue = TIMES_BEFORE_SWIPE_ITEM_HINT // Needs to be kept in sync with the limit used in hasHitSwipeHintLimit.

        // Every counter name stops at 15. A stored 15 becomes 16, which fails this check, so 15
        // stays and hasHitSwipeHintLimit remains true.
        if (count <= counterFreezeValue) {
            sharedPrefs.edit().putInt(counterName, count).apply()
        }
    }

    fun isDaysSinceFirstOpenedApp(daysSinceOpened: Int): Boolean {
        val firstAppLaunchTime = AppRatingManager.getFirstLaunchTime()
        // Zero is read as no recorded first launch, which blocks any prompt that depends on app
        // age.
        if (firstAppLaunchTime == 0L) {
            return false
        }

        val now = Date().time
        // 24L forces Long arithmetic. For 15 days the offset is 1,296,000,000 ms.
        return firstAppLaunchTime + (daysSinceOpened * 24L * 60 * 60 * 1000) <= now
    }

    fun isPersonalised(): Single<Boolean> {
        // Single.fromObservable succeeds only if the followed stream emits exactly one event and
        // completes. Otherwise the error goes to the subscriber in PromptManager.
        return Single.fromObservable(followManager.getFollowed()
                .map { event -> event.hasItems() })
    }

    fun setFreshInstall(freshInstall: Boolean) {
        sharedPrefs.edit().putBoolean(FRESH_INSTALL, freshInstall).apply()
    }

    fun setPromptShown(promptTag: String, updateTimestamp: Boolean) {
        // The per-prompt flag is always set. The shared timestamp is written only when
        // updateTimestamp is true, so a prompt can be marked shown without starting the 24-hour
        // wait.
        sharedPrefs.edit().putBoolean(promptTag, true).apply()

        if (updateTimestamp) {
            sharedPrefs.edit().putLong(LAST_SHOWN_HINT_DATE, System.currentTimeMillis()).apply()
        }
    }

    fun shouldShowPushRegPrompt(): Boolean {
        // A stored value below 2 allows the prompt. setPushRegPromptShown writes 2, which turns
        // this check off.
        return pushService.configurator.isSupported && SharedPreferencesManager.getPushNotificationPromptShown() < 2
    }

    fun hasHitSwipeHintLimit(): Boolean {
        return sharedPrefs.getInt(COUNTER_SWIPE_ITEMS, 0) >= TIMES_BEFORE_SWIPE_ITEM_HINT
    }

    fun hasShownPromptBefore(promptTag: String): Boolean {
        return sharedPrefs.getBoolean(promptTag, false)
    }

    fun isFreshInstall(): Boolean {
        return sharedPrefs.getBoolean(FRESH_INSTALL, false)
    }

    fun setPushRegPromptShown() {
        SharedPreferencesManager.setPushNotificationPromptShown(2)
    }
}
