/*
 * Renders embedded include items as a clickable image in a RecyclerView. isForViewType claims only
 * IncludeComponent items and createViewHolder inflates the include layout. Bind loads the image,
 * forces a 16:9 shape once the image has been measured, and opens the content on tap. The inner
 * holder reads the delegate's context, actions and touchExplorationActive directly.
 */
package bbc.mobile.news.delegates

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView

import bbc.mobile.news.Actions
import bbc.mobile.news.ArticleComponent
import bbc.mobile.news.IncludeComponent
import bbc.mobile.news.articlerenderer.R

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.squareup.picasso.Picasso

class IncludeComponentAdapterDelegate(private val context: Context, private val actions: Actions) :
    AbsListItemAdapterDelegate<ArticleComponent, ArticleComponent, RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Computed once at construction, so if the user turns touch exploration on or off later, this
     * delegate keeps the old value.
     */
    private val touchExplorationActive: Boolean = isTouchExplorationActive()

    private fun isTouchExplorationActive(): Boolean {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val isAccessibilityEnabled = am.isEnabled
        val isExploreByTouchEnabled = am.isTouchExplorationEnabled
        // True only when accessibility is on and explore-by-touch is also enabled.
        return isAccessibilityEnabled && isExploreByTouchEnabled
    }

    override fun isForViewType(item: ArticleComponent, items: MutableList<ArticleComponent>, position: Int) =
        isIncludeComponent(item, items, position)

    override fun onBindViewHolder(item: ArticleComponent, holder: RecyclerView.ViewHolder,
                                           payloads: MutableList<Any>) = bindItem(item as IncludeComponent, holder as ImageViewHolder, payloads)

    override fun onCreateViewHolder(parent: ViewGroup) = createViewHolder(parent)

    protected fun bindItem(item: IncludeComponent, viewHolder: ImageViewHolder, payloads: List<Any>){
        viewHolder.bind(item)
    }

    protected fun isIncludeComponent(item: ArticleComponent, items: List<ArticleComponent>, position: Int): Boolean {
        return item is IncludeComponent
    }

    protected fun createViewHolder(parent: ViewGroup): ImageViewHolder {
        val view = inflater.inflate(R.layout.item_include, parent, false)

        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val image: ImageView = itemView.findViewById(R.id.item_image)!!

        fun bind(component: IncludeComponent) {
            Picasso.with(context).load(component.imageUrl).into(image)

            // Height is set after layout because measuredWidth is zero until the view has been
            // measured. Each bind adds a new listener, and removing it as the first step makes
            // each one run only once. A width of 1080 gives (1080 * 9) / 16 = 607, since integer
            // division drops the half.
            image.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        image.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val width = image.measuredWidth
                        val height = (width * 9) / 16
                        val lp = image.layoutParams
                        lp.height = height
                        lp.width = width
                        image.layoutParams = lp
                    }
                })

            image.setOnClickListener {
                // Taps are ignored while touch exploration is active and for components that are
                // not clickable. Otherwise the image view is passed to openImage along with the
                // content and share urls.
                if (!touchExplorationActive && component.isClickable) {
                    actions.openImage(component.contentUrl, image, component.shareUrl)
                }
            }
        }
    }
}
