/*
 * Hosts an IndexFragment for the index id carried in the "index_id" extra, under a toolbar with an
 * up button. The fragment sets the visible title through the TitleProvider callback, and newIntent
 * builds the launching intent with the same extra key.
 */
package bbc.mobile.news.v3.indexui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bbc.mobile.news.v3.indexui.listeners.TitleProvider
import mobile.bbc.news.v3.indexui.R
import mobile.bbc.news.v3.indexui.databinding.ActivityIndexBinding
import uk.co.quarator.rubik.common.applyTheme
import uk.co.quarator.rubik.common.bindToolbarWithHomeAsUp

@SuppressLint("Registered")
internal class IndexActivity : AppCompatActivity(), TitleProvider {

    private lateinit var binding: ActivityIndexBinding


    private fun setupToolbar() {
        bindToolbarWithHomeAsUp(this, binding.indexToolbar, getString(R.string.back))
        // The action bar's own title is hidden because the title is shown in the binding's
        // toolbarTitle view instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before inflation, so the inflated views
        // pick it up.
        applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate; without the extra, the content area stays empty.
        if (savedInstanceState == null) {
            intent.getStringExtra("index_id")
                ?.let { supportFragmentManager.beginTransaction().add(R.id.content, IndexFragment.newInstance(it)).commit() }

        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation acts exactly like back, returning to whatever launched this screen.
        onBackPressed()
        return true
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    companion object {
        @Suppress("MaxLineLength")
        fun newIntent(
            context: Context,
            id: String
        ): Intent = Intent(context, IndexActivity::class.java).apply {
            // This key must match the one read in onCreate, or no fragment is added.
            putExtra("index_id", id)
        }
    }
}
