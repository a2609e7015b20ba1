/*
 * Picks which one-off hint or prompt to offer on the collection, index and item screens and
 * publishes its integer code on a stream. Each possiblyShowPrompt method checks limits and
 * per-prompt flags kept by PromptRepository and, when they pass, emits a companion constant into
 * promptSubject. None of these methods records the prompt as shown. Callers report that back
 * through setPromptShown or setPushRegPromptShown, and later checks read what they wrote.
 */
package bbc.mobile.news.v3.common.prompt

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class PromptManager(promptRepo: PromptRepository) {
    private val promptRepository: PromptRepository = promptRepo
    /**
     * PublishSubject keeps no history, so a code emitted before anyone subscribes to
     * promptObservable is lost.
     */
    private val promptSubject: PublishSubject<Int> = PublishSubject.create<Int>()

    companion object {
        const val MY_NEWS_UPDATE_HINT = 0      // 'My News' update hint
        const val MY_NEWS_DISCOVERY_HINT = 1   // 'My News' discovery hint
        const val ADD_COLLECTION_HINT = 2      // add-to-collection hint
        const val SWIPE_ITEMS_HINT = 3         // swipe items hint
        const val PUSH_REG_PROMPT = 4          // push registration prompt
    }

    fun possiblyShowPromptOnCollection() {
        // All three must hold: no prompt in the last 24 hours, the add-collection flag unset, and
        // at least MIN_DAYS_BEFORE_ADD_COLLECTIONS days since first launch.
        if (!promptRepository.hasShownPromptToday() && !promptRepository.hasShownPromptBefore(PromptRepository.HINT_ADD_COLLECTION) && promptRepository.isDaysSinceFirstOpenedApp(PromptRepository.MIN_DAYS_BEFORE_ADD_COLLECTIONS)) {
            promptSubject.onNext(ADD_COLLECTION_HINT)
        }
    }

    fun possiblyShowPromptOnIndex() {
        // The push prompt takes precedence over the My News hints and skips the 24-hour check.
        if (promptRepository.shouldShowPushRegPrompt()) {
            promptSubject.onNext(PUSH_REG_PROMPT)
        } else if (!promptRepository.hasShownPromptToday() && !promptRepository.hasShownPromptBefore(PromptRepository.HINT_MY_NEWS)) {
            // Followed state is read on the io scheduler, so the My News code arrives later and on
            // a background thread, and errors are only printed.
            promptRepository.isPersonalised()
                    .subscribeOn(Schedulers.io())
                    .subscribe ({ personalised ->
                        onPersonalised(personalised)
                    }, { error -> error.printStackTrace() }
                    )
        }
    }

    private fun onPersonalised(personalised: Boolean) {
        // A personalised user on a fresh install, or without the navigation feature, gets no hint.
        if (!promptRepository.isFreshInstall() && personalised && promptRepository.hasNewMyNewsNav()) {
            // Already following content: announce the updated 'My News' navigation
            promptSubject.onNext(MY_NEWS_UPDATE_HINT)
        } else if (!personalised) {
            // Nothing followed yet: prompt them to discover 'My News'
            promptSubject.onNext(MY_NEWS_DISCOVERY_HINT)
        }
    }

    fun possiblyShowPromptOnItem() {
        if (!promptRepository.hasShownPromptToday() && !promptRepository.hasShownPromptBefore(PromptRepository.HINT_SWIPE_ITEMS) && promptRepository.hasHitSwipeHintLimit()) {
            promptSubject.onNext(SWIPE_ITEMS_HINT)
        }
    }

    fun incrementCounter(counterName: String) {
        promptRepository.incrementCounter(counterName)
    }

    fun promptObservable(): Observable<Int> {
        return this.promptSubject
    }

    fun setFreshInstall(freshInstall: Boolean) {
        promptRepository.setFreshInstall(freshInstall)
    }

    fun setPromptShown(promptTag: String, updateTimestamp: Boolean) {
        promptRepository.setPromptShown(promptTag, updateTimestamp)
    }

    fun setPushRegPromptShown() {
        promptRepository.setPushRegPromptShown()
    }
}
