/*
 * Builds the view for one most-read card, a ConstraintLayout that inflates its binding and styles
 * the headline, rank badge and timestamp from theme attributes. Rendering goes from render to
 * MostReadPresenter to the private view binder, which writes to the shared binding. The binder
 * keeps the constructor's attrs and defStyleAttr, so on every bind setRead can read the same
 * styled attributes again and switch between read and unread text appearances.
 */
package uk.co.quarator.chrysalis.plugin.cell.mostread.ui

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R
import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding.MostReadItemBinding
import uk.co.quarator.chrysalis.plugin.cell.mostread.model.MostReadPromoCardViewModel
import uk.co.quarator.chrysalis.plugin.cell.utils.formatSpeechAccessibilityDelegate
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.rubiktime.CurrentTime

class MostReadPromoCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mostReadPromoCardTheme,
) : ConstraintLayout(context, attrs, defStyleAttr), Component<MostReadPromoCardViewModel> {

    /**
     * Inflates the layout into this component, so the child views exist before init styles them.
     */
    private val binding = MostReadItemBinding.inflate(LayoutInflater.from(context), this)
    private val viewBinder = MostReadPromoCardViewBinder(binding, attrs, defStyleAttr)
    /**
     * Timestamps are resolved against the system clock.
     */
    private val presenter = MostReadPresenter(CurrentTime.System, viewBinder)

    init {
        val theme: Resources.Theme = context.theme
        // Attribute values come from attrs first, then the defStyleAttr theme style, then
        // DefaultMostReadPromoCardStyle. The array is recycled at the end of init.
        val array: TypedArray = obtainStyledArray(theme, attrs, defStyleAttr)
        // Holds a colour resource id, defaulting to android white, rather than a resolved colour,
        // because ContextCompat.getColorStateList takes the id.
        val rankNumberBackgroundColour: Int = array.getResourceId(
            R.styleable.ChrysalisMostReadPromoCardLayout_mostReadPromoCardRankBadgeBackgroundColour,
            android.R.color.white,
        )
        binding.mostReadHeadline.setTextAppearance(
            array,
            R.styleable.ChrysalisMostReadPromoCardLayout_mostReadPromoCardTitleTextAppearance,
            R.style.MostReadPromoCardTitleAppearance,
        )
        binding.rankNumberText.setTextAppearance(
            array,
            R.styleable.ChrysalisMostReadPromoCardLayout_mostReadPromoCardRankBadgeTextAppearance,
            R.style.MostReadPromoCardRankBadgeTextAppearance,
        )
        // RelativeCornerSize(0.5f) makes each corner radius half of the shorter side, so a square
        // badge becomes a circle and a wider one becomes a pill.
        val rankNumberTextBackground = MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCorners(RoundedCornerTreatment()).setAllCornerSizes(RelativeCornerSize(0.5f)).build())
        rankNumberTextBackground.setFillColor(ContextCompat.getColorStateList(context, rankNumberBackgroundColour))
        binding.rankNumberText.background = rankNumberTextBackground
        binding.mostReadLastupdatedText.setTextAppearance(
            array,
            R.styleable.ChrysalisMostReadPromoCardLayout_mostReadPromoCardStampTextAppearance,
            R.style.MostReadPromoCardTimeStampAppearance,
        )

        val mostReadVerticalPadding = resources.getDimensionPixelOffset(R.dimen.chrysalis_most_read_padding_spec_top_bottom)
        val mostReadHorizontalPadding = resources.getDimensionPixelOffset(R.dimen.chrysalis_most_read_padding_spec_start_end)

        // The padding order is left, top, right, bottom, so the horizontal value goes first and
        // third.
        setPadding(mostReadHorizontalPadding, mostReadVerticalPadding, mostReadHorizontalPadding, mostReadVerticalPadding)
        val typedValue = TypedValue()
        // Resolves the theme's selectableItemBackground to a resource id, following references
        // because resolveRefs is true, so the card shows the platform's press feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        binding.root.setBackgroundResource(typedValue.resourceId)
        // Recycled only after every read from the array; it must not be used after this line.
        array.recycle()
    }

    override fun render(model: MostReadPromoCardViewModel) {
        presenter.render(model)
    }

    /**
     * Implements the presenter's view contract on top of the binding. It stores attrs and
     * defStyleAttr so that setRead can get a new styled array on each call instead of keeping one
     * open.
     */
    private class MostReadPromoCardViewBinder(
        private val binding: MostReadItemBinding,
        private val attrs: AttributeSet?,
        private val defStyleAttr: Int,
    ) : MostReadPromoCardView {
        /**
         * INVISIBLE rather than GONE keeps the badge's space, so views constrained to it do not
         * move when a card has no rank.
         */
        override fun hideRank() {
            if (binding.rankNumberText.visibility != View.INVISIBLE) {
                binding.rankNumberText.visibility = View.INVISIBLE
            }
        }
        override fun setLastUpdatedTimeStamp(timeStamp: String?) {
            binding.mostReadLastupdatedText.text = timeStamp

            // The speech delegate is applied only when there is a timestamp. A null still clears
            // the text shown.
            timeStamp?.let { binding.mostReadLastupdatedText.formatSpeechAccessibilityDelegate(R.string.most_read_accessibility_speech_gap) }
        }
        override fun setRank(rank: Int) {
            binding.rankNumberText.text = rank.toString()
            binding.rankNumberText.visibility = View.VISIBLE
        }

        /**
         * Runs on every bind, so both branches set the headline, the timestamp and the rank's
         * delegate. For example, a recycled holder that showed a read card gets the unread
         * appearances back and loses the visited delegate.
         */
        override fun setRead(isRead: Boolean) {
            val context: Context = binding.root.context
            val theme: Resources.Theme = context.theme
            val array: TypedArray = obtainStyledArray(theme, attrs, defStyleAttr)

            if (isRead) {
                binding.mostReadHeadline.setTextAppearance(
                    array,
                    R.styleable.ChrysalisMostReadPromoCardLayout_mostRead_readState_PromoCardTitleTextAppearance,
                    R.style.MostReadPromoCardTitleAppearance,
                )
                binding.mostReadLastupdatedText.setTextAppearance(
                    array,
                    R.styleable.ChrysalisMostReadPromoCardLayout_mostRead_readState_PromoCardStampTextAppearance,
                    R.style.MostReadPromoCardTimeStampAppearance,
                )

                // Read cards get a rank-badge accessibility delegate built from the visited
                // string, and the unread branch removes it.
                binding.rankNumberText.formatSpeechAccessibilityDelegate(R.string.read_state_accessibility_visited)
            } else {
                binding.mostReadHeadline.setTextAppearance(
                    array,
                    R.styleable.ChrysalisMostReadPromoCardLayout_mostReadPromoCardTitleTextAppearance,
                    R.style.MostReadPromoCardTitleAppearance,
                )
                binding.rankNumberText.accessibilityDelegate = null

                binding.mostReadLastupdatedText.setTextAppearance(
                    array,
                    R.styleable.ChrysalisMostReadPromoCardLayout_mostReadPromoCardStampTextAppearance,
                    R.style.MostReadPromoCardTimeStampAppearance,
                )
            }
            // The array is obtained fresh on each call, so it is recycled here after either
            // branch.
            array.recycle()
        }

        override fun setTitle(title: String) {
            binding.mostReadHeadline.text = title

            binding.mostReadHeadline.formatSpeechAccessibilityDelegate(R.string.most_read_accessibility_speech_gap)
        }
    }
}
