/*
 * Shows an article's gallery as a RecyclerView that snaps one item at a time. onCreate builds the
 * adapter and view model and asks the view model to load the gallery for the ids in the arguments.
 * onViewCreated attaches snapping and scroll listeners and observes the view model's response.
 * handleViewContract then routes Loading, Fetched and Error to EmptyViewHelper, the adapter and
 * the image loader. The view model's activeImageIndex carries the current page across view
 * rebuilds: onDestroyView writes it and showArticles reads it. The page counter goes to the host
 * activity's title whenever scrolling settles.
 */
package uk.co.quarator.rubik.articleui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import dagger.android.support.AndroidSupportInjection

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.Locale

import javax.inject.Inject

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.cubit.adapter.ImageLoader
import uk.co.quarator.cubit.helper.EmptyViewHelper
import uk.co.quarator.rubik.articleui.adapters.ArticleGalleryAdapter
import uk.co.quarator.rubik.articleui.util.observe
import uk.co.quarator.rubik.articleui.viewmodel.GalleryViewModel
import uk.co.quarator.rubik.articleui.viewmodel.GalleryViewModel.ViewContract
import uk.co.quarator.rubik.di.RubikViewModel
import uk.co.quarator.rubik.di.ViewModelFactory
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class FullScreenGalleryFragment : Fragment() {

  companion object {
    private const val ARTICLE_ID = "articleId"
    private const val INDEX_ID = "indexId"

    @JvmStatic
    fun newInstance(assetUri: String, itemId: String): FullScreenGalleryFragment {
      val fragment = FullScreenGalleryFragment()

      val bundle = Bundle()
      bundle.putString(ARTICLE_ID, assetUri)
      bundle.putString(INDEX_ID, itemId)

      fragment.arguments = bundle

      return fragment
    }
  }

  /**
   * Set by injection in onAttach, so it is ready when onCreate builds the adapter.
   */
  @Inject
  lateinit var imageLoader: ImageLoader<Diffable>

  @Inject
  @RubikViewModel
  lateinit var viewModelFactory: ViewModelFactory

  private lateinit var galleryViewModel: GalleryViewModel
  /**
   * Given to the adapter at construction.
   */
  private val itemEvents: PublishSubject<PluginItemEvent> = PublishSubject.create()
  private val emptyViewHelper = EmptyViewHelper()
  private lateinit var articleGalleryAdapter: ArticleGalleryAdapter
  private val disposables: CompositeDisposable = CompositeDisposable()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fills the @Inject fields, which onCreate needs.
    AndroidSupportInjection.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    articleGalleryAdapter = ArticleGalleryAdapter(imageLoader, itemEvents)
    galleryViewModel = ViewModelProviders.of(this, viewModelFactory).get(GalleryViewModel::class.java)
    // If there are no arguments, no load is requested at all. If only a key is missing, the load
    // goes ahead with an empty id.
    arguments?.let {
      val assetUri = it.getString(ARTICLE_ID) ?: ""
      val itemId = it.getString(INDEX_ID) ?: ""
      // This runs on every onCreate, so a recreated fragment asks again even if the view model
      // already holds a response.
      galleryViewModel.getGalleryResponse(assetUri, itemId)
    }
    // Registered once per fragment instance, in onCreate rather than per view.
    lifecycle.addObserver(emptyViewHelper)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_full_screen_gallery, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
  }

  override fun onDestroyView() {
    // Stores the fully visible page (mid-swipe, the first partly visible one) in the view model
    // before the view goes, so showArticles can scroll back to it.
    val layoutManager = requireView().findViewById<RecyclerView>(R.id.articleItemList).layoutManager as LinearLayoutManager
    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        .takeIf { it != RecyclerView.NO_POSITION } ?: layoutManager.findFirstVisibleItemPosition()
    // If no item is visible, for example with an empty list, the previously stored index is kept.
    if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
      galleryViewModel.activeImageIndex = firstVisibleItemPosition
    }
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Snapping settles each scroll on a single item, so the first visible position afterwards is
    // the current page.
    PagerSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.articleItemList))

    requireView().findViewById<RecyclerView>(R.id.articleItemList).addOnScrollListener(createScrollListener())
    imageLoader.preloadOnScrollListener()?.let {
      requireView().findViewById<RecyclerView>(R.id.articleItemList).addOnScrollListener(it)
    }
    // Observed per view, so a view rebuilt while the fragment stays gets the latest response.
    galleryViewModel.response.observe(viewLifecycleOwner, ::handleViewContract)
  }

  private fun createScrollListener(): RecyclerView.OnScrollListener {
    return object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          val layoutManager = requireView().findViewById<RecyclerView>(R.id.articleItemList).layoutManager as LinearLayoutManager
          // For example, after settling on the third image this gives 2, and updatePageTitle shows
          // it as 3.
          val imageIndex = layoutManager.findFirstVisibleItemPosition()
          updatePageTitle(imageIndex)
        }
      }
    }
  }

  private fun handleViewContract(contract: ViewContract) {
    when (contract) {
      is ViewContract.Fetched -> {
        showArticles(contract.articleData)
      }
      is ViewContract.Error -> {
        showError(contract.message)
      }
      is ViewContract.Loading -> {
        showLoading()
      }
    }
  }

  private fun showArticles(list: List<Diffable>) {
    // The adapter is filled before it is attached, so scrollToPosition below has items to reach.
    articleGalleryAdapter.setArticleGalleryResponse(list)

    requireView().findViewById<RecyclerView>(R.id.articleItemList).adapter = articleGalleryAdapter
    // After the view is rebuilt, this is the page saved in onDestroyView. On the first load it is
    // whatever the view model holds.
    val imageIndex = galleryViewModel.activeImageIndex
    requireView().findViewById<RecyclerView>(R.id.articleItemList).scrollToPosition(imageIndex)
    updatePageTitle(imageIndex)
    // Gives the image loader the same list the adapter shows.
    updateImageLoaderItems(list)
    // Called after the list is shown, whether or not it is empty.
    emptyViewHelper.loadComplete(requireView().findViewById(R.id.loadingPlaceholder), requireView().findViewById(R.id.articleItemList))
  }

  private fun showError(message: String) {
    // Ends the loading state the same way a successful load does.
    emptyViewHelper.loadComplete(requireView().findViewById(R.id.loadingPlaceholder), requireView().findViewById(R.id.articleItemList))
  }

  /**
   * Called for the Loading contract, before any list is set.
   */
  private fun showLoading() {
    emptyViewHelper.setViews(requireView().findViewById(R.id.loadingPlaceholder), requireView().findViewById(R.id.articleItemList))
  }

  private fun updatePageTitle(imageIndex: Int) {
    // Positions are zero-based, hence the +1. Locale.UK fixes how the numbers are formatted
    // whatever locale the activity sets. For example, index 0 with 12 images passes 1 and 12 to
    // pgl_count.
    activity?.title = java.lang.String.format(Locale.UK, resources.getString(R.string.pgl_count), imageIndex + 1, galleryViewModel.totalImages)
  }

  private fun updateImageLoaderItems(list: List<Diffable>) {
    imageLoader.setItems(list)
  }
}
