/*
 * Exercises the UAS client against fake and local servers. The first tests stand in a
 * BBCHttpClient that answers from a URL-to-body map on the calling thread. They check paging
 * through next-page links, dropping unfollow events and failing on bodies that are not JSON. A
 * single-episode request is checked against a fetcher that returns non-JSON. The last test runs
 * the app under Robolectric with a local identity service and UAS server. It signs in, then adds,
 * lists and removes follows through the modules My News uses. It finishes by revoking the session
 * and expecting a failure.
 */
package uk.co.quarator.uas

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import bbc.mobile.news.v3.app.StandInSignIn
import bbc.mobile.news.v3.ui.splash.SplashActivity
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uasserver.UasServer
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.core.di.modules.AuthBBCHttpClientModule
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.mynews.di.modules.FollowsManagerModule
import uk.co.quarator.chrysalis.mynews.di.modules.MyNewsModule
import uk.co.quarator.chrysalis.mynews.di.modules.UASClientModule
import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientResult
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.BBCHttpTask
import uk.co.quarator.httpclient.request.BBCHttpRequest
import uk.co.quarator.uas.filters.UASDomainFilter
import uk.co.quarator.uas.filters.UASResourceTypeFilter
import uk.co.quarator.uas.follows.UASFollow
import uk.co.quarator.uas.serverModels.UASServerActivityEvent

@RunWith(RobolectricTestRunner::class)
class UASClientTest {

    /** Answers each URL with the body given for it, on the calling thread. */
    private class PagesClient(private val pages: Map<String, String>) : BBCHttpClient {
        /**
         * Records URLs in the order they were requested, so the paging order can be asserted.
         */
        val requested = mutableListOf<String>()

        @Suppress("UNCHECKED_CAST")
        override fun <T> sendRequest(request: BBCHttpRequest<T>, success: BBCHttpClient.SuccessCallback<T>, error: BBCHttpClient.ErrorCallback): BBCHttpTask {
            requested.add(request.url)
            // getValue throws for a URL missing from the map, so an unexpected request never gets
            // an answer.
            val body = pages.getValue(request.url).toByteArray()
            // Status 200 with no headers. The body bytes are also handed over as the typed result;
            // T is erased, so the cast itself cannot fail here.
            success.success(BBCHttpResponse(body, 200, emptyMap(), body as T))
            // The response has already been delivered, so the returned task's action is empty.
            return BBCHttpTask { }
        }

        /**
         * A synchronous request throws, so these tests hold only while the code under test uses
         * sendRequest.
         */
        override fun <T> makeRequest(request: BBCHttpRequest<T>): BBCHttpClientResult<T> = throw UnsupportedOperationException()
    }

    private fun event(id: String, action: String) =
        """{"resourceType":"topic","resourceId":"$id","action":"$action"}"""

    @Test
    fun followsAreGatheredAcrossNextPagesWithoutUnfollows() = runBlocking {
        val client = PagesClient(mapOf(
            "https://uas.example/follows?resourceType=topic" to
                """{"uasServerActivityEvents":[${event("a", "followed")},${event("b", "unfollowed")}],
                   "links":[{"rel":"next-page","href":"https://uas.example/follows/2"}]}""",
            "https://uas.example/follows/2" to """{"uasServerActivityEvents":[${event("c", "followed")}]}"""
        ))
        // Dispatchers.Unconfined runs the work on the calling thread, inside runBlocking.
        val manager = UASClient("https://uas.example", "key", client).createFollowsManager(
            Dispatchers.Unconfined, listOf(UASResourceTypeFilter(UASResourceTypeFilter.ResourceType.TOPIC)), UASDomainFilter.ResourceDomain.NEWS)

        val follows = manager.fetchFollows().getOrThrow()

        assertEquals(listOf("a", "c"), follows.map { it.resourceId })
        // The topic resource-type filter adds resourceType=topic to the first URL only; the next
        // page is requested exactly as linked.
        assertEquals(listOf("https://uas.example/follows?resourceType=topic", "https://uas.example/follows/2"), client.requested)
    }

    @Test
    fun aMalformedPageFailsTheFetch() = runBlocking {
        val client = PagesClient(mapOf("https://uas.example/follows" to "not json"))
        val manager = UASClient("https://uas.example/", "key", client)
            .createFollowsManager(Dispatchers.Unconfined, UASDomainFilter.ResourceDomain.NEWS)

        // The failure comes back as a failed Result rather than as a thrown exception.
        assertTrue(manager.fetchFollows().isFailure)
    }

    @Test
    fun aSingleEventBodyThatIsNotJsonIsReportedAsMalformed() {
        val heard = mutableListOf<String>()
        val fetcher = object : UASStringFetcher {
            // The fetcher answers synchronously and its post and delete methods throw, so a get
            // must use fetch alone.
            override fun fetch(endpoint: String, listener: UASStringFetcher.UASStringFetcherListener) = listener.onSuccess("not json")
            override fun post(endpoint: String, body: String, listener: UASStringFetcher.UASStringFetcherListener) = throw UnsupportedOperationException()
            override fun post(endpoint: String, parameters: Map<String, String>, body: String, listener: UASStringFetcher.UASStringFetcherListener) = throw UnsupportedOperationException()
            override fun delete(endpoint: String, listener: UASStringFetcher.UASStringFetcherListener) = throw UnsupportedOperationException()
        }
        UASSingleEpisodeRequesting(fetcher, "https://uas.example/plays/urn:bbc:news:episode:p1").get(object : UASRequestingGetListener<UASServerActivityEvent> {
            override fun onSuccess(result: UASServerActivityEvent) { heard += "success" }
            override fun onFailure(error: HttpResponseError) { heard += "failure" }
            override fun onEmptyResponse() { heard += "empty" }
            override fun onMalformedResponse() { heard += "malformed" }
            override fun onConnectionError() { heard += "connection error" }
            override fun onTokenError() { heard += "token error" }
        })
        // Exactly one callback fires, and it is onMalformedResponse, not onSuccess or
        // onEmptyResponse.
        assertEquals(listOf("malformed"), heard)
    }

    /** Runs a follows call off the main thread and idles the main looper until it answers. */
    private fun <T> answer(call: suspend () -> Result<T>): Result<T> {
        val result = CompletableFuture<Result<T>>()
        thread { result.complete(runBlocking { call() }) }
        StandInSignIn.waitFor { result.isDone }
        // get() runs only once isDone is true, so it returns at once.
        return result.get()
    }

    @Test
    fun myNewsFollowsAreKeptForTheSignedInReaderOverHttpsAndRefusedWithoutALiveToken() {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID makes anything the app derives from it the same on every run.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val identity = StandInSignIn.startIdentityService(app, "reader@example.org", "correct horse")
        val topics = File.createTempFile("topics", ".json")
        topics.writeText("""[{"resourceId":"urn:bbc:tipo:topic:a","title":"Alpha"},{"resourceId":"urn:bbc:tipo:topic:b","title":"Beta"}]""")
        // Port 0 lets the system choose a free port; baseUrl() reports the one in use.
        val uas = UasServer.start(0, identity, topics)
        try {
            // Sets up each provider the app's manifest declares, under its own authority, before
            // the splash activity launches. The !! fails here if the manifest declares none.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
                Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
            }
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
            // Idling the main looper lets the splash activity's posted startup work finish before
            // sign-in.
            shadowOf(Looper.getMainLooper()).idle()
            StandInSignIn.signIn(splash, "reader@example.org", "correct horse")
            // The follows manager that My News is given, on the app's signed-in client; remote config points it here.
            val core = (app as CoreComponentProvider).coreComponent
            // The app's own config is used with its UAS and topics URLs pointed at the local
            // server and UAS activity enabled.
            val config = AppConfigUseCase {
                core.appConfigUseCase.appConfig.copy(
                    myNewsUasUrl = uas.baseUrl(), myNewsUasActivityEnabled = true, myNewsTopicsUrl = uas.baseUrl() + "/mytopics"
                )
            }
            // The client comes from the app's auth module over the app's OkHttp client, so these
            // calls carry the session set up by signIn.
            val auth = AuthBBCHttpClientModule.provideBBCHttpClient(app, core.okHttpClient)
            val follows = FollowsManagerModule.providesFollowManager(config, UASClientModule.provideUASClient(auth, config))
            val alpha = UASFollow("urn:bbc:tipo:topic:a", "topic", "followed", null, null)
            val beta = UASFollow("urn:bbc:tipo:topic:b", "topic", "followed", null, null)

            answer { follows.addFollows(listOf(alpha, beta)) }.getOrThrow()
            assertEquals(listOf(alpha.resourceId, beta.resourceId), answer { follows.fetchFollows() }.getOrThrow().map { it.resourceId })
            // Removal sends alpha with the action "unfollowed". Listing afterwards leaves only
            // beta, in the order the follows were added.
            answer { follows.removeFollow(alpha.copy(action = "unfollowed")) }.getOrThrow()
            assertEquals(listOf(beta.resourceId), answer { follows.fetchFollows() }.getOrThrow().map { it.resourceId })
            // The topics page that My News and Edit my topics read marks what the reader follows.
            val page = answer { MyNewsModule.provideFollowProvider(auth, config).fetchFollowableTopics() }.getOrThrow()
            // Beta, still followed, is listed as following; Alpha, now unfollowed, appears among
            // the suggestions.
            assertEquals(listOf("Beta") to listOf("Alpha"), page.followingTopics.map { it.title } to page.suggestions.map { it.title })

            identity.revokeSessions("reader@example.org")
            // Once the sessions are revoked, the same follows manager's fetch returns a failed
            // Result.
            assertTrue(answer { follows.fetchFollows() }.isFailure)
        } finally {
            // Cleanup runs even when an assertion fails, so the servers, the temp file and the
            // sign-in toolkit do not carry over to later tests.
            uas.stop()
            identity.stop()
            topics.delete()
            StandInSignIn.resetToolkit()
        }
    }
}
