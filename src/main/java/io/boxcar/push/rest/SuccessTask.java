/*
 * Runnable posted by BaseServerProxy.dispatchRegistrationSuccess onto its dispatcher. When it
 * runs, it calls only onSuccess on the stored completion callback, with no arguments.
 */
package io.boxcar.push.rest;

import io.boxcar.push.model.BXCRegistration;

final class SuccessTask implements Runnable {
    final BaseServerProxy outer;
    final ServerProxy.CompletionCallback localCallback;
    final BXCRegistration registration;

    SuccessTask(BaseServerProxy outer, ServerProxy.CompletionCallback localCallback, BXCRegistration registration) {
        this.outer = outer;
        this.localCallback = localCallback;
        this.registration = registration;
    }

    @Override
    public void run() {
        localCallback.onSuccess();
    }
}
