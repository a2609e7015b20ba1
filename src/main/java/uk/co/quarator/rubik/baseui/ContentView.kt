/*
 * Shows a list of Content items in a grid RecyclerView, using either a plugin-driven adapter or a
 * delegate adapter chosen by whichever of setPlugins or setBinders ran last. The init block reads
 * styled attributes into item decorations and a span-size lookup, and attaches the image
 * preloader's scroll listener. render converts incoming items to suit the current adapter, then
 * pushes them to the adapter, the margin decoration, the span lookup and the preloader together.
 * Event subscriptions made through onEvent and onPluginEvent are collected in one
 * CompositeDisposable that tearDown clears.
 */
package uk.co.quarator.rubik.baseui

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import timber.log.Timber
import uk.co.quarator.rubik.baseui.adapters.ContentAdapter
import uk.co.quarator.rubik.baseui.adapters.JustDelegatesAdapter
import uk.co.quarator.rubik.baseui.adapters.PluginAdapter
import uk.co.quarator.rubik.baseui.databinding.ViewContentBinding
import uk.co.quarator.rubik.baseui.decoration.FirstCardItemWithTopPaddingDecoration
import bbc.mobile.news.v3.ui.adapters.common.decoration.PinLastItemToBottomItemDecoration
import uk.co.quarator.rubik.baseui.grid.GridLayoutComponentFactory
import uk.co.quarator.rubik.baseui.grid.SpanSizeBySpec
import uk.co.quarator.rubik.baseui.offset.ContentItemDecoration
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.imageloader.ImagePreloader
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.ImageContainer
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.common.layoutInflater
import uk.co.quarator.rubik.plugin.component.BinderFactory
import uk.co.quarator.rubik.plugin.component.event.ComponentEvent
import uk.co.quarator.rubik.plugin.util.Diffable

class ContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.contentViewTheme
) : FrameLayout(context, attrs, defStyle) {

    private val binding: ViewContentBinding =
        ViewContentBinding.inflate(layoutInflater, this, true)

    /**
     * Its scroll listener is attached in configureRecyclerView, and render replaces its item list
     * on every call.
     */
    private val imagePreloader: ImagePreloader = ImagePreloader(context)
    /**
     * Empty until setPlugins runs, so findPlugin returns null for every item and a plugin-mode
     * render drops everything.
     */
    private var pluginMap: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>> = emptyMap()
    /**
     * Assigned by readContentMargins in init, which must run before configureRecyclerView adds
     * this decoration.
     */
    private lateinit var itemDecoration: ContentItemDecoration
    private lateinit var layoutManagerSpanSizeLookup: SpanSizeBySpec
    @PublishedApi
    internal val disposables = CompositeDisposable()
    @PublishedApi
    internal val eventSubject: PublishSubject<ComponentEvent> = PublishSubject.create()
    @PublishedApi
    internal var contentAdapter: ContentAdapter<*> = PluginAdapter()
    private var errorListener: ErrorListener = ErrorListener.NO_OP

    /**
     * Inflates the view and configures the [RecyclerView] from the styled attributes.
     */
    init {
        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ContentView,
                R.attr.contentViewTheme,
                R.style.DefaultContentViewStyle
            )
        // Read with no default style attribute or resource, so the default style cannot supply the
        // first-card padding; it comes from the XML attributes or the theme, else from the
        // dimension resource.
        val constrainedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentView, 0, 0)
        val defaultFirstCardPadding = context.resources.getDimensionPixelSize(R.dimen.default_content_item_padding_top)
        val firstCardTopPadding = constrainedArray.getDimensionPixelSize(
            R.styleable.ContentView_firstCardItemPaddingTop, defaultFirstCardPadding
        )
        // A value of zero or below adds no first-card decoration.
        if (firstCardTopPadding > 0) {
            binding.root.addItemDecoration(FirstCardItemWithTopPaddingDecoration(firstCardTopPadding))
        }
        // Must precede configureRecyclerView, which reads the lateinit itemDecoration that this
        // call assigns.
        readContentMargins(typedArray)
        configureRecyclerView(typedArray)

        // Both arrays are recycled only after every read, and neither may be used afterwards.
        typedArray.recycle()
        constrainedArray.recycle()
    }

    private fun configureRecyclerView(attributes: TypedArray) {
        val pinLastItem = attributes.getBoolean(R.styleable.ContentView_pinLastItem, false)
        // The same lookup instance is installed on the layout manager and later updated in place
        // by render.
        layoutManagerSpanSizeLookup = GridLayoutComponentFactory.spanSizeSpec()
        val layoutManager = createLayoutManager()

        with(binding.contentRecyclerView) {
            this.layoutManager = layoutManager
            addItemDecoration(itemDecoration)
            addOnScrollListener(imagePreloader.scrollListener)
            if (pinLastItem) {
                addItemDecoration(PinLastItemToBottomItemDecoration())
            }
        }
    }

    private fun readContentMargins(attributes: TypedArray) {
        val horizontalMargin = attributes
            .getDimensionPixelOffset(R.styleable.ContentView_contentHorizontalMargin, 0)
        val verticalMargin = attributes
            .getDimensionPixelOffset(R.styleable.ContentView_contentVerticalMargin, 0)
        val topMargin = attributes.getDimensionPixelOffset(R.styleable.ContentView_contentTopMargin, 0)
        itemDecoration = ContentItemDecoration(horizontalMargin, verticalMargin, topMargin)
    }

    /**
     * Relies on layoutManagerSpanSizeLookup having been assigned first, as configureRecyclerView
     * does.
     */
    private fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutComponentFactory
            .layoutManager(context)
            .also {
                it.spanSizeLookup = layoutManagerSpanSizeLookup
            }

    /**
     * Items whose class has no plugin, or whose plugin maps them to null, are dropped, so the
     * result can be shorter than the input.
     */
    private fun toDiffables(items: List<Content>): List<Diffable> =
        items.mapNotNull { item -> findPlugin(item)?.map(item) }

    private fun toLayoutSpecs(items: List<Content>): List<LayoutSpec> =
        items.mapNotNull { item -> findPlugin(item)?.mapSpec(item) }

    /**
     * The lookup uses the exact runtime class, so a subclass of a registered Content type finds no
     * plugin; Provider.get runs on every lookup, twice per item in one render.
     */
    private fun findPlugin(item: Content) = pluginMap[item.javaClass]?.get()

    /**
     * Subscribe to any [ComponentEvent] of type [T] that is pushed to the event subject.
     */
    inline fun <reified T : ComponentEvent> onEvent(crossinline block: (T) -> Unit) {
        // If block throws, RxJava routes the error to the logging handler and that subscription
        // ends; later events no longer reach it.
        disposables.add(
            eventSubject
                .filter { event -> event is T }
                .cast(T::class.java)
                .subscribe({ event -> block(event) }, { error -> Timber.e(error) })
        )
    }

    /**
     * Subscribe to any [PluginItemEvent] of type [T] emitted by the underlying [ContentAdapter].
     */
    inline fun <reified T : PluginItemEvent> onPluginEvent(crossinline block: (T) -> Unit) {
        // The events stream is taken from the adapter current at call time, so call this after
        // setPlugins or setBinders; a later replacement of the adapter leaves this subscription on
        // the old one.
        disposables.add(
            contentAdapter.events
                .filter { event -> event is T }
                .cast(T::class.java)
                .subscribe({ event -> block(event) }, { error -> Timber.e(error) })
        )
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) =
        binding.contentRecyclerView.addOnScrollListener(listener)

    /**
     * Returns 0 when there is no layout manager or it is not a LinearLayoutManager; on an empty
     * list the call itself can return RecyclerView.NO_POSITION.
     */
    fun getCurrentPosition(): Int =
        (binding.contentRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

    /**
     * Return the layout state of the current [RecyclerView.LayoutManager].
     */
    fun getLayoutManagerState(): Parcelable? =
        binding.contentRecyclerView.layoutManager?.onSaveInstanceState()

    /**
     * Manually remove a scroll listener.
     */
    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) =
        binding.contentRecyclerView.removeOnScrollListener(listener)

    fun render(items: List<Content>) {
        try {
            with(contentAdapter) {
                when (this) {
                    is PluginAdapter -> {
                        // Diffables and specs are built in separate passes; for example with items
                        // A, B and C where B has no plugin, both lists hold entries for A and C
                        // only.
                        val diffables = toDiffables(items)
                        val specs = toLayoutSpecs(items)
                        // Only mapped items that implement ImageContainer are preloaded.
                        imagePreloader.items = diffables.filterIsInstance<ImageContainer>()
                        // Decoration and span lookup get the same specs as the adapter's items, so
                        // cell offsets and span sizes follow the rendered order.
                        itemDecoration.setCellSpecs(specs)
                        setItems(diffables)
                        layoutManagerSpanSizeLookup.specs = specs
                    }

                    is JustDelegatesAdapter -> {
                        // Delegate mode passes the raw items through with no plugin mapping, so
                        // pluginMap plays no part here.
                        imagePreloader.items = items.filterIsInstance<ImageContainer>()
                        setItems(items)
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure during mapping or binding is logged and forwarded; the default listener
            // ignores it.
            Timber.e(ex, "Error rendering content items: ${ex.message}")
            errorListener.onError(ex)
        }
    }

    fun restoreLayoutManagerState(parcelable: Parcelable?) {
        binding.contentRecyclerView.layoutManager?.onRestoreInstanceState(parcelable)
    }

    fun scrollToPosition(position: Int) =
        binding.contentRecyclerView.scrollToPosition(position)

    /**
     * Animates the scroll, unlike scrollToPosition, which jumps directly.
     */
    fun scrollToTop() = binding.contentRecyclerView.smoothScrollToPosition(0)

    /**
     * Set the component binders in this [ContentView]'s underlying [ContentAdapter].
     */
    fun setBinders(binders: List<BinderFactory>) {
        // The shared eventSubject is what lets onEvent subscribers receive events from these
        // binders.
        contentAdapter = JustDelegatesAdapter(eventSubject).also { adapter ->
            adapter.setAdapters(binders)
            binding.contentRecyclerView.adapter = adapter
        }

    }

    fun setErrorListener(listener: ErrorListener) {
        errorListener = listener
    }

    /**
     * Set the component plugins in this [ContentView]'s underlying [ContentAdapter].
     */
    fun setPlugins(map: Map<Class<out Content>, @JvmSuppressWildcards Provider<CellPlugin>>) {
        // Stored so that render can map items; the adapter gets the same map.
        pluginMap = map
            contentAdapter = PluginAdapter().also { adapter ->
                adapter.setPlugins(map)
                binding.contentRecyclerView.adapter = adapter
            }
    }

    /**
     * Teardown method for the [ContentView].
     * This clears any subscriptions and removes the recycler view adapter.
     */
    fun tearDown() {
        binding.contentRecyclerView.adapter = null
        // clear disposes current subscriptions but keeps the container usable, so onEvent can
        // subscribe again after teardown.
        disposables.clear()
    }

    /**
     * Functional interface used by [ContentView] to forward exceptions or errors.
     */
    fun interface ErrorListener {
        fun onError(error: Throwable)

        companion object {
            // The default listener, which discards every error.
            val NO_OP = ErrorListener { }
        }
    }
}
