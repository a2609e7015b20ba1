/*
 * Holds a replaceable pre-sign-out task; the default always returns true, and reset restores it.
 */
package uk.co.quarator.iDAuth.v5.signout

class PreSignOutTaskRegistry {
    private val defaultPreSignOut: PreSignOutTask = object : PreSignOutTask {
        override fun doTask(): Boolean = true
    }
    var preSignOutTask: PreSignOutTask = defaultPreSignOut

    fun reset() {
        preSignOutTask = defaultPreSignOut
    }
}
