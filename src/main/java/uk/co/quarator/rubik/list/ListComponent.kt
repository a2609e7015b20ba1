/*
 * Provides a full-width, wrap-height view that shows markup items in a vertical RecyclerView
 * inflated from its layout binding. Rendering goes through a presenter to an inner cell view,
 * which hands the items to whatever adapter the RecyclerView currently holds. clickEvents installs
 * a new adapter that carries the navigator.
 */
package uk.co.quarator.rubik.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import uk.co.quarator.rubik.list.databinding.RubikViewListHolderBinding
import uk.co.quarator.rubik.list.legacy.MarkupListContentItemAdapter
import uk.co.quarator.rubik.markup.MarkupViewModel
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.plugin.util.Navigator

class ListComponent@JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Component<ListCellViewModel> {

    private val binding = RubikViewListHolderBinding.inflate(LayoutInflater.from(context), this, true)

    private val presenter = ListCellPresenter(ListAdapterCellView(binding))

    init {
        // This is set in init so the component fills its parent's width even when it is created in
        // code without layout params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun render(model: ListCellViewModel) = presenter.render(model)

    fun clickEvents(navigator: Navigator) {
        // Each call replaces the adapter and drops the items given to the previous one until
        // render runs again.
        binding.root.adapter = MarkupListContentItemAdapter(navigator)
    }

    private class ListAdapterCellView(private val binding: RubikViewListHolderBinding) :
        ListCellView {
        /**
         * Read on each call, so the content goes to the adapter the latest clickEvents set; that
         * call must come before the first render.
         */
        private val adapter get() = binding.root.adapter as MarkupListContentItemAdapter

        override fun setListContent(listContent: List<MarkupViewModel>) = adapter.setItems(listContent)
    }
}
