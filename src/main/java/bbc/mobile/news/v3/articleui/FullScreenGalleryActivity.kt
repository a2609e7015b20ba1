/*
 * Hosts the full-screen gallery. newIntent packs an article id and an item id as extras, and
 * onCreate reads them back to add a FullScreenGalleryFragment into R.id.content. The fragment
 * later sets the activity title, and setTitle sends that text to the custom title view. The
 * toolbar's up arrow finishes the activity.
 */
package bbc.mobile.news.v3.articleui

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import bbc.mobile.news.v3.articleui.databinding.ActivityFullScreenGalleryBinding
import bbc.mobile.news.v3.articleui.util.setRtlLocale
import uk.co.quarator.rubik.common.applyTheme
import uk.co.quarator.rubik.common.bindToolbarWithHomeAsUp

internal class FullScreenGalleryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFullScreenGalleryBinding

    private fun tintNavigationIcon() {
        binding.toolbar.navigationIcon?.setColorFilter(
          ContextCompat.getColor(this, R.color.toolbar_color),
          PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both calls come before super.onCreate and before the layout is inflated, so whatever
        // they change is already in place when the views are built.
        setRtlLocale()
        applyTheme()
        super.onCreate(savedInstanceState)

        binding = ActivityFullScreenGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindToolbarWithHomeAsUp(binding.toolbar, null)

        tintNavigationIcon()

        // On recreation the fragment manager restores the existing fragment, so one is added only
        // on first creation. If either extra is missing, no fragment is added and the content area
        // stays empty.
        if (savedInstanceState == null) {
            intent.getStringExtra("article_id")?.let { articleId ->
                intent.getStringExtra("item_id")?.let { itemId ->
                    supportFragmentManager.beginTransaction().add(
                        R.id.content, FullScreenGalleryFragment.newInstance(articleId, itemId)
                    ).commit()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns true for every item, not only for home.
        return true
    }

    // The toolbar's own title is cleared; the text is shown in the custom title view instead.
    override fun setTitle(title: CharSequence?) {
        super.setTitle(null)
        binding.titleTxt.text = title
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, id: String, itemId: String): Intent {
            return Intent(context, FullScreenGalleryActivity::class.java).apply {
                // These keys must match the ones read in onCreate.
                putExtra("article_id", id)
                putExtra("item_id", itemId)
            }
        }
    }
}
