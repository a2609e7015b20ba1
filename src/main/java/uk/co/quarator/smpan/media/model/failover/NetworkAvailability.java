package uk.co.quarator.smpan.media.model.failover;

/**
 * Tells whether the device has a network, now and when that changes.
 */
interface NetworkAvailability {
    void registerNetworkAvailabilityCallback(NetworkStateCallback callback);

    interface NetworkStateCallback {
        void networkAvailable();

        void networkUnavailable();
    }
}
