/*
 * A card view that inflates its content layout into itself at construction, keeps the views it
 * finds and implements ContentCardView by writing to them. Setting a part's text and showing or
 * hiding it are separate calls, and only setLinkText changes visibility on its own. Images are
 * fetched through the ImageLoader given to loadImage, with the url sized from the image view's
 * current width.
 */
package uk.co.quarator.rubik.contentcard

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.imageloader.util.DrawableLoadState
import uk.co.quarator.rubik.plugin.cell.contentcard.R
import uk.co.quarator.rubik.plugin.util.image.transform

/**
 * The card that the promo components and view holders draw into. Its inner layout comes from the
 * rubikContentCardLayout attribute (the generic card layout when unset). Title, image and link views
 * are required; every other part is optional and its setters do nothing when it is absent.
 */
open class ContentCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle), ContentCardView {

    private val titleView: TextView
    val imageView: ImageView
    val linkView: TextView
    private val infoDivider: View?
    private val infoView: TextView?
    private val orderedBadgeView: TextView?
    private val badgeView: View?
    private val badgeTextView: TextView?
    private val badgeIconView: ImageView?

    init {
        // The layout attribute is looked up in the XML attributes first, then in the style named
        // by defStyle, then in the theme. The TypedArray is recycled once the id has been read.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.RubikContentCardLayout, defStyle, 0)
        val layoutResId = attributes.getResourceId(
            R.styleable.RubikContentCardLayout_rubikContentCardLayout, R.layout.rubik_content_card
        )
        attributes.recycle()
        // Gives a card built in code full width and wrap-content height until a parent sets its own.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Passing this as the root attaches the inflated views to the card. This must come before
        // the lookups below, which search the card's children.
        LayoutInflater.from(context).inflate(layoutResId, this)
        // requireViewById throws IllegalArgumentException when an id is missing, so any layout set
        // through the attribute must contain the title, image and link ids.
        titleView = requireViewById(R.id.content_card_title)
        imageView = requireViewById(R.id.content_card_image)
        linkView = requireViewById(R.id.content_card_link)
        // findViewById returns null for a missing id, which is why these fields are nullable and
        // every use below goes through a safe call.
        infoDivider = findViewById(R.id.content_card_info_divider)
        infoView = findViewById(R.id.content_card_info)
        orderedBadgeView = findViewById(R.id.content_card_ordered_badge)
        badgeView = findViewById(R.id.content_card_badge)
        badgeTextView = findViewById(R.id.content_card_badge_text)
        badgeIconView = findViewById(R.id.content_card_badge_icon)
    }

    /** The whole card is clickable. */
    fun setCardClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    /** Only the link text is clickable. */
    fun setLinkClickListener(listener: () -> Unit) {
        // Setting a listener makes the link clickable, so a tap on it goes to this listener and
        // not to the card's.
        linkView.setOnClickListener { listener() }
    }

    override fun setTitleText(text: String) {
        titleView.text = text
    }

    /** Empty text hides the link. */
    override fun setLinkText(text: String) {
        linkView.text = text
        // Example: "" gives GONE, so the link takes no space, while " " is not empty and stays
        // VISIBLE.
        linkView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun setInfoText(text: String) {
        // Visibility is left as it is, so showInfoText or hideInfoText must also be called.
        infoView?.text = text
    }

    override fun setInfoTextDescription(description: String) {
        // A screen reader reads this instead of the text, for example the output of
        // AccessibilityHelper.getTimestampDescription.
        infoView?.contentDescription = description
    }

    override fun showInfoText() {
        infoView?.visibility = View.VISIBLE
    }

    override fun hideInfoText() {
        infoView?.visibility = View.GONE
    }

    override fun showDivider() {
        infoDivider?.visibility = View.VISIBLE
    }

    override fun hideDivider() {
        infoDivider?.visibility = View.GONE
    }

    override fun showBadge() {
        badgeView?.visibility = View.VISIBLE
    }

    override fun hideBadge() {
        badgeView?.visibility = View.GONE
    }

    override fun showBadgeText() {
        badgeTextView?.visibility = View.VISIBLE
    }

    override fun hideBadgeText() {
        badgeTextView?.visibility = View.GONE
    }

    override fun setBadgeText(text: String?) {
        badgeTextView?.text = text
    }

    /** A Typeface style: 0 normal, 1 bold, 2 italic, 3 bold italic. */
    override fun setBadgeTextStyle(style: Int) {
        // With a null typeface, TextView takes the default family in this style, so any custom
        // font on the badge text is replaced.
        badgeTextView?.setTypeface(null, style)
    }

    override fun showBadgeIcon() {
        badgeIconView?.visibility = View.VISIBLE
    }

    override fun hideBadgeIcon() {
        badgeIconView?.visibility = View.GONE
    }

    /**
     * The badge-icon setters only swap the drawable, so showBadgeIcon is still needed to make the
     * icon visible.
     */
    override fun setSmallAudioBadge() = setBadgeIcon(R.drawable.rubik_ic_audio_small)

    override fun setSmallVideoBadge() = setBadgeIcon(R.drawable.rubik_ic_video_small)

    override fun setLargeAudioBadge() = setBadgeIcon(R.drawable.rubik_ic_audio_large)

    override fun setLargeVideoBadge() = setBadgeIcon(R.drawable.rubik_ic_video_large)

    override fun setGalleryBadge() = setBadgeIcon(R.drawable.rubik_ic_gallery)

    override fun setLargeLivePromoBadgeTextSize() = setBadgeTextSize(R.dimen.rubik_large_live_promo_badge_text_size)

    override fun setLargeMediaPromoBadgeTextSize() = setBadgeTextSize(R.dimen.rubik_large_media_promo_badge_text_size)

    override fun showOrderedBadge() {
        orderedBadgeView?.visibility = View.VISIBLE
    }

    override fun hideOrderedBadge() {
        orderedBadgeView?.visibility = View.GONE
    }

    override fun setOrderedBadgeText(text: String) {
        orderedBadgeView?.text = text
    }

    /**
     * Sizes the url for the image view's width (the screen's width before the card is laid out);
     * without a loader nothing is loaded.
     */
    override fun loadImage(image: Image, sizingMethod: ImageSizingMethod, imageLoader: ImageLoader?) {
        // Before layout the view's width is 0, so on a 1080 px wide screen 1080 is used. Once the
        // view is laid out at 540 px, 540 is used instead.
        val width = imageView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val placeholder = ColorDrawable(context.getColor(R.color.rubik_content_card_placeholder))
        // With a null loader the view keeps whatever drawable it already had, and clearImage
        // empties it.
        imageLoader?.loadImage(imageView, image.url.transform(width, sizingMethod), DrawableLoadState(placeholder))
    }

    override fun clearImage() {
        imageView.setImageDrawable(null)
    }

    private fun setBadgeIcon(drawableRes: Int) {
        badgeIconView?.setImageResource(drawableRes)
    }

    private fun setBadgeTextSize(dimenRes: Int) {
        // getDimension already converts dp or sp to pixels, so the size is set in COMPLEX_UNIT_PX
        // to avoid scaling it twice.
        badgeTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimenRes))
    }
}
