/*
 * Display instructions for the create-profile screen; only UpdateDobDisplay carries data, an
 * already formatted date-of-birth string.
 */
package uk.co.quarator.authtoolkit.profiles.view

sealed class CreateProfileUIModel {
    object ShowLoading : CreateProfileUIModel()
    object ShowConfirm : CreateProfileUIModel()
    object ClearDobError : CreateProfileUIModel()
    class UpdateDobDisplay(val selectedDob: String) : CreateProfileUIModel()
}
