/*
 * Distinguishes an account user from a profile user.
 */
package uk.co.quarator.authtoolkit.enums

enum class UserType {
    ACCOUNT,
    PROFILE
}
