/*
 * Checks Glide's registry as it is built the first time Glide.get runs for the application. The
 * registry must have a loader for ViewCapture models and a decode path from Thumbnail through SVG
 * to PictureDrawable.
 */
package uk.co.quarator.rubik.imageloader

import android.app.Application
import android.graphics.drawable.PictureDrawable
import android.view.View
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.quarator.rubik.imageloader.model.Thumbnail
import uk.co.quarator.rubik.imageloader.model.ViewCapture

/** Glide, as the app first uses it, knows the rubik image models: thumbnails, view captures and SVGs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlideAppUtilTest {

    @Test
    fun glideLoadsThumbnailsViewCapturesAndSvgs() {
        val context = RuntimeEnvironment.getApplication()
        val registry = Glide.get(context).registry

        // Only checks that some loader exists for a view capture, not which one.
        assertTrue(registry.getModelLoaders(ViewCapture("embed", View(context))).isNotEmpty())
        // These are the resource classes that lie between a Thumbnail model and a PictureDrawable
        // result; there must be exactly one, SVG.
        assertEquals(
            listOf(SVG::class.java),
            registry.getRegisteredResourceClasses(Thumbnail::class.java, SVG::class.java, PictureDrawable::class.java)
        )
    }
}
