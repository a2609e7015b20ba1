/*
 * Hands a presenter to a newly started AuthorisationActivity through a static slot, since the
 * presenter is not put in the Intent. launchAuthorisationUI stores it and starts the activity. The
 * activity's onCreate calls attachPendingPresenter to link view and presenter both ways and empty
 * the slot, and its onDestroy calls detachPresenter to unlink them.
 */
package uk.co.quarator.iDAuth.authorisationUi;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class AndroidAuthorisationViewFactory implements AuthorisationViewFactory {
    private Context context;
    private static AuthorisationPresenter pendingPresenter;
    private WebViewFactory webViewFactory;
    private SDKVersionProvider sdkVersionProvider;

    public AndroidAuthorisationViewFactory(Context context, WebViewFactory webViewFactory, SDKVersionProvider sdkVersionProvider) {
        this.context = context;
        this.webViewFactory = webViewFactory;
        this.sdkVersionProvider = sdkVersionProvider;
    }

    @Override
    public void launchAuthorisationUI(@NonNull AuthorisationPresenter presenter) {
        AndroidAuthorisationViewFactory.pendingPresenter = presenter;
        Intent intent = AuthorisationActivity.packIntent(context, webViewFactory, sdkVersionProvider);
        // Needed because context need not be an Activity, and Android refuses to start an activity
        // from a non-activity context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void attachPendingPresenter(@NonNull AuthorisationView view) {
        if (AndroidAuthorisationViewFactory.pendingPresenter != null) {
            AndroidAuthorisationViewFactory.pendingPresenter.setView(view);
            view.setPresenter(AndroidAuthorisationViewFactory.pendingPresenter);
            // Emptying the slot means a later AuthorisationActivity created without a new launch
            // finds no presenter and finishes itself in notifyPresenterReady.
            AndroidAuthorisationViewFactory.pendingPresenter = null;
        }
    }

    static void detachPresenter(@NonNull AuthorisationView view) {
        if (view.getPresenter() != null) {
            view.getPresenter().setView(null);
            view.setPresenter(null);
        }
    }
}
