package uk.co.quarator.iDAuth.authorisationUi;

import androidx.annotation.NonNull;

/**
 * Opens the authorisation screen for a presenter.
 */
public interface AuthorisationViewFactory {

    void launchAuthorisationUI(@NonNull AuthorisationPresenter presenter);
}
