/*
 * Callback that is handed the updated whitelist as a non-null list of strings.
 */
package uk.co.quarator.authtoolkit;

import androidx.annotation.NonNull;

import java.util.List;

public interface ConfigListener {
    void whiteListUpdated(@NonNull List<String> whiteList);
}
