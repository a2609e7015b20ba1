/*
 * Shows a full-screen player demo. On creation it inflates the layout, builds an SMP player with
 * 100 ms progress updates, and pairs a fixed vpid with a media selector client set up from
 * MyMediaSelectorConfiguration. It then loads that on-demand video with a holding image and binds
 * a ChameleonMediaUILayer into the container view. The player is stopped on destroy, the system UI
 * is hidden on each resume, and the close button finishes the activity.
 */
package uk.co.quarator.chrysalis.smpuidemo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import uk.co.quarator.chrysalis.core.hideSystemUI
import uk.co.quarator.chrysalis.mediauicontrols.ChameleonMediaUILayer
import uk.co.quarator.chrysalis.mediauicontrols.model.VideoMetadata
import uk.co.quarator.chrysalis.smpuidemo.databinding.ActivitySmpuiBinding
import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.smpan.SMP
import uk.co.quarator.smpan.SMPBuilder
import uk.co.quarator.smpan.media.PlayRequest
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage
import uk.co.quarator.smpan.media.model.MediaContentVpid
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider
import uk.co.quarator.smpan.timing.Interval

class SMPUIActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySmpuiBinding

    /**
     * Assigned in onCreate and used again in onDestroy, so reading it before onCreate runs would
     * throw, since it is lateinit.
     */
    private lateinit var smp: SMP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySmpuiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Passes this activity, two empty strings and the NULL interaction statistics provider to
        // the builder before building.
        smp = SMPBuilder.create(this, "", "", UserInteractionStatisticsProvider.NULL)
            .withProgressUpdateInterval(Interval.fromMillis(100))
            .build()

        val client = MediaSelectorClient.MediaSelectorClientBuilder()
            .withConfig(MyMediaSelectorConfiguration)
            .build()

        // statistics provider relying on the interface's default implementations
        val request = PlayRequest.create(
            MediaContentVpid("p0b6m2fn", client),
            MediaMetadata.MediaType.ONDEMAND, MediaMetadata.MediaAvType.VIDEO,
            object : AVStatisticsProvider {}
        )
            .with(MediaContentHoldingImage("https://images.example/img/android/v3/1136/cpsprodpb/FE00/production/_121842056_mediaitem121842055.jpg"))
            .build()

        // The request is loaded before the UI layer is bound below.
        smp.load(request)

        val activity = this

        binding.closeButton.setOnClickListener {
            activity.closeActivity(it)
        }

        val layer = ChameleonMediaUILayer(this)
        layer.bind(smp, binding.smpContainer, VideoMetadata(87_000))
    }

    override fun onDestroy() {
        // Stops playback before the superclass teardown runs.
        smp.stop()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume rather than done once in onCreate, so it applies each time the
        // activity returns to the foreground.
        window.hideSystemUI()
    }

    private fun closeActivity(clickedView: View) {
        finish()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SMPUIActivity::class.java).apply {
                // With CLEAR_TOP, if this activity is already in the task, the activities above it
                // are cleared.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }
}
