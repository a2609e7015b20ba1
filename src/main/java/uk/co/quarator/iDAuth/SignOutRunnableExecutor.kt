package uk.co.quarator.iDAuth

/**
 * Runs the sign-out work (requests, storage clearing) off the caller's thread.
 */
interface SignOutRunnableExecutor {
    fun execute(runnable: Runnable)
}
