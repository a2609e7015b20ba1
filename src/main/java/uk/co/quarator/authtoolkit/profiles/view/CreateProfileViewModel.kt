/*
 * Creates a profile for a user who must be under thirteen. It checks the entered name and the
 * picked date of birth, sends the creation request to the remote creator, and then activates the
 * new profile through a token refresh and storage step. The view model is the listener for both
 * the creation result and the activation result, so each outcome returns here as a callback.
 * Screen state and errors go out on two LiveData streams: checks running on the calling thread set
 * values directly, while callbacks use postValue. The screen reads isLoading and reads and writes
 * dateOfBirth as shared state.
 */
package uk.co.quarator.authtoolkit.profiles.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import uk.co.quarator.authtoolkit.profiles.ActivateProfileListener
import uk.co.quarator.authtoolkit.profiles.ActivateProfilePerformer
import uk.co.quarator.authtoolkit.profiles.DateFormatter
import uk.co.quarator.authtoolkit.profiles.domain.AgeValidator
import uk.co.quarator.authtoolkit.profiles.domain.DateOfBirth
import uk.co.quarator.authtoolkit.profiles.domain.ProfileDependencies
import uk.co.quarator.authtoolkit.profiles.listeners.CreateProfileRequestListener
import uk.co.quarator.authtoolkit.profiles.network.CreateProfileError
import uk.co.quarator.authtoolkit.profiles.network.RemoteProfilesCreator
import uk.co.quarator.authtoolkit.profiles.reporting.CreateProfileStatReporter
import uk.co.quarator.authtoolkit.profiles.reporting.ProfilesStatReporter
import uk.co.quarator.authtoolkit.profiles.storage.ActiveProfileStorage
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.iDAuth.ProfileSelectionTokenRefresher
import uk.co.quarator.iDAuth.StorageException
import uk.co.quarator.iDAuth.cookies.CookieClearer
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore

class CreateProfileViewModel(dependencies: ProfileDependencies) : ViewModel(),
    CreateProfileRequestListener,
    ActivateProfileListener {
    private val profilesCreateUrl: String = dependencies.profilesCreateUrl
    private val httpClient: BBCHttpClient = dependencies.httpClient
    private val cookieClearer: CookieClearer = dependencies.cookieClearer
    private val simpleStore: SimpleStore = dependencies.simpleStore
    private val profileTokenRefresher: ProfileSelectionTokenRefresher = dependencies.profileTokenRefresher
    private val activeProfileStorage = ActiveProfileStorage(dependencies.simpleStore)
    /**
     * Gets this view model as its listener, so its results come back through
     * onCreateProfileFailure and onCreateProfileSuccess.
     */
    private val remoteProfilesCreator = RemoteProfilesCreator(this, httpClient, cookieClearer, profilesCreateUrl, simpleStore)
    val uiModelLiveData = MutableLiveData<CreateProfileUIModel>()
    val errorEventLiveData = MutableLiveData<CreateProfileErrorEvent>()
    /**
     * Set true when a request is sent; onCreateProfileFailure clears it.
     */
    var isLoading: Boolean = false
    /**
     * Holds the picked date. buildDateOfBirth dereferences it with !!, so it is only reached after
     * validateDob has confirmed it is non-null.
     */
    var dateOfBirth: Calendar? = null
    /**
     * Built on first use, which happens in the init block, so the event consumer provider must be
     * usable when the view model is constructed.
     */
    private val statReporterLazy = lazy {
        ProfilesStatReporter(
            accountManagementMode = null, eventConsumer = dependencies.eventConsumerProvider.getEventConsumer()
        )
    }

    init {
        getStatReporter().createProfilePageViewed()
    }

    fun createProfile(displayName: String?) {
        // The && short-circuits, so an empty name emits only DisplayNameEmptyError and skips the
        // date check. Passing both checks is what makes the !! calls below hold: the name is
        // non-empty and dateOfBirth is set.
        if (validateDisplayName(displayName) && validateDob()) {
            isLoading = true
            uiModelLiveData.value = CreateProfileUIModel.ShowLoading
            remoteProfilesCreator.createProfile(displayName!!, buildDateOfBirth())
        }
    }

    override fun onCreateProfileFailure(error: CreateProfileError) {
        isLoading = false
        // Two error kinds collapse into UnrecoverableFailure, the others keep their server
        // message, and a subtype not matched here posts no event.
        if (error is CreateProfileError.JsonParseError || error is CreateProfileError.CouldNotCreateRequestError) {
            errorEventLiveData.postValue(CreateProfileErrorEvent.UnrecoverableFailure)
        } else if (error is CreateProfileError.DisplayNameValidationFailed) {
            errorEventLiveData.postValue(CreateProfileErrorEvent.DisplayNameValidationError(error.message))
        } else if (error is CreateProfileError.CouldNotCreateProfileError) {
            errorEventLiveData.postValue(CreateProfileErrorEvent.ServerFailureError(error.message))
        } else if (error is CreateProfileError.DateOfBirthValidationFailed) {
            errorEventLiveData.postValue(CreateProfileErrorEvent.DateOfBirthValidationError(error.message))
        }
    }

    private fun buildDateOfBirth(): DateOfBirth {
        return DateOfBirth(dateOfBirthDay = dateOfBirth!!.get(Calendar.DAY_OF_MONTH),
            dateOfBirthMonth = dateOfBirth!!.get(Calendar.MONTH) + 1,
            dateOfBirthYear = dateOfBirth!!.get(Calendar.YEAR))
    }

    /**
     * Creation only returns an id. The confirmation is shown after activation succeeds, in
     * onActivateProfileSuccess.
     */
    override fun onCreateProfileSuccess(profileId: String) {
        activateProfile(profileId = profileId)
    }

    override fun onActivateProfileSuccess() {
        getStatReporter().confirmationPageViewed()
        uiModelLiveData.postValue(CreateProfileUIModel.ShowConfirm)
    }

    /**
     * After creation has succeeded, either activation failure ends the flow with
     * UnrecoverableFailure.
     */
    override fun onActivateProfileStorageFailure(e: StorageException) {
        errorEventLiveData.postValue(CreateProfileErrorEvent.UnrecoverableFailure)
    }

    override fun onActivateProfileRefreshFailure() {
        errorEventLiveData.postValue(CreateProfileErrorEvent.UnrecoverableFailure)
    }

    private fun activateProfile(profileId: String) {
        // A new performer is built for each activation and reports back through this view model's
        // ActivateProfileListener callbacks.
        ActivateProfilePerformer(
            tokenRefresher = profileTokenRefresher, activeProfileStorage = activeProfileStorage, activateProfileListener = this
        ).activateProfile(profileId)
    }

    private fun validateDisplayName(displayName: String?): Boolean {
        if (displayName.isNullOrEmpty()) {
            errorEventLiveData.value = CreateProfileErrorEvent.DisplayNameEmptyError
            return false
        }
        return true
    }

    fun validateDob(): Boolean {
        if (dateOfBirth == null) {
            errorEventLiveData.value = CreateProfileErrorEvent.DateOfBirthEmptyError
            return false
        }

        // Only dates that AgeValidator counts as under thirteen pass; any other date yields
        // DateOfBirthTooOldError.
        if (!AgeValidator.isUnderThirteen(dateOfBirth!!.time)) {
            errorEventLiveData.value = CreateProfileErrorEvent.DateOfBirthTooOldError
            return false
        }
        return true
    }

    fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        // The month is zero-based, as DatePickerDialog delivers it. Setting only the date leaves
        // the current time of day in the calendar.
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        dateOfBirth = calendar

        val dateAsString = DateFormatter.convertDateToString(calendar)

        // setValue dispatches synchronously on the main thread, so an active observer sees
        // UpdateDobDisplay and then ClearDobError, while an inactive one only gets ClearDobError.
        uiModelLiveData.value = CreateProfileUIModel.UpdateDobDisplay(dateAsString)
        uiModelLiveData.value = CreateProfileUIModel.ClearDobError
        // The age is checked as soon as a date is picked, so the error shows at once. The over-13
        // stat is reported only here, not when createProfile fails the same check.
        if (dateOfBirth != null && !AgeValidator.isUnderThirteen(dateOfBirth!!.time)) {
            getStatReporter().createOver13Error()
            errorEventLiveData.value = CreateProfileErrorEvent.DateOfBirthTooOldError
        }
    }

    /**
     * The cast throws ClassCastException if the ProfilesStatReporter does not implement
     * CreateProfileStatReporter.
     */
    private fun getStatReporter() = statReporterLazy.value as CreateProfileStatReporter
}
