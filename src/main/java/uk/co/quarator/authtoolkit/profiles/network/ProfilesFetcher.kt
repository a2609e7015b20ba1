/*
 * Starts a profiles fetch reporting to the listener and returns its FetchTask.
 */
package uk.co.quarator.authtoolkit.profiles.network

interface ProfilesFetcher {
    fun fetchProfiles(profilesFetchListener: RemoteProfilesFetcher.ProfilesFetchListener): RemoteProfilesFetcher.FetchTask
}
