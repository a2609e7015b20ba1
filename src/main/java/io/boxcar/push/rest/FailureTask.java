/*
 * Runnable posted by BaseServerProxy.dispatchRegistrationFailure onto its dispatcher. When it
 * runs, it passes only the stored throwable to the completion callback's onFailure.
 */
package io.boxcar.push.rest;

import io.boxcar.push.model.BXCRegistration;

final class FailureTask implements Runnable {
    final BaseServerProxy outer;
    final ServerProxy.CompletionCallback localCallback;
    final BXCRegistration registration;
    final Throwable throwable;

    FailureTask(BaseServerProxy outer, ServerProxy.CompletionCallback localCallback, BXCRegistration registration, Throwable throwable) {
        this.outer = outer;
        this.localCallback = localCallback;
        this.registration = registration;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        localCallback.onFailure(throwable);
    }
}
