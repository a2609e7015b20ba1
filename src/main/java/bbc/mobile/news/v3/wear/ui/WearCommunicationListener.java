/*
 * Receives decoded all-data collections, preference updates, and notice that the connected-peer
 * count fell to zero.
 */
package bbc.mobile.news.v3.wear.ui;

import bbc.mobile.news.common.domain.WearDataCollection;
import bbc.mobile.news.common.domain.WearUserPreferences;

public interface WearCommunicationListener {
    void wearAllDataChanged(WearDataCollection wearDataCollection);
    void wearPreferencesChanged(WearUserPreferences wearUserPreferences);
    void onNoConnections();
}
