/*
 * Wraps the Optimizely client behind OptimizelyService for A/B experiments keyed by the signed-in
 * user's hashed id. When remote config enables Optimizely, init starts the manager from the
 * project's datafile resource, restores a stored variation as an analytics property and keeps the
 * datafile handler in step with config updates. activate builds the user context that
 * getVariationKeyForExperiment, isExperimentEnabled and sendEvent read. Until a context exists,
 * those return null or false, or send nothing, and each activate replaces the previous context.
 */
package uk.co.quarator.chrysalis.core.optimizely

import android.content.Context
import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.android.datafile_handler.DefaultDatafileHandler
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.echo.interfaces.Echo

class OptimizelyWrapper @Inject constructor(
    private val signInProvider: SignInProvider,
    private val preferencesRepository: PreferencesRepository,
    private val appConfigUseCase: AppConfigUseCase,
    private val optimizelyManager: OptimizelyManager,
    private val optimizelyProjectProvider: OptimizelyProjectProvider,
    private val datafileHandler: DefaultDatafileHandler,
    private val echo: Echo,
    private val appInfo: AppInfo
) : OptimizelyService {

    private var userContext: OptimizelyUserContext? = null

    private val optimizelyClient: OptimizelyClient
        /**
         * The client is read from the manager on every access rather than cached, so calls made
         * after initialize see the client it set up.
         */
        private get() = optimizelyManager.optimizely

    /**
     * Built once at construction and sent with every user context that activate creates.
     */
    private val attributes = mapOf("device_platform" to "android", "app_version" to appInfo.versionName.getAppVersion())

    override fun activate(experiment: String) {
        // activate experiment
        if (experiment.isNotBlank() && optimizelyClient.isValid) {
            val optimizelyUserId = signInProvider.signedInUser?.hashedUserId
            if (optimizelyUserId != null) {
                // The context is kept in a field and reused by the other methods, so it reflects
                // the user who was signed in at the last activate call.
                userContext = optimizelyClient.createUserContext(optimizelyUserId, attributes)
                val decision = userContext?.decide(experiment)
                decision?.let {
                    Timber.i("$experiment ${it.reasons}")

                    // Only this experiment records its variation; for any other experiment the
                    // decision is only logged.
                    if (experiment == "nswmb-personalisation-topicchip-ab") {
                        // The first stored variation wins. Once a key is saved, later decisions
                        // neither overwrite it nor add the property here; init adds it again on
                        // each start.
                        if (preferencesRepository.getABExperimentVariationKey() == null) {
                            val userDayGroupVariationKey = it.variationKey
                            if (userDayGroupVariationKey != null) {
                                addVariationProperty(userDayGroupVariationKey)
                                preferencesRepository.setABExperimentVariationKey(userDayGroupVariationKey)
                            }
                        }
                    }
                }
            }
        } else {
            Timber.e("Activate experiment failed, Optimizely was instantiated incorrectly or experiment name missing")
        }
    }

    override fun getVariationKeyForExperiment(experimentName: String): String? {
        var variation: String? = null
        // return the variation key
        if (!optimizelyClient.isValid) {
            Timber.e("Tried to get variation, but Optimizely client was not valid. \n                Check Optimizely initialization. Returning null variation.")
        } else {
            val optimizelyUserId = signInProvider.signedInUser?.hashedUserId
            // This needs both a signed-in user and a context from activate. The decision comes
            // from that stored context, not from one rebuilt for the current id.
            if (optimizelyUserId != null && userContext != null) {
                val decision = userContext?.decide(experimentName)
                variation = decision?.variationKey
                return variation
            }
        }
        return variation
    }

    override fun init(context: Context) {
        // Everything below, including restoring the stored variation, is skipped when remote
        // config disables Optimizely.
        if (appConfigUseCase.getAppConfig().optimizelyEnabled) {
            // Initialise Optimizely
            optimizelyProjectProvider.project?.let { optimizelyProject ->
                optimizelyManager.initialize(context, optimizelyProject.datafileRes, true, true)
            }
            preferencesRepository.getABExperimentVariationKey()?.let {
                addVariationProperty(it)
            }
            val currentDataFile = datafileHandler.config?.toDatafile()
            Timber.d("Optimizely datafile listener setting up. Initial datafile: $currentDataFile")

            // Keep the cached datafile in sync whenever the config updates
            optimizelyClient.addUpdateConfigNotificationHandler { optimizelyManager ->
                Timber.d("optimizely client: $optimizelyClient.")
                // Each config update pushes the client's current datafile into the handler so its
                // cached copy matches. A null datafile leaves the cache as it was.
                val datafile = optimizelyClient.optimizelyConfig?.datafile
                Timber.d("Optimizely datafile listener fired $datafile")
                if (datafile != null) {
                    datafileHandler.setDatafile(datafile)
                }
            }

            Timber.d("optimizely client: $optimizelyClient.")
        }
    }

    override fun isExperimentEnabled(experimentName: String): Boolean {
        var enabled = false
        // Unlike the other readers, this skips the validity and sign-in checks and returns false
        // whenever activate has not created a context.
        val decision = userContext?.decide(experimentName)
        if (decision != null) {
            enabled = decision.enabled
            return enabled
        }
        return enabled
    }

    override fun sendEvent(eventName: String) {
        // Events are sent only when remote config enables Optimizely and the user allows
        // analytics, and then only through a context made by activate.
        if (appConfigUseCase.getAppConfig().optimizelyEnabled && preferencesRepository.isAnalyticsEnabled) {
            val optimizelyUserId = signInProvider.signedInUser?.hashedUserId
            if (optimizelyUserId != null) {
                if (userContext != null) {
                    Timber.d("Sending event with eventName = $eventName")
                    userContext?.trackEvent(eventName)
                } else {
                    Timber.d("userContext is null")
                }
            } else {
                Timber.e("sendEvent called but no user id found.")
            }
        }
    }

    private fun addVariationProperty(variationKey: String) {
        // Maps the two known variation keys to mvt_experience values; for example,
        // topicchip-enabled becomes nswmb-topicchip.enabled. Any other key sets nothing.
        if (variationKey == "control") {
            echo.addProperty("mvt_experience", "nswmb-topicchip.control")
        } else if (variationKey == "topicchip-enabled") {
            echo.addProperty("mvt_experience", "nswmb-topicchip.enabled")
        }
    }
}
