package uk.co.quarator.authtoolkit

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import uk.co.quarator.iDAuth.SignOutRunnableExecutor

/**
 * Sign-outs run one after another on a single background thread.
 */
internal class AsyncSignOutRunnableExecutor(
    private val executor: Executor = Executors.newSingleThreadExecutor()
) : SignOutRunnableExecutor {
    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
