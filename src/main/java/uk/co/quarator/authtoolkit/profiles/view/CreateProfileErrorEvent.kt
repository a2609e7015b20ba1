/*
 * Closed set of failure events the create-profile screen observes: local check failures are plain
 * objects, while server-side outcomes carry a message, which only ServerFailureError allows to be
 * null.
 */
package uk.co.quarator.authtoolkit.profiles.view

sealed class CreateProfileErrorEvent {
    object UnrecoverableFailure : CreateProfileErrorEvent()
    class DisplayNameValidationError(val errorMessage: String) : CreateProfileErrorEvent()
    class DateOfBirthValidationError(val errorMessage: String) : CreateProfileErrorEvent()
    class ServerFailureError(val errorMessage: String?) : CreateProfileErrorEvent()
    object DateOfBirthEmptyError : CreateProfileErrorEvent()
    object DateOfBirthTooOldError : CreateProfileErrorEvent()
    object DisplayNameEmptyError : CreateProfileErrorEvent()
}
