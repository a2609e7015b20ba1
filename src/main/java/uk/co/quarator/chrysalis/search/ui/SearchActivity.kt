/*
 * Builds the search graph from the Application, installs the injected fragment factory and shows
 * SearchFragment in its container. Injection and factory set-up must come before super.onCreate.
 */
package uk.co.quarator.chrysalis.search.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.search.databinding.ActivityChrysalisSearchBinding
import uk.co.quarator.chrysalis.search.di.SearchComponentProvider

/**
 * Hosts the search screen on its own, without the bottom navigation.
 */
class SearchActivity : AppCompatActivity() {

    /**
     * Filled by inject in onCreate; reading it earlier throws, since it is lateinit.
     */
    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as SearchComponentProvider).provide().inject(this)
        // Set before super.onCreate, which recreates saved fragments through it.
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        val binding = ActivityChrysalisSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // Passing the class rather than an instance lets the fragment manager build it
                // through fragmentFactory, with null meaning no arguments.
                replace(binding.searchContainer.id, SearchFragment::class.java, null)
            }
        }
    }
}
