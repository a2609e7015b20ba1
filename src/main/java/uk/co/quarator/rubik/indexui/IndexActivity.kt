/*
 * Hosts an IndexFragment for the content id passed in its launch intent, under a toolbar with an
 * up arrow and a custom title view. The id travels from newIntent to onCreate through the
 * "index_id" extra. The fragment sets the title through the TitleProvider callback.
 */
package uk.co.quarator.rubik.indexui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import uk.co.quarator.rubik.common.applyTheme
import uk.co.quarator.rubik.common.bindToolbarWithHomeAsUp
import uk.co.quarator.rubik.indexui.listeners.TitleProvider

@SuppressLint("Registered")
class IndexActivity : AppCompatActivity(), TitleProvider {

    companion object {
        /**
         * Callers should launch the screen through this method, because onCreate reads the id back
         * from the "index_id" extra.
         */
        fun newIntent(context: Context, id: String): Intent {
            return Intent(context, IndexActivity::class.java)
                    .apply { putExtra("index_id", id) }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.index_toolbar)
        bindToolbarWithHomeAsUp(toolbar, getString(R.string.back))
        // The built-in title is turned off so that only the custom toolbar_title TextView, filled
        // by setToolbarTitle, shows text.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call comes before super.onCreate and setContentView, so whatever it applies is in
        // place before the views are inflated.
        applyTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_index)
        setupToolbar()

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.content, IndexFragment.newInstance(intent.getStringExtra("index_id")))
                    .commit()
        }
    }

    /**
     * Up navigation runs the same path as the back button and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun setToolbarTitle(title: String?) {
        findViewById<TextView>(R.id.toolbar_title).text = title
    }

}
