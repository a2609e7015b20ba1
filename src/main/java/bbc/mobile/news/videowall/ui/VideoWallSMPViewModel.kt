package bbc.mobile.news.videowall.ui

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import bbc.mobile.news.videowall.smp.media.SMPFactory
import bbc.mobile.news.videowall.smp.media.SmpSharePlugin

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import uk.co.quarator.smpan.SMP

/**
 * Implementation of a [ViewModel] that constructs an [SMP]. It will call [SMP.stop] when
 * [onCleared] is called.
 *
 * @param smpFactory used to create instances of [SMP]s
 */
class VideoWallSMPViewModel @Inject constructor(
  smpFactory: SMPFactory,
) : ViewModel(), SmpSharePlugin.OnShareClickListener {

  private val shareClickSubject: PublishSubject<FragmentManager> = PublishSubject.create()
  val smp: SMP = smpFactory.create(SmpSharePlugin.Factory(this))

  override fun onCleared() {
    super.onCleared()
    // The player is stopped only when the view model is finally cleared, not on configuration
    // changes, so it outlives recreated views.
    smp.stop()
  }

  override fun onShareClick(manager: FragmentManager?) {
    // Null managers are dropped; the subject has no replay, so clicks before subscribing are lost.
    manager?.also { shareClickSubject.onNext(it) }
  }

  /**
   * Provides an observable that emits whenever the share icon was clicked and the [FragmentManager]
   * of the activity running the player.
   *
   * This is a hot observable rather than a LiveData.
   */
  fun shareClickObservable(): Observable<FragmentManager> = shareClickSubject
}
