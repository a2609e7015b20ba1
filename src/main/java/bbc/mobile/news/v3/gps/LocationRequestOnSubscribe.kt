/*
 * Requests a single balanced-power location fix from the fused location client and emits it as one
 * ResultingLocation followed by completion. Each subscription starts a new handler thread, whose
 * looper delivers the callback. It stores a Callback that holds the emitter only weakly, and it
 * registers a disposable that removes updates and quits the thread. The callback field is shared
 * by every subscription to one instance, so removeUpdates removes whichever Callback was stored
 * last.
 */
package bbc.mobile.news.v3.gps

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.HandlerThread
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables
import java.lang.ref.WeakReference

internal class LocationRequestOnSubscribe(private val context: Context) : ObservableOnSubscribe<ResultingLocation> {

    private var callback: Callback? = null

    private fun createLocationRequest(): LocationRequest {
        val request = LocationRequest()
        // Milliseconds between updates. Because numUpdates is 1, the request ends after the first
        // fix is delivered.
        request.interval = 5000
        request.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        request.numUpdates = 1
        return request
    }


    /**
     * Callers must already hold location permission, since the lint check for it is suppressed
     * here.
     */
    @SuppressLint("MissingPermission")
    override fun subscribe(emitter: ObservableEmitter<ResultingLocation>) {

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        val request = createLocationRequest()

        // If the emitter is garbage-collected, the weak reference makes results be dropped
        // silently.
        callback = Callback(WeakReference(emitter))

        val handlerThread = HandlerThread("MyHandlerThread")
        handlerThread.start()

        // Disposal, which also follows onComplete, removes the callback so the client stops
        // sending updates, and quits the background thread.
        emitter.setDisposable(Disposables.fromAction {
            removeUpdates(this, fusedLocationClient)
            handlerThread.quitSafely()
        })

        callback?.let {
            // Results arrive on handlerThread's looper, so onLocationResult runs off the main
            // thread.
            fusedLocationClient.requestLocationUpdates(request, it, handlerThread.looper)
        }
    }


    private fun removeUpdates(subscribe: LocationRequestOnSubscribe, client: FusedLocationProviderClient) {
        subscribe.callback?.let {
            client.removeLocationUpdates(it)
        }
    }

    private class Callback(private val emitterRef: WeakReference<ObservableEmitter<ResultingLocation>>) : LocationCallback() {

        override fun onLocationResult(result: LocationResult) {
            emitterRef.get()?.let { emitter ->
                emitLocation(emitter, result)
            }
        }

        private fun emitLocation(emitter: ObservableEmitter<ResultingLocation>, result: LocationResult?) {
            // A disposed emitter receives nothing. Otherwise it gets exactly one value and then
            // onComplete, which runs the disposable set in subscribe.
            if (!emitter.isDisposed) {
                // A null result and a result with no last location both become Unavailable.
                val resultLocation = result?.let { extractLocation(it) } ?: ResultingLocation.Unavailable()
                emitter.onNext(resultLocation)
                emitter.onComplete()
            }
        }

        private fun extractLocation(result: LocationResult): ResultingLocation.Success? =
                result.lastLocation?.let { ResultingLocation.Success(it) }
    }

    companion object
}
