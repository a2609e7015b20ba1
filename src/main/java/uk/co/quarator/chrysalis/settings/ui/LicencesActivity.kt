/*
 * Shows the licences layout and closes when the toolbar's navigation icon is clicked. The injected
 * fragment factory is installed on the fragment manager before the activity restores its saved
 * state.
 */
package uk.co.quarator.chrysalis.settings.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo
import uk.co.quarator.chrysalis.settings.databinding.ActivityLicencesBinding
import uk.co.quarator.chrysalis.settings.di.inject

/**
 * The third-party licences screen that settings opens; the toolbar's back arrow closes it.
 */
class LicencesActivity : AppCompatActivity() {
    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the factory field is lateinit, and super.onCreate
        // recreates saved fragments through the fragment manager's factory. If the factory were
        // set after that call, those fragments would be restored without it.
        inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        val binding = ActivityLicencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }
}
