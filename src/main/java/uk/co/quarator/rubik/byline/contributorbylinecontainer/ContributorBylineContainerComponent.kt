/*
 * Shows one or two contributor bylines in two slots, firstContributor and secondContributor, taken
 * from the container layout binding. ContributorBylineContainerPresenter picks the arrangement and
 * calls back through the private ContainerViewDelegate. For each contributor, the delegate builds
 * a new horizontal or vertical byline component, renders it, hooks its show-more click to a shared
 * listener and adds it to a slot. The listener is read only at click time, so it can be set before
 * or after render. unbind empties the slots and must run between renders, or the slots collect
 * extra children.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import uk.co.quarator.rubik.byline.contributorbyline.ContributorBylineViewModel
import uk.co.quarator.rubik.byline.contributorbyline.HorizontalContributorBylineComponent
import uk.co.quarator.rubik.byline.contributorbyline.VerticalContributorBylineComponent
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.cell.byline.databinding.RubikContainerBylinesLayoutBinding
import uk.co.quarator.rubik.plugin.component.Component

class ContributorBylineContainerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Component<ContributorBylineContainerViewModel> {

    private val binding = RubikContainerBylinesLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewDelegate = ContainerViewDelegate(binding)
    private val presenter = ContributorBylineContainerPresenter(viewDelegate)

    /**
     * Replaces any earlier listener. Clicks that arrive while no listener is set are dropped by
     * the null-safe invoke.
     */
    fun setupShowMoreClickEvents(listener: (ContributorBylineViewModel) -> Unit) {
        viewDelegate.setListener(listener)
    }

    fun unbind() {
        viewDelegate.clearContributors()
    }

    override fun render(model: ContributorBylineContainerViewModel) {
        presenter.render(model)
    }

    private class ContainerViewDelegate(
        private val binding: RubikContainerBylinesLayoutBinding
    ) : ContributorBylineContainerView {

        /**
         * All show-more callbacks share this one listener and pass it the contributor model of the
         * slot they belong to.
         */
        private var listener: ((ContributorBylineViewModel) -> Unit)? = null

        /**
         * These fields keep references to the created components so clearContributors can unbind
         * them.
         */
        private var verticalContributor: VerticalContributorBylineComponent? = null
        private var horizontalContributor: HorizontalContributorBylineComponent? = null

        fun setListener(listener: ((ContributorBylineViewModel) -> Unit)?) {
            this.listener = listener
        }

        /**
         * Removes the slot children, unbinds the tracked components and drops the references, so
         * the next render starts from fresh components.
         */
        fun clearContributors() {
            binding.firstContributor.removeAllViews()
            binding.secondContributor.removeAllViews()
            horizontalContributor?.unbind()
            verticalContributor?.unbind()
            horizontalContributor = null
            verticalContributor = null
        }

        override fun hideSecondContributor() {
            binding.secondContributor.apply {
            }
        }

        /**
         * With a single horizontal contributor, both the spacing and the second slot are hidden,
         * so the first slot stands alone.
         */
        override fun setAndShowFirstHorizontalContributor(contributor: ContributorBylineViewModel) {
            horizontalContributor = HorizontalContributorBylineComponent(
                context = binding.root.context
            )
            binding.bylineContainerContributorSpacing.apply {
                visibility = View.GONE
            }
            binding.secondContributor.apply {
                visibility = View.GONE
            }
            binding.firstContributor.apply {
                horizontalContributor?.let {
                    it.render(contributor)
                    // The lambda captures this contributor, so the listener receives the exact
                    // model rendered in this slot.
                    it.setShowMoreClickEvent { notifyFirstHorizontalShowMore(contributor) }
                    addView(it)
                    show()
                }
            }
        }

        /**
         * Shows the spacing but leaves the second slot alone, because the presenter follows this
         * call with setAndShowSecondVerticalContributor.
         */
        override fun setAndShowFirstVerticalContributor(contributor: ContributorBylineViewModel) {
            verticalContributor = VerticalContributorBylineComponent(
                context = binding.root.context
            )
            binding.bylineContainerContributorSpacing.apply {
                visibility = View.VISIBLE
            }
            binding.firstContributor.apply {
                verticalContributor?.let {
                    it.render(contributor)
                    it.setShowMoreClickEvent { notifyFirstVerticalShowMore(contributor) }
                    addView(it)
                    show()
                }
            }
        }

        private fun notifyFirstHorizontalShowMore(contributor: ContributorBylineViewModel) {
            listener?.invoke(contributor)
        }

        private fun notifySecondVerticalShowMore(contributor: ContributorBylineViewModel) {
            listener?.invoke(contributor)
        }

        /**
         * Mirrors the first vertical case but fills the second slot, with a click handler tied to
         * the second contributor.
         */
        override fun setAndShowSecondVerticalContributor(contributor: ContributorBylineViewModel) {
            verticalContributor = VerticalContributorBylineComponent(
                context = binding.root.context
            )
            binding.bylineContainerContributorSpacing.apply {
                visibility = View.VISIBLE
            }
            binding.secondContributor.apply {
                verticalContributor?.let {
                    it.render(contributor)
                    it.setShowMoreClickEvent { notifySecondVerticalShowMore(contributor) }
                    addView(it)
                    show()
                }
            }
        }

        private fun notifyFirstVerticalShowMore(contributor: ContributorBylineViewModel) {
            listener?.invoke(contributor)
        }
    }
}
