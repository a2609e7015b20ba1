/*
 * Draws one rounded bar per adapter item of the attached RecyclerView, either passed directly or
 * taken from a ViewPager2, and then draws the active bar over the inactive one at the position
 * that findActivePosition reports. Sizes, colours and paint style are read once from styled
 * attributes at construction and stay fixed afterwards. A scroll listener requests a redraw on
 * every scroll, so each onDraw works out the active position again. listenedRecyclerView records
 * where that listener is registered, and the attach and detach callbacks keep it in step with the
 * window. onDraw reads recyclerView, so attachTo must run before the first draw.
 */
package uk.co.quarator.chrysalis.views.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.min

/**
 * An indicator view which can be displayed beneath a [RecyclerView] or [ViewPager2]
 * to indicate which item the user is viewing
 **/
class IndicatorView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    /**
     * Passed to findActivePosition on every draw, so no Rect is allocated per frame.
     */
    private val visibleRect = Rect()

    private lateinit var recyclerView: RecyclerView

    /**
     * Any scroll in either direction only requests a redraw, and the active bar moves when the
     * next onDraw recomputes the position.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            postInvalidate()
        }
    }

    /**
     * The RecyclerView that scrollListener is registered on, or null when it is registered
     * nowhere; this lets a later attach remove the old registration first and stops the listener
     * from being added twice.
     */
    private var listenedRecyclerView: RecyclerView? = null

    /**
     * Half the bar height, and also half the bar width when fillWidth is false.
     */
    private val indicatorRadius: Int
    private val indicatorMargin: Int
    /**
     * When true, bar widths are shared out across the view's width; otherwise every bar is 2 ×
     * indicatorRadius wide.
     */
    private val fillWidth: Boolean
    private val inactivePaint: Paint
    private val activePaint: Paint

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.IndicatorView, 0, 0)
        val activeColor = attributes.getColor(R.styleable.IndicatorView_indicatorActiveColour, ContextCompat.getColor(context, R.color.default_active))
        val inactiveColor = attributes.getColor(R.styleable.IndicatorView_indicatorInactiveColour, ContextCompat.getColor(context, R.color.default_inactive))
        // An attribute value of 0 selects FILL, and any other value selects STROKE.
        val paintStyle = attributes.getInt(R.styleable.IndicatorView_indicatorPaintStyle, 0).run {
            if (this == 0) Paint.Style.FILL else Paint.Style.STROKE
        }
        // The stroke width comes only from the resource, never from an attribute, and only shows
        // when the style is STROKE.
        val defaultStrokeWidth = context.resources.getDimension(R.dimen.default_stroke_width)
        val defaultDotRadius = context.resources.getDimensionPixelSize(R.dimen.default_dot_radius)
        val defaultDotMargin = context.resources.getDimensionPixelSize(R.dimen.default_dot_margin)

        indicatorRadius = attributes.getDimensionPixelSize(R.styleable.IndicatorView_indicatorRadius, defaultDotRadius)
        indicatorMargin = attributes.getDimensionPixelSize(R.styleable.IndicatorView_indicatorMargin, defaultDotMargin)
        fillWidth = attributes.getBoolean(R.styleable.IndicatorView_indicatorFillWidth, true)

        // Adds the bar height to the bottom padding, so onMeasure's desired height leaves room for
        // the bars; for example, radius 4px and bottom padding 0 give paddingBottom 8.
        val paddingBottom = paddingBottom + (indicatorRadius * 2f).toInt()
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        inactivePaint = Paint().apply {
            strokeCap = Paint.Cap.ROUND
            style = paintStyle
            isAntiAlias = true
            color = inactiveColor
            strokeWidth = defaultStrokeWidth
        }

        // Identical to inactivePaint except for its colour.
        activePaint = Paint().apply {
            strokeCap = Paint.Cap.ROUND
            style = paintStyle
            isAntiAlias = true
            color = activeColor
            strokeWidth = defaultStrokeWidth
        }

        attributes.recycle()
    }

    private fun drawActiveDot(canvas: Canvas, startX: Int, posY: Int, dotSize: Int, dotHeight: Int, activePosition: Int) {
        // This uses the same spacing drawDots uses, so the active bar covers its inactive one; for
        // example, startX 16, width 20, margin 8 and position 2 give 16 + 28 × 2 = 72.
        val posX = startX + (indicatorMargin + dotSize) * activePosition
        drawDot(canvas, activePaint, posX.toFloat(), posY.toFloat(), dotSize, dotHeight)
    }

    private fun drawInactiveDots(canvas: Canvas, startX: Int, posY: Int, dotSize: Int, dotHeight: Int, numberOfItems: Int) {
        drawDots(startX, posY, dotSize, dotHeight, numberOfItems, canvas, inactivePaint)
    }

    private fun drawDot(canvas: Canvas, paint: Paint, posX: Float, posY: Float, dotSize: Int, dotHeight: Int) {
        // The bar's bottom edge sits at posY and its top at posY − dotHeight.
        canvas.drawRoundRect(posX, posY - dotHeight, posX + dotSize, posY, dotHeight.toFloat(), dotHeight.toFloat(), paint)
    }

    private fun drawDots(startX: Int, posY: Int, dotSize: Int, dotHeight: Int, numberOfItems: Int, canvas: Canvas, paint: Paint) {
        var currentX = startX.toFloat()
        for (i in 0 until numberOfItems) {
            drawDot(canvas, paint, currentX, posY.toFloat(), dotSize, dotHeight)
            // No margin follows the last bar, which matches the numberOfItems − 1 gaps that
            // computeDotWidth subtracts.
            val margin = if (i == numberOfItems - 1) 0 else indicatorMargin
            currentX += (dotSize + margin)
        }
    }

    private fun calculateDotWidth(numberOfItems: Int): Int {
        return if (fillWidth) {
            computeDotWidth(width, paddingStart + paddingEnd, indicatorMargin, numberOfItems)
        } else {
            indicatorRadius * 2
        }
    }

    private fun computeDotWidth(width: Int, sidePadding: Int, indicatorPadding: Int, numberOfItems: Int): Int {
        // Integer division drops the remainder; for example, width 300, side padding 20, margin 8
        // and 5 items give (300 − 20 − 32) / 5 = 49.
        return (width - sidePadding - (indicatorPadding * (numberOfItems - 1))) / numberOfItems
    }

    private fun resolveMeasuredSize(desiredSize: Int, measureSpec: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)

        return when (specMode) {
            View.MeasureSpec.EXACTLY -> specSize

            View.MeasureSpec.AT_MOST -> min(desiredSize, specSize)

            View.MeasureSpec.UNSPECIFIED -> desiredSize

            else -> desiredSize
        }
    }

    /**
     * Unregistering from the previous RecyclerView first means that switching targets, or
     * attaching the same one again, never leaves a duplicate or stale registration.
     */
    private fun addScrollListener() {
        listenedRecyclerView?.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        listenedRecyclerView = recyclerView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers only when a detach has cleared listenedRecyclerView, so a view that was
        // attached through attachTo before joining the window is not registered twice.
        if (::recyclerView.isInitialized && listenedRecyclerView == null) addScrollListener()
    }

    override fun onDetachedFromWindow() {
        // Unregistering here stops the RecyclerView from keeping this view referenced while it is
        // off screen; a later reattach restores the listener.
        listenedRecyclerView?.removeOnScrollListener(scrollListener)
        listenedRecyclerView = null
        super.onDetachedFromWindow()
    }

    /**
     * Use this to attach to a [ViewPager2]
     *
     * @param viewpager the [ViewPager2] which the [IndicatorView] should be attached to
     **/
    fun attachTo(viewpager: ViewPager2) {
        // Casts child 0 directly, so a non-RecyclerView child throws ClassCastException; each
        // attachTo call replaces the previous listener.
        recyclerView = viewpager[0] as RecyclerView
        addScrollListener()
    }

    /**
     * Use this to attach to a [RecyclerView]
     *
     * @param recyclerView the [RecyclerView] which the [IndicatorView] should be attached to
     **/
    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        addScrollListener()
    }

    /**
     * Default implementation which draws the [IndicatorView] to the screen.
     *
     * @param canvas the canvas to draw to
     **/
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no adapter, nothing is drawn at all.
        val adapter = recyclerView.adapter ?: return

        // Returning here keeps computeDotWidth from dividing by zero.
        if (adapter.itemCount == 0) return

        val numberOfItems = adapter.itemCount
        val dotWidth = calculateDotWidth(numberOfItems)
        val dotHeight = (indicatorRadius * 2f).toInt()
        // posY is measured from the top, so the bars span from the original bottom padding to that
        // padding plus 2 × radius.
        val posY = paddingBottom
        drawInactiveDots(canvas, paddingStart, posY, dotWidth, dotHeight, numberOfItems)

        // The inactive bars have already been drawn before this cast, because only finding the
        // active position needs LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                ?: throw Exception("Recyclerview ")

        val activePosition = layoutManager.findActivePosition(visibleRect)

        // NO_POSITION comes back when no item is laid out, and then only the inactive bars show.
        if (activePosition == RecyclerView.NO_POSITION) return

        // No active bar is drawn if the layout manager has no view for that position.
        if (recyclerView.layoutManager?.findViewByPosition(activePosition) == null) return

        drawActiveDot(canvas, paddingStart, posY, dotWidth, dotHeight, activePosition)

    }

    /**
     * Default implementation which measures itself
     *
     * @param widthMeasureSpec Width MeasuredSpec
     * @param heightMeasureSpec Height MeasuredSpec
     **/
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // paddingBottom already includes the bar height added in init, so wrap_content heights
        // make room for the bars.
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        val width = resolveMeasuredSize(desiredWidth, widthMeasureSpec)
        val height = resolveMeasuredSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
