/*
 * Single-method callback given a non-null Bundle named savedInstanceState when app initialisation
 * is reported.
 */
package uk.co.quarator.chrysalis.core.feature;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface InitialisationListener {
    void initialisedApp(@NotNull Bundle savedInstanceState);
}
