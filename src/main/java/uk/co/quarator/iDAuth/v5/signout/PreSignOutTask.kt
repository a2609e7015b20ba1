package uk.co.quarator.iDAuth.v5.signout

/**
 * Runs before a sign-out; returning false stops the sign-out.
 */
interface PreSignOutTask {
    fun doTask(): Boolean
}
