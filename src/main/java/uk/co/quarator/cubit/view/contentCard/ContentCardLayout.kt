/*
 * Builds a card that inflates a layout picked by a styled attribute, binds its children by id, and
 * then sends each styled attribute through the same public setters that code would call. Title,
 * image and link children are required. Every other child may be missing, and then its setters do
 * nothing. Link text also controls the info divider, and the disable methods change only
 * visibility, never text. The placeholder drawable is read once and kept for callers.
 */
package uk.co.quarator.cubit.view.contentCard

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import uk.co.quarator.cubit.view.R

class ContentCardLayout : CardView {
    private val titleView: TextView
    /**
     * Null when the inflated layout has no subtitle; the same holds for the other nullable
     * children below.
     */
    private val subtitleView: TextView?
    val imageView: ImageView
    val linkView: TextView
    /**
     * Only setLinkText and disableInfoText change this divider, so its state depends on which of
     * them ran last.
     */
    private val infoDivider: View?
    private val infoView: TextView?
    private val orderedBadgeView: TextView?
    private val badgeView: View?
    private val badgeTextView: TextView?
    private val badgeIconView: ImageView?
    val placeholder: Drawable?

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.contentCardLayoutStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // XML attributes win, then the style the theme names in defStyleAttr;
        // R.style.ContentCardLayout is used only when the theme names none.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ContentCardLayout,
            defStyleAttr,
            R.style.ContentCardLayout
        )
        setLayoutParams(generateDefaultLayoutParams())
        // Falls back to the small horizontal promo card layout when unset.
        val layoutResId = attributes.getResourceId(
            R.styleable.ContentCardLayout_contentCardLayout, R.layout.cubit_item_small_horizontal_promo_card
        )
        // Inflating into this card attaches the layout, so the lookups below search its children.
        LayoutInflater.from(context).inflate(layoutResId, this)
        // A missing title, image or link child throws NullPointerException here, so every layout
        // used must provide them.
        titleView = findViewById(R.id.content_card_title)!!
        subtitleView = findViewById(R.id.content_card_subtitle)
        imageView = findViewById(R.id.content_card_image)!!
        linkView = findViewById(R.id.content_card_link)!!
        infoDivider = findViewById(R.id.content_card_info_divider)
        infoView = findViewById(R.id.content_card_info)
        orderedBadgeView = findViewById(R.id.content_card_ordered_badge)
        badgeView = findViewById(R.id.content_card_badge)
        badgeTextView = findViewById(R.id.content_card_badge_text)
        badgeIconView = findViewById(R.id.content_card_badge_icon)
        // Shrink the title's multi-line limits when the font scale is enlarged
        if (resources.configuration.fontScale > 1) {
            if (titleView.minLines > 1) {
                // Divides and truncates: minLines 3 at font scale 1.3 gives 3 / 1.3 = 2.3, so 2.
                // Limits of 1 or less are left alone, since only values above 1 are touched.
                titleView.minLines = (titleView.minLines / resources.configuration.fontScale).toInt()
            }
            if (titleView.maxLines > 1) {
                titleView.maxLines = (titleView.maxLines / resources.configuration.fontScale).toInt()
            }
        }

        // Grab the attributes from the stylable set
        setTitleText(attributes.getString(R.styleable.ContentCardLayout_contentCardTitleText))
        // Attributes are applied even when unset: sizes as 0f pixels, colours as 0 and text as
        // null.
        setTitleTextSize(
            attributes.getDimension(R.styleable.ContentCardLayout_contentCardTitleTextSize, 0f)
        )
        setTitleTextColor(
            attributes.getColor(R.styleable.ContentCardLayout_contentCardTitleTextColor, 0)
        )
        setSubtitleText(attributes.getString(R.styleable.ContentCardLayout_contentCardSubtitleText))
        setSubtitleTextSize(
            attributes.getDimension(R.styleable.ContentCardLayout_contentCardSubtitleTextSize, 0f)
        )
        setSubtitleTextColor(
            attributes.getColor(R.styleable.ContentCardLayout_contentCardSubtitleTextColor, 0)
        )
        setLinkText(attributes.getString(R.styleable.ContentCardLayout_contentCardLinkText))
        setLinkTextSize(
            attributes.getDimension(R.styleable.ContentCardLayout_contentCardLinkTextSize, 0f)
        )
        setLinkTextColor(
            attributes.getColor(R.styleable.ContentCardLayout_contentCardLinkTextColor, 0)
        )
        setInfoText(attributes.getString(R.styleable.ContentCardLayout_contentCardInfoText))
        setInfoTextSize(
            attributes.getDimension(R.styleable.ContentCardLayout_contentCardInfoTextSize, 0f)
        )
        setInfoTextColor(
            attributes.getColor(R.styleable.ContentCardLayout_contentCardInfoTextColor, 0)
        )
        placeholder = attributes.getDrawable(R.styleable.ContentCardLayout_contentCardImagePlaceholder)
        // Visibility attributes default to GONE when unset and are passed straight to
        // setVisibility, so badges stay hidden unless the style or XML shows them.
        setBadgeVisibility(
            readVisibility(attributes, R.styleable.ContentCardLayout_contentCardBadgeVisibility)
        )
        setBadgeText(attributes.getString(R.styleable.ContentCardLayout_contentCardBadgeText))
        setBadgeIcon(attributes.getDrawable(R.styleable.ContentCardLayout_contentCardBadgeIcon))
        setBadgeTextSize(
            attributes.getDimension(R.styleable.ContentCardLayout_contentCardBadgeTextSize, 0f)
        )
        setBadgeTextColor(
            attributes.getColor(R.styleable.ContentCardLayout_contentCardBadgeTextColor, 0)
        )
        setBadgeBackgroundColor(
            attributes.getColor(R.styleable.ContentCardLayout_contentCardBadgeBackgroundColor, 0)
        )
        // The int is a Typeface style, where 0 means normal.
        setBadgeTextStyle(
            attributes.getInt(R.styleable.ContentCardLayout_contentCardBadgeStyle, 0)
        )
        setOrderedBadgeVisibility(
            readVisibility(attributes, R.styleable.ContentCardLayout_contentCardOrderedBadgeVisibility)
        )
        setOrderedBadgeText(attributes.getString(R.styleable.ContentCardLayout_contentCardOrderedBadgeText))
        setOrderedBadgeTextSize(
            attributes.getDimension(R.styleable.ContentCardLayout_contentCardOrderedBadgeTextSize, 0f)
        )
        // Recycled after the final read; the array must not be used past this point.
        attributes.recycle()
    }

    /**
     * Serves children added without params and, through the constructor, the card itself: full
     * width and wrap-content height, as FrameLayout params because CardView is a FrameLayout.
     */
    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setTitleText(@StringRes textId: Int) {
        setTitleText(context.getString(textId))
    }

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    /**
     * Takes raw pixels, matching the pixel values getDimension returns in the constructor, not
     * scaled sp.
     */
    fun setTitleTextSize(@Dimension textSize: Float) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setSubtitleText(@StringRes textId: Int) {
        setSubtitleText(context.getString(textId))
    }

    fun setSubtitleText(text: CharSequence?) {
        subtitleView?.text = text
    }

    fun setSubtitleTextSize(@Dimension textSize: Float) {
        subtitleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setSubtitleTextColor(@ColorInt color: Int) {
        subtitleView?.setTextColor(color)
    }

    fun setLinkText(@StringRes textId: Int) {
        setLinkText(context.getString(textId))
    }

    fun setLinkText(text: CharSequence?) {
        // Null and empty text both hide the link; hiding leaves the old text in the view, out of
        // sight.
        if (text != null && text.isNotEmpty()) {
            linkView.text = text
            linkView.visibility = View.VISIBLE
            // The divider shows with the link, even if disableInfoText(true) hid it earlier.
            infoDivider?.visibility = View.VISIBLE
        } else {
            linkView.visibility = View.GONE
            infoDivider?.visibility = View.GONE
        }
    }

    fun setLinkTextSize(@Dimension textSize: Float) {
        linkView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setLinkTextColor(@ColorInt color: Int) {
        linkView.setTextColor(color)
    }

    fun setInfoText(@StringRes textId: Int) {
        setInfoText(context.getString(textId))
    }

    fun setInfoText(text: CharSequence?) {
        infoView?.text = text
    }

    fun setInfoTextSize(@Dimension textSize: Float) {
        infoView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setInfoTextColor(@ColorInt color: Int) {
        infoView?.setTextColor(color)
    }

    /**
     * Sets only the accessibility description; the visible info text stays as it is.
     */
    fun setInfoTextDescription(contentDescription: String) {
        infoView?.contentDescription = contentDescription
    }

    fun setOrderedBadgeText(@StringRes textId: Int) {
        setOrderedBadgeText(context.getString(textId))
    }

    fun setOrderedBadgeText(text: CharSequence?) {
        orderedBadgeView?.text = text
    }

    fun setOrderedBadgeTextSize(@Dimension textSize: Float) {
        orderedBadgeView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setOrderedBadgeVisibility(visibility: Int) {
        orderedBadgeView?.visibility = visibility
    }

    fun setBadgeText(@StringRes textId: Int) {
        setBadgeText(context.getString(textId))
    }

    fun setBadgeText(text: CharSequence?) {
        badgeTextView?.text = text
    }

    fun setBadgeTextSize(@Dimension textSize: Float) {
        badgeTextView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setBadgeTextColor(@ColorInt color: Int) {
        badgeTextView?.setTextColor(color)
    }

    fun setBadgeTextStyle(style: Int) {
        // With a null typeface, the platform default family in this style is used, which replaces
        // any custom font on the badge text.
        badgeTextView?.setTypeface(null, style)
    }

    fun setBadgeIcon(@DrawableRes iconDrawable: Int) {
        // An unknown drawable id throws Resources.NotFoundException.
        setBadgeIcon(ContextCompat.getDrawable(context, iconDrawable))
    }

    fun setBadgeIcon(iconDrawable: Drawable?) {
        badgeIconView?.setImageDrawable(iconDrawable)
    }

    /**
     * True only when the icon child exists and currently holds a drawable.
     */
    private fun hasBadgeIcon(): Boolean {
        return badgeIconView?.drawable != null
    }

    fun setBadgeVisibility(visibility: Int) {
        // Applies to the whole badge container, apart from the text and icon toggles below.
        badgeView?.visibility = visibility
    }

    fun setBadgeBackgroundColor(@ColorInt color: Int) {
        badgeView?.setBackgroundColor(color)
    }

    /**
     * Re-enabling shows the info text but leaves the divider untouched; only setLinkText with
     * non-empty text shows the divider again.
     */
    fun disableInfoText(disable: Boolean) {
        infoView?.visibility = if (disable) View.GONE else View.VISIBLE
        if (disable) {
            infoDivider?.visibility = View.GONE
        }
    }

    /**
     * Toggles just the badge text child, not the badge container.
     */
    fun disableBadgeText(disable: Boolean) {
        if (disable) {
            badgeTextView?.visibility = View.GONE
        } else {
            badgeTextView?.visibility = View.VISIBLE
        }
    }

    /**
     * Takes no flag: shows the icon child when it holds a drawable and hides it otherwise, so call
     * it after setBadgeIcon.
     */
    fun disableBadgeIcon() {
        if (hasBadgeIcon()) {
            badgeIconView?.visibility = View.VISIBLE
        } else {
            badgeIconView?.visibility = View.GONE
        }
    }

    // Reads a visibility attribute as a plain int, defaulting to GONE
    private fun readVisibility(attributes: TypedArray, @StyleableRes attribute: Int): Int {
        return attributes.getInt(attribute, View.GONE)
    }
}
