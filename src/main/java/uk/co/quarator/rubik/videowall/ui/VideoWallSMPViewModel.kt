/*
 * Owns the SMP player for the video wall. It is created with a share plugin that reports back to
 * this view model, and playback stops when the view model is cleared. Share clicks that come with
 * a fragment manager are passed to observers of shareClickObservable, and null ones are dropped.
 */
package uk.co.quarator.rubik.videowall.ui

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import uk.co.quarator.rubik.videowall.smp.media.SMPFactory
import uk.co.quarator.rubik.videowall.smp.media.SmpSharePlugin
import uk.co.quarator.smpan.SMP

class VideoWallSMPViewModel @Inject constructor(smpFactory: SMPFactory) : ViewModel(), SmpSharePlugin.OnShareClickListener {

    /**
     * A PublishSubject only delivers clicks that happen after an observer subscribes.
     */
    private val fragmentManagerSubject: PublishSubject<FragmentManager> = PublishSubject.create()

    fun shareClickObservable(): Observable<FragmentManager> = fragmentManagerSubject

    val smp: SMP = smpFactory.create(SmpSharePlugin.Factory(this))

    override fun onCleared() {
        super.onCleared()
        smp.stop()
    }

    override fun onShareClick(fragmentManager: FragmentManager?) {
        if (fragmentManager != null) {
            fragmentManagerSubject.onNext(fragmentManager)
        }
    }
}
