/*
 * Turns the callback-based UASRequesting calls into suspend functions that add, batch-add, fetch
 * and remove follows, each returning a Result. Each public method wraps a private helper, which
 * converts UASFollow values to activity events for the configured resource domain, sends them to a
 * relative endpoint on uasRequesting, and relays the outcome through a UASListener. The suspend
 * wrappers resume their continuation at most once, guarded by a local completed flag. Failures
 * become a plain Exception with a fixed message, so the UASError is not passed on. Only
 * fetchFollows moves work onto the injected dispatcher.
 */
package uk.co.quarator.uas

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import uk.co.quarator.uas.errors.UASError
import uk.co.quarator.uas.filters.FilterHelper
import uk.co.quarator.uas.filters.UASDomainFilter
import uk.co.quarator.uas.filters.UASFilter
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow
import uk.co.quarator.uas.serverModels.UASServerActivityEvent
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The resourceFilters given here go into every fetch URL, ahead of whatever filters the caller
 * passes.
 */
class UASFollowsManager internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val resourceFilters: List<UASFilter>,
    private val uasRequesting: UASRequesting,
    private val resourceDomain: UASDomainFilter.ResourceDomain
) : FollowsManager, CoroutineScope {
    /**
     * The context is just the dispatcher, with no Job attached; fetchFollows uses it to switch
     * threads with withContext.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher
    private fun postFollow(follow: UASFollow,
                           listener: UASListener<UASFollow>) {
        // The event is built with resourceDomain, so every follow is sent under the domain fixed
        // at construction.
        val domainUASActivityEvent = follow.toUASActivityEvent(resourceDomain)
        uasRequesting.post(domainUASActivityEvent,
                "follows",
                object : UASListener<Boolean> {
                    // The Boolean payload is not inspected: any onSuccess reports back the same
                    // follow object that was passed in.
                    override fun onSuccess(response: Boolean) {
                        listener.onSuccess(follow)
                    }

                    override fun onError(uasError: UASError) {
                        listener.onError(uasError)
                    }
                },
                emptyMap())
    }

    private fun postFollows(follows: List<UASFollow>, listener: UASListener<List<UASFollow>>) {
        val domainUASActivityEvents = follows.map { it.toUASActivityEvent(resourceDomain) }
        // Unlike post, postBatch takes the empty map before the listener rather than after it.
        uasRequesting.postBatch(domainUASActivityEvents,
                "batch/follows",
                emptyMap(),
                object : UASListener<Boolean> {
                    override fun onSuccess(response: Boolean) {
                        // Success hands back the caller's whole input list, not anything returned
                        // by the server.
                        listener.onSuccess(follows)
                    }

                    override fun onError(uasError: UASError) {
                        listener.onError(uasError)
                    }
                })
    }

    private fun fetchFollowsByFilters(optionalFilters: List<UASFilter>, listener: UASListener<List<UASFollow>>) {
        // The base path "follows" is combined with resourceFilters and then optionalFilters; with
        // an empty optionalFilters list only the resource filters apply.
        val finalUrl = FilterHelper().createUrlWithFilters("follows", resourceFilters, optionalFilters)
        // batchGet takes the listener first and the URL second.
        uasRequesting.batchGet(object : UASListener<List<UASServerActivityEvent>> {
            override fun onSuccess(response: List<UASServerActivityEvent>) {
                // Events whose action is "unfollowed" are dropped before mapping. For example,
                // events with actions followed, unfollowed, followed give two UASFollow values.
                // Each survivor keeps its id, type, action and metaData, with null in the fourth
                // slot.
                listener.onSuccess(response
                    .filter { it.action != "unfollowed" } //We don't want unfollows to be read as follows
                    .map { server -> UASFollow(server.resourceId, server.resourceType, server.action, null, server.metaData) })
            }

            override fun onError(uasError: UASError) {
                listener.onError(uasError)
            }
        }, finalUrl)
    }

    private fun deleteFollow(follow: UASFollow, listener: UASListener<UASFollow>) {
        val domainUASActivityEvent = follow.toUASActivityEvent(resourceDomain)
        val endpoint = "follows"

        // This is the same "follows" endpoint that postFollow uses; the delete call takes no extra
        // map.
        uasRequesting.delete(domainUASActivityEvent, endpoint, object : UASListener<Boolean> {
            override fun onSuccess(response: Boolean) {
                listener.onSuccess(follow)
            }

            override fun onError(uasError: UASError) {
                listener.onError(uasError)
            }
        })
    }

    override suspend fun addFollow(follow: UASFollow): Result<UASFollow> {
        return suspendCoroutine { continuation ->
            var completed = false
            postFollow(follow, object : UASListener<UASFollow> {
                override fun onSuccess(response: UASFollow) {
                    if (!completed) {
                        completed = true
                        continuation.resume(Result.success(response))
                    }
                }

                override fun onError(uasError: UASError) {
                    if (!completed) {
                        completed = true
                        continuation.resume(Result.failure(Exception("Failed to add UAS follow activity.")))
                    }
                }
            })
        }
    }

    override suspend fun addFollows(follows: List<UASFollow>): Result<List<UASFollow>> {
        return suspendCoroutine { continuation ->
            var completed = false

            // An empty list resumes at once with that same list and makes no request; the return
            // skips the postFollows call below.
            if (follows.isEmpty()) {
                continuation.resume(Result.success(follows))
                return@suspendCoroutine
            }

            postFollows(follows, object : UASListener<List<UASFollow>> {
                override fun onSuccess(response: List<UASFollow>) {
                    if (!completed) {
                        completed = true
                        continuation.resume(Result.success(response))
                    }
                }

                override fun onError(uasError: UASError) {
                    if (!completed) {
                        completed = true
                        continuation.resume(Result.failure(Exception("Failed to add UAS follow activity.")))
                    }
                }
            })
        }
    }

    /**
     * This delegates with an empty filter list, so only the constructor's resourceFilters shape
     * the request.
     */
    override suspend fun fetchFollows(): Result<List<UASFollow>> {
        return fetchFollows(
            listOf()
        )
    }

    override suspend fun fetchFollows(filters: List<UASFilter>): Result<List<UASFollow>> {
        // Only this method switches to the dispatcher. The others run in the caller's context, and
        // they resume on whatever thread the listener calls back on.
        return withContext(coroutineContext) {
            suspendCoroutine { continuation ->
                var completed = false
                fetchFollowsByFilters(filters, object : UASListener<List<UASFollow>> {
                    override fun onSuccess(response: List<UASFollow>) {
                        if (!completed) {
                            completed = true
                            continuation.resume(Result.success(response))
                        }
                    }

                    override fun onError(uasError: UASError) {
                        if (!completed) {
                            completed = true
                            continuation.resume(Result.failure(Exception("Failed to fetch UAS follow activity.")))
                        }
                    }
                })
            }
        }
    }

    /**
     * As in addFollow, a successful result is the follow that was passed in, because deleteFollow
     * echoes its argument.
     */
    override suspend fun removeFollow(follow: UASFollow): Result<UASFollow> {
        return suspendCoroutine { continuation ->
            var completed = false
            deleteFollow(follow,
                object : UASListener<UASFollow> {
                    override fun onSuccess(response: UASFollow) {
                        if (!completed) {
                            completed = true
                            continuation.resume(Result.success(response))
                        }
                    }

                    override fun onError(uasError: UASError) {
                        if (!completed) {
                            completed = true
                            continuation.resume(Result.failure(Exception("Failed to remove UAS follow activity.")))
                        }
                    }
                })
        }
    }

    companion object {
    }
}
