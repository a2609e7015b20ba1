package bbc.mobile.news.v3.provider;

class SyncSession {

    private final long startTime;
    private final StateManager stateManager;
    private final Helper helper;
    private final boolean manualSync;

    public SyncSession(StateManager stateManager, Helper helper, boolean manualSync) {
        // The time is read once, so shouldSync() and saveSyncTime() both use this same instant
        // rather than two readings of the clock.
        startTime = helper.getCurrentTime();
        this.stateManager = stateManager;
        this.helper = helper;
        this.manualSync = manualSync;
    }

    /**
     * Checks this time satisfies the following:
     * - that we are not on a mobile connection without wifi
     * - and it is our first sync
     * - or the last sync was no more than a week ago and it's been over 30 mins since then, OR a manual sync was requested
     *
     * @return a boolean to indicate if we should sync or not.
     */
    boolean shouldSync() {

        // we should not sync in this case
        if (helper.isMobile() && !helper.isWifi()) {
            return false;
        }

        // We sync if this is our first sync
        if (stateManager.getLastSyncTime() == 0) {
            return true;
        }

        // 604800000 ms is 7 days. If the last sync is older than that, this returns false even
        // when a manual sync was requested.
        if (stateManager.getLastSyncTime() < startTime - 604800000L) {
            return false;
        }

        // 1800000 ms is 30 minutes. A sync exactly 30 minutes ago counts as due.
        return stateManager.getLastSyncTime() <= startTime - 1800000L || manualSync;
    }

    boolean isConnectedOffMobile() {
        return helper.isConnected() && !helper.isMobile();
    }

    void saveSyncTime() {
        stateManager.setLastSyncTime(startTime);
    }

    interface Helper {
        boolean isConnected();

        boolean isWifi();

        boolean isMobile();

        long getCurrentTime();
    }

    interface StateManager {
        long getLastSyncTime();

        void setLastSyncTime(long syncTime);
    }
}
