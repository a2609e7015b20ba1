package uk.co.quarator.chrysalis.dailybriefing

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.dailybriefing.databinding.FragmentDailyBriefingEndSlatePageBinding
import uk.co.quarator.chrysalis.dailybriefing.model.DailyBriefingModel
import uk.co.quarator.chrysalis.dailybriefing.model.EndSlateViewModel
import uk.co.quarator.chrysalis.dailybriefing.model.StartSlateViewModel
import uk.co.quarator.chrysalis.dailybriefing.model.StoryCoverViewModel

/**
 * The pages of the daily briefing: one page fragment per item, the start slate, the story covers
 * and the end slate. Each page reads its item from its arguments, so the fragment manager can
 * recreate it.
 */
class DailyBriefingAdapter(
    fragment: Fragment,
    private val trackingService: TrackingService
) : FragmentStateAdapter(fragment) {

    var items: List<DailyBriefingModel> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment =
        when (val item = items[position]) {
            is StartSlateViewModel -> StartSlatePageFragment().withModel(item.title, item.subtitle)
            is EndSlateViewModel -> EndSlatePageFragment().withModel(item.title, item.subtitle)
            is StoryCoverViewModel -> StoryCoverPageFragment().withModel(item.title, item.subtitle)
            else -> throw IllegalArgumentException("No page for $item")
        }
}

private const val KEY_TITLE = "${Keys.DAILY_BRIEFING_MODEL}_title"
private const val KEY_SUBTITLE = "${Keys.DAILY_BRIEFING_MODEL}_subtitle"

private fun <T : Fragment> T.withModel(title: String, subtitle: String): T = apply {
    arguments = bundleOf(KEY_TITLE to title, KEY_SUBTITLE to subtitle)
}

private val Fragment.modelTitle get() = requireArguments().getString(KEY_TITLE).orEmpty()
private val Fragment.modelSubtitle get() = requireArguments().getString(KEY_SUBTITLE).orEmpty()

/** A page showing its item's title and subtitle. */
open class TitledPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_daily_briefing_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.daily_briefing_page_title)!!.text = modelTitle
        view.findViewById<TextView>(R.id.daily_briefing_page_subtitle)!!.text = modelSubtitle
    }
}

/** The first page: the briefing's title and its update date. */
class StartSlatePageFragment : TitledPageFragment()

/** One story of the briefing. */
class StoryCoverPageFragment : TitledPageFragment()

/** The last page: the reader is up to date and is told when to check back. */
class EndSlatePageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDailyBriefingEndSlatePageBinding.inflate(inflater, container, false)
        binding.dailyBriefingEndSlateUpToDate.text = modelTitle
        binding.dailyBriefingEndSlateCheckBack.text = modelSubtitle
        return binding.root
    }
}
