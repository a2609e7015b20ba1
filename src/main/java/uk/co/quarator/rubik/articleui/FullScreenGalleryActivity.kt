/*
 * Hosts the full-screen gallery. newIntent puts the article and item ids into extras, and onCreate
 * builds a FullScreenGalleryFragment from them. onCreate also applies locale and theme, inflates
 * the layout and binds and tints the toolbar. setTitle sends every title into a custom TextView,
 * so the fragment's page counter appears there. Tapping Up finishes the activity.
 */
package uk.co.quarator.rubik.articleui

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import uk.co.quarator.rubik.articleui.util.setRtlLocale
import uk.co.quarator.rubik.common.applyTheme
import uk.co.quarator.rubik.common.bindToolbarWithHomeAsUp

class FullScreenGalleryActivity : AppCompatActivity() {

  companion object {
    private const val INTENT_ARTICLE_ID = "article_id"
    private const val INTENT_ITEM_ID = "item_id"

    @JvmStatic
    fun newIntent(context: Context, id: String, itemId: String): Intent {
      val intent = Intent(context, FullScreenGalleryActivity::class.java)
      intent.putExtra(INTENT_ARTICLE_ID, id)
      intent.putExtra(INTENT_ITEM_ID, itemId)

      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Locale and theme are set before super.onCreate and setContentView, so they are in place when
    // the layout is inflated.
    this.setRtlLocale()
    applyTheme()

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_full_screen_gallery)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    bindToolbarWithHomeAsUp(toolbar, null)
    // This runs after bindToolbarWithHomeAsUp, so the navigation icon can be tinted.
    tintNavigationIcon()

    // This runs only on a fresh start. After recreation, the fragment manager restores the
    // existing fragment, and adding another would stack a duplicate.
    if (savedInstanceState == null) {
      supportFragmentManager
          .beginTransaction()
          .add(R.id.content, FullScreenGalleryFragment.newInstance(intent.getStringExtra(INTENT_ARTICLE_ID)!!, intent.getStringExtra(INTENT_ITEM_ID)!!))
          .commit()
    }
  }

  private fun tintNavigationIcon() {
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    toolbar.navigationIcon?.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_color), PorterDuff.Mode.SRC_ATOP)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> finish()
    }
    // Returns true for every item, including ones that are not handled.
    return true
  }

  override fun setTitle(title: CharSequence?) {
    // Clears the toolbar's built-in title so the text shows only in titleTxt. The fragment's
    // activity?.title assignment arrives here.
    super.setTitle(null)
    val titleText = findViewById<TextView>(R.id.titleTxt)
    titleText.text = title
  }
}
