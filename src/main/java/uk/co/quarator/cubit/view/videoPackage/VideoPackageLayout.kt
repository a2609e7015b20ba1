/*
 * A CardView that inflates a chosen item layout and keeps references to its info text, count text
 * and two image views. An ImageTransitionHandler drives the two images from a list of URLs. Its
 * start and stop follow window attachment: setImageTransitionHandler stops any earlier handler and
 * starts the new one only when the view is already attached, and the attach and detach callbacks
 * start or stop whichever handler is current.
 */
package uk.co.quarator.cubit.view.videoPackage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.cardview.widget.CardView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.videoPackage.helper.ImageSwitcherLoader
import uk.co.quarator.cubit.view.videoPackage.helper.ImageTransitionHandler

/**
 * Cubit View for the Video Package items.
 *
 * To set info text, set the attribute of [R.styleable.VideoPackageLayout_videoPackageInfoText]
 * or call [VideoPackageLayout.setInfoText]
 */
class VideoPackageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPackageLayoutStyle
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init after inflation, so the chosen layout must contain all four ids or the
     * !! calls throw.
     */
    private val infoTextView: TextView
    private val countTextView: TextView
    private val imageView: ImageView
    private val secondImageView: ImageView

    /**
     * onAttachedToWindow and onDetachedFromWindow read this without an isInitialized check, so
     * setImageTransitionHandler must run before the view is attached.
     */
    private lateinit var imageTransitionHandler: ImageTransitionHandler

    init {

        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.VideoPackageLayout,
            defStyleAttr,
            R.style.VideoPackageLayout
        )

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The layout resource can be overridden by attribute; the promo card is used when none is
        // given.
        val identifier = attributes.getResourceId(R.styleable.VideoPackageLayout_videoPackageLayout,R.layout.cubit_item_video_package_promo_card)

        LayoutInflater.from(context).inflate(identifier, this)
        infoTextView = findViewById(R.id.video_package_info)!!
        countTextView = findViewById(R.id.video_package_count)!!
        imageView = findViewById(R.id.video_package_image)!!
        secondImageView = findViewById(R.id.video_package_image2)!!


        // A missing attribute gives null, which hides the info text.
        setInfoText(attributes.getString(R.styleable.VideoPackageLayout_videoPackageInfoText))

        attributes.recycle()
    }

    /**
     * Resolves the string resource and passes it on to the CharSequence overload.
     */
    fun setInfoText(@StringRes id: Int) = setInfoText(context.getString(id))

    /**
     * Null or empty text, for example "", sets the view to GONE and leaves its old text in place;
     * any other text is shown.
     */
    fun setInfoText(text: CharSequence?) {
        when {
            !text.isNullOrEmpty() -> {
                infoTextView.text = text
                infoTextView.visibility = View.VISIBLE
            }
            else -> {
                infoTextView.visibility = View.GONE
            }
        }
    }

    fun setCountText(videoCount: Int) {
        // Formats the count into the cubit_videos_of_the_count string, for example 3 as its
        // argument.
        countTextView.text = context.getString(R.string.cubit_videos_of_the_count, videoCount)
    }

    fun setImageTransitionHandler(imageSwitcherLoader: ImageSwitcherLoader, urls: List<String>) {
        // Stopping the old handler first keeps two handlers from driving the same pair of image
        // views.
        if (::imageTransitionHandler.isInitialized) imageTransitionHandler.stop()
        imageTransitionHandler = ImageTransitionHandler(imageView, secondImageView, imageSwitcherLoader, urls)
        // When the view is not yet attached, start is left to onAttachedToWindow.
        if (isAttachedToWindow) imageTransitionHandler.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        imageTransitionHandler.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping on detach pairs with the start on attach, so the transitions run only while the
        // view is in a window.
        imageTransitionHandler.stop()
    }

    @VisibleForTesting
    fun getImageView(): ImageView {
        return imageView
    }
}
