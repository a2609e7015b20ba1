/*
 * Shows one article's images as a snapping, page-by-page list and keeps a page counter in the
 * activity title. onCreate gets a GalleryViewModel and asks it for the gallery matching the ids in
 * the arguments. onViewCreated wires the scroll listeners and observes the view model's response,
 * which handleViewContract routes to the loading, error or gallery state. The view model also
 * holds activeImageIndex, which onDestroyView writes and showGallery reads, so a rebuilt view
 * returns to the last page.
 */
package bbc.mobile.news.v3.articleui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.v3.articleui.adapters.ArticleGalleryAdapter
import bbc.mobile.news.v3.articleui.databinding.FragmentFullScreenGalleryBinding
import bbc.mobile.news.v3.articleui.viewmodel.GalleryViewModel
import bbc.mobile.news.v3.articleui.viewmodel.GalleryViewModel.ViewContract
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import javax.inject.Inject
import uk.co.quarator.rubik.di.ViewModelFactory
import uk.co.quarator.rubik.imageloader.ImagePreloader
import uk.co.quarator.rubik.plugin.cell.ImageContainer
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.helper.EmptyViewHelper
import uk.co.quarator.rubik.plugin.util.Diffable

/**
 * A simple [Fragment] subclass.
 * Use the [FullScreenGalleryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
internal class FullScreenGalleryFragment : Fragment() {

    private var _binding: FragmentFullScreenGalleryBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val pluginEvents: PublishSubject<PluginItemEvent> = PublishSubject.create()
    private lateinit var galleryViewModel: GalleryViewModel
    private lateinit var articleGalleryAdapter: ArticleGalleryAdapter
    private val emptyViewHelper = EmptyViewHelper()
    private var disposables = CompositeDisposable()
    private lateinit var imagePreloader: ImagePreloader

    private fun handleViewContract(viewContract: ViewContract) {
        when (viewContract) {
            is ViewContract.Fetched -> showGallery(viewContract.articleData)
            is ViewContract.Error -> showError(viewContract.message)
            is ViewContract.Loading -> showLoading()
        }
    }

    /**
     * Binds the list, restores the saved page and sets its title, hands only the ImageContainer
     * entries to the preloader, then swaps the placeholder for the list.
     */
    private fun showGallery(articleGalleryResponse: List<Diffable>) {
        binding.apply {
            articleGalleryAdapter.setArticleGalleryResponse(articleGalleryResponse)
            articleItemList.adapter = articleGalleryAdapter
            // Read from the view model rather than from a fragment field, so it outlives the
            // destroyed view. onDestroyView writes it.
            val activeIndex = galleryViewModel.activeImageIndex
            articleItemList.scrollToPosition(activeIndex)
            updatePageTitle(activeIndex)
            val imageContainers = articleGalleryResponse.filterIsInstance<ImageContainer>()
            imagePreloader.items = imageContainers
            emptyViewHelper.loadComplete(loadingPlaceholder, articleItemList)
        }
    }

    private fun showError(message: String?) {
        binding.apply {
            emptyViewHelper.loadComplete(loadingPlaceholder, articleItemList)
        }
    }

    private fun showLoading() {
        binding.apply {
            emptyViewHelper.setViews(loadingPlaceholder, articleItemList)
        }
    }

    private fun updatePageTitle(pos: Int) {
        // The count is one-based: position 0 is formatted as 1, together with the total from
        // getTotalImages(). Setting activity.title goes through
        // FullScreenGalleryActivity.setTitle, which writes the custom title view. The null-safe
        // call does nothing once the fragment is detached.
        activity?.title = String.format(Locale.UK, resources.getString(R.string.pgl_count), pos + 1, galleryViewModel.getTotalImages())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so that viewModelFactory is set before onCreate builds the view
        // model from it.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        articleGalleryAdapter = ArticleGalleryAdapter(pluginEvents)

        // Scoped to this fragment, so the same instance, along with its activeImageIndex, survives
        // configuration changes.
        galleryViewModel = ViewModelProvider(this, viewModelFactory).get(GalleryViewModel::class.java)

        arguments?.let { bundle ->
            val articleUrl = bundle.getString("articleId") ?: ""
            val indexId = bundle.getString("indexId") ?: ""
            galleryViewModel.getGalleryResponse(articleUrl, indexId)
        }

        lifecycle.addObserver(emptyViewHelper)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentFullScreenGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDestroyView() {
        // This must run before _binding is cleared below. A fully visible item is preferred, then
        // a partly visible one; if the list shows nothing, the stored index is left as it was.
        val layoutManager = binding.articleItemList.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            .takeIf { it != RecyclerView.NO_POSITION } ?: layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
            galleryViewModel.activeImageIndex = firstVisibleItemPosition
        }
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imagePreloader = ImagePreloader(requireContext())
        binding.articleItemList.addOnScrollListener(createScrollListener())
        // The preloader must exist before showGallery sets its items. The observer below is
        // registered after this line, so that order holds.
        binding.articleItemList.addOnScrollListener(imagePreloader.scrollListener)
        // Snaps each fling to one item, so the first visible position read on idle is the current
        // page.
        PagerSnapHelper().attachToRecyclerView(binding.articleItemList)
        // Observed per view, so a view rebuilt while the fragment stays gets the latest response.
        galleryViewModel.response.observe(viewLifecycleOwner, Observer(::handleViewContract))
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return (object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acting only on idle means the title changes once per settled page rather than on
                // every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val manager = binding.articleItemList.layoutManager as LinearLayoutManager
                    val index = manager.findFirstVisibleItemPosition()
                    updatePageTitle(index)
                }
            }
        })
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param assetUri, itemId
         * @return A new instance of fragment FullScreenGalleryFragment.
         */
        @JvmStatic
        fun newInstance(assetUri: String, itemId: String): FullScreenGalleryFragment {
            return FullScreenGalleryFragment().apply {
                // These keys must match the ones read in onCreate, which differ from the
                // activity's extra names.
                arguments = Bundle().apply {
                    putString("articleId", assetUri)
                    putString("indexId", itemId)
                }
            }
        }
    }
}
