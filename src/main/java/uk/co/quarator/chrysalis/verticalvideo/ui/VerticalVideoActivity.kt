package uk.co.quarator.chrysalis.verticalvideo.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.verticalvideo.databinding.ActivityVerticalVideoBinding
import uk.co.quarator.chrysalis.verticalvideo.di.inject

/**
 * Plays a page's portrait videos. The intent's extras (content id, selected position) are the
 * vertical video fragment's arguments.
 */
class VerticalVideoActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment factory must be in place before super.onCreate, which recreates saved
        // fragments through it.
        inject()
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        val binding = ActivityVerticalVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.verticalVideoContainer.id, VerticalVideoFragment::class.java, intent.extras)
                .commitNow()
        }
    }
}
