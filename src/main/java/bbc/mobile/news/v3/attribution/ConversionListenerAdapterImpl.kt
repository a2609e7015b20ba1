/*
 * Turns the attribution callbacks into one Single holding the deep-link value. The subject keeps
 * only its first outcome, and subscribers that arrive later receive that stored outcome. Failures
 * are logged before they error the subject, and app-open attribution is ignored.
 */
package bbc.mobile.news.v3.attribution

import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import timber.log.Timber

class ConversionListenerAdapterImpl : ConversionListenerAdapter() {
    private val subject = SingleSubject.create<String>()

    override fun onConversionDataSuccess(data: Map<String, Any>?) {
        // Null data, a missing flag or a non-Boolean flag all count as not a first launch.
        val isFirstLaunch = data?.get("is_first_launch") as? Boolean

        if (isFirstLaunch == true) {
            (data.orEmpty()["af_dp"] as? String)?.apply {
                subject.onSuccess(this)
            } ?: subject.onError(Throwable("no attribution url"))
        } else subject.onError(Throwable("not first launch"))
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        // ignore
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Timber.e(errorMessage)
        subject.onError(Throwable(errorMessage))
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Timber.e(errorMessage)
        subject.onError(Throwable(errorMessage))
    }

    override fun onConversionResult(): Single<String> = subject

    companion object
}
