package uk.co.quarator.rubik.relatedtopic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.relatedtopic.R
import uk.co.quarator.rubik.plugin.cell.relatedtopic.databinding.RubikItemRelatedTopicBinding
import uk.co.quarator.rubik.plugin.component.Component

/**
 * This is the view that inflates the related topic item layout and styles it with `@style/RelatedTopicLayout`.
 * The style applies the necessary colours for the related topic title.
 *
 * To change coloring, modify the following attributes in the related topic style:
 *      - `relatedTopicTitleTextColor`          - changes the title colour
 *
 * This view implements the [Component] interface so that it can be reused in an adapter delegate.
 *
 * The layout uses the [RelatedTopicCellPresenter] which is an MVP implementation paradigm of the view. The view
 * used in the presenter is the [RelatedTopicCellView] implemented for this component type.
 */
class RelatedTopicComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.relatedTopicItemLayoutStyle
) : FrameLayout(context, attrs, defStyle),
    Component<RelatedTopicViewModel> {

    /**
     * Property initialisers run in declaration order, so the binding must be created before
     * cellView, presenter and init use it. Passing this as the parent attaches the inflated layout
     * to this FrameLayout.
     */
    private val binding = RubikItemRelatedTopicBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This property is an implementation of the [RelatedTopicCellView] interface. It is set exactly once, and the
     * [presenter] should be the only one accessing it.
     */
    private val cellView = object : RelatedTopicCellView {
        override fun setTitle(title: String) {
            binding.relatedTopicTitle.text = title
        }
    }

    /** This component has a [presenter] that is responsible for rendering the [RelatedTopicViewModel] */
    private val presenter = RelatedTopicCellPresenter(cellView)

    init {
        // The view fills the parent's width and wraps its content height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        applyTitleColor()
    }

    private var clickIntent: PluginItemEvent.ItemClickEvent? = null

    /**
     * With null attrs, values come only from the theme's relatedTopicItemLayoutStyle or the
     * RelatedTopicLayout fallback. Attributes given to the constructor are not read here.
     */
    private fun obtainStyles(context: Context) =
        context.theme.obtainStyledAttributes(
            null, R.styleable.RelatedTopicLayout, R.attr.relatedTopicItemLayoutStyle,
            R.style.RelatedTopicLayout
        )

    /**
     * Sets the callback for when the related topic is clicked (as long as a click intent was provided in the
     * rendered [RelatedTopicViewModel])
     */
    fun setOnClickListener(onClicked: (PluginItemEvent.ItemClickEvent) -> Unit) {
        // This attaches a listener only when render has already set a click intent, and otherwise
        // clears any earlier listener. The event is captured at call time, so a later render does
        // not change it.
        clickIntent?.also { clickEvent ->
            binding.relatedTopicTitle.setOnClickListener {
                onClicked(clickEvent)
            }
        } ?: binding.relatedTopicTitle.setOnClickListener(null)
    }

    private fun applyTitleColor() {
        val context = getContext()
        val styles = obtainStyles(context)
        // If the attribute is missing, 0 gives a fully transparent title colour.
        val titleColor = styles.getColor(R.styleable.RelatedTopicLayout_relatedTopicTitleTextColor, 0)
        binding.relatedTopicTitle.setTextColor(titleColor)
        // The TypedArray is recycled only after the colour has been read from it, and it must not
        // be used afterwards.
        styles.recycle()
    }

    override fun render(model: RelatedTopicViewModel) {
        // The intent is stored before rendering so that a following setOnClickListener call can
        // see it.
        clickIntent = model.clickIntent
        presenter.render(model)
    }
}
