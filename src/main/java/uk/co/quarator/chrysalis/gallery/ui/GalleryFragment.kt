/*
 * Shows a content item's images in a swipeable pager, with a back button and a full-screen
 * caption. onViewCreated creates a page callback from the current binding and attaches the
 * long-lived adapter to the pager. It passes each colour the adapter emits to that callback and
 * pads the back button and caption for the system bars. It then observes the view model's state
 * and requests the content by id. A Fetched state is mapped into gallery items and submitted to
 * the adapter, while an Error state offers a retry, and onDestroyView undoes the per-view
 * registration and subscription.
 */
package uk.co.quarator.chrysalis.gallery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.chrysalis.core.InitialPadding
import uk.co.quarator.chrysalis.core.doOnApplyWindowInsets
import uk.co.quarator.chrysalis.core.maybeReverseArrowDirection
import uk.co.quarator.chrysalis.core.reloadSnackbar
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.gallery.R
import uk.co.quarator.chrysalis.gallery.databinding.FragmentGalleryBinding
import uk.co.quarator.chrysalis.gallery.model.ViewContract
import uk.co.quarator.chrysalis.gallery.ui.adapter.GalleryAdapter
import uk.co.quarator.chrysalis.gallery.ui.adapter.GalleryImageItem
import uk.co.quarator.chrysalis.gallery.ui.view.GalleryPageCallback
import uk.co.quarator.chrysalis.plugin.cell.image.chrysalis.model.ImageCellViewModel
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper
import uk.co.quarator.rubik.image.ImageCellViewModel as CoreImageCellViewModel
import uk.co.quarator.rubik.image_new.ImageCellViewModel as RubikImageCellViewModel
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * The view model factory is used only by the viewModels delegate below, so it is not kept as a
 * property.
 */
class GalleryFragment @Inject constructor(
    viewModelFactory: ViewModelFactory,
    private val contentItemMapper: ContentItemDataMapper
) : Fragment() {

    /**
     * The delegate creates the view model lazily, scoped to the fragment rather than its view, so
     * state survives view recreation.
     */
    private val viewModel: GalleryViewModel by viewModels { viewModelFactory }
    private val navArgs: GalleryFragmentArgs by navArgs()
    /**
     * Holds only the adapter colour subscription of the current view; clear in onDestroyView
     * leaves it reusable for the next view, which dispose would not.
     */
    private val disposables = CompositeDisposable()
    /**
     * The adapter lives as long as the fragment, so bindAdapterToPager reattaches the same
     * instance to each newly inflated pager.
     */
    private val galleryAdapter = GalleryAdapter(lifecycle)

    private lateinit var binding: FragmentGalleryBinding

    /**
     * Created in onViewCreated because it reads the lateinit binding, so each view gets a
     * callback holding the views of its own binding.
     */
    private lateinit var pageCallback: GalleryPageCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the callback registered in onViewCreated, so the old pager stops calling a
        // callback that holds its views.
        binding.galleryViewpager.unregisterOnPageChangeCallback(pageCallback)
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageCallback = GalleryPageCallback(
            binding.galleryViewpager,
            binding.root,
            binding.fullscreenCaption,
            this
        )

        bindAdapterToPager()

        // Errors are only logged, and an error ends this subscription, so later colours would not
        // reach the callback.
        disposables.add(
            galleryAdapter.colourObservable.subscribe(
                { pageCallback.addColour(it) },
                { Timber.e(it) }
            )
        )

        // Only the top grows, by the system bar inset: an initial top padding of 8 with a 24
        // status bar gives 32, and the other sides keep their initial values.
        binding.galleryBack.doOnApplyWindowInsets { targetView, insets, initialPadding ->
            targetView.applySystemBarPadding(insets, initialPadding)
        }
        binding.galleryBack.maybeReverseArrowDirection()
        // Only the bottom grows, by the navigation bar inset, so the caption stays above the
        // navigation bar.
        binding.fullscreenCaption.doOnApplyWindowInsets { targetView, insets, initialPadding ->
            targetView.applyNavigationBarPadding(insets, initialPadding)
        }

        binding.galleryViewpager.doOnNextLayout { it.requestLayout() }
        binding.galleryBack.setOnClickListener {
            // Finishes the whole host activity rather than popping a navigation destination.
            requireActivity().finish()
        }

        binding.galleryViewpager.registerOnPageChangeCallback(pageCallback)

        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume for
        // the next view; each Fetched state rebuilds and resubmits the full list.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ViewContract.Fetched -> {
                    submitImageItems(contentItemMapper.map(it.contentData))
                }
                is ViewContract.Error -> {
                    // The retry action calls refresh, which is a different call from the fetch
                    // below.
                    binding.root.reloadSnackbar(R.string.failed_to_load_images) {
                        viewModel.refresh()
                    }
                }
                is ViewContract.Loading -> Unit
            }
        }

        // Runs on every view creation, including when the view is rebuilt while the view model
        // survives.
        viewModel.fetch(navArgs.contentId)
    }

    private fun bindAdapterToPager() {
        binding.galleryViewpager.adapter = galleryAdapter
    }

    private fun View.applySystemBarPadding(
        insets: WindowInsetsCompat,
        initialPadding: InitialPadding
    ) {
        val paddingInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        setPadding(
            initialPadding.left,
            initialPadding.top + paddingInsets.top,
            initialPadding.right,
            initialPadding.bottom
        )
    }

    private fun View.applyNavigationBarPadding(
        insets: WindowInsetsCompat,
        initialPadding: InitialPadding
    ) {
        val paddingInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        setPadding(
            initialPadding.left,
            initialPadding.top,
            initialPadding.right,
            initialPadding.bottom + paddingInsets.bottom
        )
    }

    /**
     * Only the three image cell view model types become gallery items, and every other diffable is
     * dropped.
     */
    private fun submitImageItems(diffables: List<Diffable>) {
        with(mutableListOf<GalleryImageItem>()) {
            addAll(
                diffables
                    .filterIsInstance<ImageCellViewModel>()
                    .map { GalleryImageItem(it.image, it.sizingMethod, it.caption) })
            addAll(
                diffables
                    .filterIsInstance<CoreImageCellViewModel>()
                    .map { GalleryImageItem(it.image, it.sizingMethod, it.caption) })
            addAll(
                diffables
                    .filterIsInstance<RubikImageCellViewModel>()
                    .map {
                        GalleryImageItem(
                            it.image,
                            it.sizingMethod,
                            it.richTextViewModel?.text ?: it.caption
                        )
                    })
            // Only images whose URL contains selectedId are submitted; if none match, the adapter
            // gets an empty list. Plugin image cells come before the core component's and Rubik image
            // cells, so the mapper's mixed order is not kept.
            filter { it.image.url.contains(navArgs.selectedId) }
                .also { galleryAdapter.submitList(it) }
        }
    }
}
