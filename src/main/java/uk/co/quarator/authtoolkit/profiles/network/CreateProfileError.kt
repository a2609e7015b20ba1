/*
 * Failure cases for profile creation: validation failures keep the server's field message, and the
 * others carry server or exception text.
 */
package uk.co.quarator.authtoolkit.profiles.network

sealed class CreateProfileError {
    /**
     * The message is nullable because it comes from the server's optional "general" error, which
     * may be absent.
     */
    class CouldNotCreateProfileError(val message: String?) : CreateProfileError()
    class DateOfBirthValidationFailed(val message: String) : CreateProfileError()
    class DisplayNameValidationFailed(val message: String) : CreateProfileError()
    class CouldNotCreateRequestError(val message: String) : CreateProfileError()
    class JsonParseError(val message: String) : CreateProfileError()
}
