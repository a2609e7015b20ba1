/*
 * Callback for Void tasks that ignores both success and failure, for callers that need no result.
 */
package bbc.mobile.news.v3.common.util;

import bbc.mobile.news.v3.common.backend.CallbackTask;

final class NoOpVoidCallback implements CallbackTask.Callback<Void> {

    @Override
    public void onSuccess(Void t) {
    }

    @Override
    public void onFailure(Throwable ex) {
    }
}
