/*
 * Enumerates three authentication kinds: sign in, register and native.
 */
package uk.co.quarator.authtoolkit.enums

enum class AuthType {
    SIGN_IN,
    REGISTER,
    NATIVE
}
