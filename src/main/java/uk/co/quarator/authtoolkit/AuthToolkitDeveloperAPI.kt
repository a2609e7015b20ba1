/*
 * Developer-only hooks, exposed as AuthToolkitAPI.developerAPI.
 */
package uk.co.quarator.authtoolkit

interface AuthToolkitDeveloperAPI {
    fun resetProvider()

    fun testAutoSignIn()
}
