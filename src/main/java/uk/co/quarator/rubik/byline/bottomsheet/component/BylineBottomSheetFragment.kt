/*
 * Builds a bottom sheet that shows one BylineContributor as a list of content cells. The
 * contributor comes from the fragment arguments, where newInstance stores it. onCreateView then
 * registers one cell plugin per content type on the ContentView, adds the divider decoration and
 * routes item clicks. It then renders the list from createItemsToRender. onCreateDialog sets the
 * navigation bar icons from the current night mode. The click listener is a plain property, not an
 * argument, so a recreated fragment starts with it null.
 */
package uk.co.quarator.rubik.byline.bottomsheet.component

import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Provider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uk.co.quarator.rubik.baseui.ContentView
import uk.co.quarator.rubik.byline.bottomsheet.component.databinding.FragmentBylineSheetListBinding
import uk.co.quarator.rubik.byline.contributorbylinecontainer.legacy.ContributorBylineContainerCellPlugin
import uk.co.quarator.rubik.byline_detail_components.expertise.legacy.ContributorExpertiseCellPlugin
import uk.co.quarator.rubik.byline_detail_components.expertise_heading.legacy.ContributorExpertiseHeadingCellPlugin
import uk.co.quarator.rubik.byline_detail_components.location.legacy.ContributorLocationCellPlugin
import uk.co.quarator.rubik.byline_detail_components.socialhandle.legacy.ContributorSocialHandleCellPlugin
import uk.co.quarator.rubik.content.BylineContributor
import uk.co.quarator.rubik.content.BylineContributors
import uk.co.quarator.rubik.content.Expertise
import uk.co.quarator.rubik.content.ExpertiseHeading
import uk.co.quarator.rubik.content.Location
import uk.co.quarator.rubik.content.SocialHandle
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.ui.AndroidDimensionResolver

/**
 * Adds the divider only when the drawable resolves and a RecyclerView with id contentRecyclerView
 * is found; otherwise no decoration is added. The contributor goes in so the decoration can count
 * the rows before the expertise list.
 */
private fun ContentView.addExpertisesDivider(bylineContributor: BylineContributor) {
    ResourcesCompat.getDrawable(resources, R.drawable.byline_bottom_sheet_expertises_divider, null)?.let { drawable ->
        findViewById<RecyclerView>(R.id.contentRecyclerView)?.addItemDecoration(
            CustomDividerItemDecoration(
                context,
                bylineContributor
            ).apply {
                // Replaces the default divider drawable with the sheet's own. The decoration's
                // onDraw draws nothing while its drawable is null.
                setDrawable(drawable)
            }
        )
    }
}

/**
 * Its five keys are the five kinds of item createItemsToRender adds: byline, location, social
 * handle, heading and expertise. Each Provider builds a new plugin every time get is called.
 */
private fun ContentView.setupPlugins(res: Resources) = setPlugins(
    buildMap(5) {
        put(BylineContributors::class.java, Provider { createContributorBylinePlugin(res) })
        put(Expertise::class.java, Provider { createExpertisePlugin() })
        put(Location::class.java, Provider { createLocationPlugin() })
        put(SocialHandle::class.java, Provider { createSocialHandlePlugin() })
        put(ExpertiseHeading::class.java, Provider { createExpertiseHeadingPlugin() })
    }
)

/**
 * The byline plugin is the only one that needs Resources, which it uses to resolve dimensions
 * through AndroidDimensionResolver.
 */
private fun createContributorBylinePlugin(res: Resources): CellPlugin =
    ContributorBylineContainerCellPlugin(
        dimensionResolver = AndroidDimensionResolver(res)
    )

private fun createExpertisePlugin(): CellPlugin = ContributorExpertiseCellPlugin()

private fun createLocationPlugin(): CellPlugin = ContributorLocationCellPlugin()

private fun createSocialHandlePlugin(): CellPlugin = ContributorSocialHandleCellPlugin()

private fun createExpertiseHeadingPlugin(): CellPlugin = ContributorExpertiseHeadingCellPlugin()

private fun Dialog.applyNavigationBarAppearance() {
    val nightModeFlags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    // Only UI_MODE_NIGHT_NO gives true. UI_MODE_NIGHT_YES and UI_MODE_NIGHT_UNDEFINED both leave
    // isAppearanceLightNavigationBars false.
    val lightNavigationBar = nightModeFlags == Configuration.UI_MODE_NIGHT_NO

    // If the dialog has no window yet, the appearance is left unchanged.
    window?.let { window ->
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightNavigationBars = lightNavigationBar
        }
    }
}

/**
 * The sheet about one contributor of a story: the byline, where they report from, their social
 * handle and their fields of expertise. A tap on a handle or an expertise goes to
 * onSocialHandleClickListener, which opens its link, and closes the sheet.
 */
class BylineBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Called with every ItemClickEvent from the sheet's cells, just before the sheet is dismissed;
     * while null, a click only dismisses.
     */
    var onSocialHandleClickListener: ((PluginItemEvent.ItemClickEvent) -> Unit)? = null

    /**
     * Read anew from the arguments on each access. A missing arguments Bundle, through
     * requireArguments, and a missing contributor both throw IllegalStateException.
     */
    private val contributor: BylineContributor
        get() = BundleCompat.getParcelable(requireArguments(), ARG_CONTRIBUTOR, BylineContributor::class.java)
            ?: throw IllegalStateException("BylineBottomSheetFragment needs a contributor")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { applyNavigationBarAppearance() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBylineSheetListBinding.inflate(inflater, container, false)
        with(binding.bottomSheetContentview) {
            setupPlugins(resources)
            addExpertisesDivider(contributor)
            // Every click dismisses the sheet, whether or not a listener is set and whatever cell
            // sent the event.
            onPluginEvent<PluginItemEvent.ItemClickEvent> { event ->
                onSocialHandleClickListener?.invoke(event)
                dismiss()
            }
            // Rendering comes last, after the plugins, divider and click handler are in place.
            render(contributor.createItemsToRender())
        }
        return binding.root
    }

    companion object {
        private const val ARG_CONTRIBUTOR = "byline_contributor"

        /**
         * Stores the contributor under ARG_CONTRIBUTOR, the same key the contributor getter reads
         * back.
         */
        fun newInstance(bylineContributor: BylineContributor) = BylineBottomSheetFragment().apply {
            arguments = bundleOf(ARG_CONTRIBUTOR to bylineContributor)
        }
    }
}
