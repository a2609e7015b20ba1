package uk.co.quarator.chrysalis.gallery.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.gallery.databinding.ActivityGalleryBinding
import uk.co.quarator.chrysalis.gallery.di.inject

/**
 * Shows an article's pictures full screen. The intent's extras (content id, selected image) are the
 * gallery fragment's arguments.
 */
class GalleryActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment factory must be in place before super.onCreate, which recreates saved
        // fragments through it.
        inject()
        supportFragmentManager.fragmentFactory = fragmentFactory
        if (appInfo.isRightToLeft) setRtlLocale(this)
        super.onCreate(savedInstanceState)
        val binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.galleryContainer.id, GalleryFragment::class.java, intent.extras)
                .commitNow()
        }
    }
}
