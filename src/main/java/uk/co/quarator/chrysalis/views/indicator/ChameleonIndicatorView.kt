/*
 * Draws a row of small rectangular page dots for a RecyclerView or ViewPager2 and animates the
 * highlighted dot as the list scrolls. Attaching stores the list and adds a scroll listener that
 * calls postInvalidate, so onDraw reruns on each scroll step and reads the list's current layout.
 * Each draw first paints every dot in the inactive colour. It then redraws the dot at the first
 * visible position, widening it and blending it towards the active colour as that item's centre
 * moves across the screen, while the next dot shrinks back in step. An attachTo call must come
 * before the first draw, since onDraw reads the lateinit list.
 */
package uk.co.quarator.chrysalis.views.indicator

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ChameleonIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val alignCentre: Boolean
    private val dotSize: Int
    private val activeDotSize: Int
    private val dotSpacing: Int

    private val inactivePaint: Paint
    private val activePaint: Paint
    private val bounds = Rect()

    /**
     * Set only by attachTo; onDraw throws if it runs before either attach call.
     */
    private lateinit var attachedRecyclerView: RecyclerView

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChameleonIndicatorView, 0, 0)
        val activeColour = typedArray.getColor(
            R.styleable.ChameleonIndicatorView_indicatorActiveColour,
            ContextCompat.getColor(context, R.color.default_active)
        )
        val inactiveColour =
            ContextCompat.getColor(context, R.color.default_inactive)
                .run {
                    typedArray.getColor(
                        R.styleable.ChameleonIndicatorView_indicatorInactiveColour,
                        this
                    )
                }

        alignCentre = typedArray.getBoolean(R.styleable.ChameleonIndicatorView_indicatorAlignCentre, true)
        dotSize = context.resources.getDimensionPixelSize(R.dimen.chameleon_default_dot_size).run {
            typedArray.getDimensionPixelSize(R.styleable.ChameleonIndicatorView_indicatorSize, this)
        }

        // Both sizes come from dotSize: with dotSize 8 the active dot is 16 wide and the gap is 8.
        activeDotSize = dotSize * 2
        dotSpacing = dotSize

        // give space for drawing
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + (2f * dotSpacing).toInt())

        inactivePaint = Paint().apply {
            strokeCap = Paint.Cap.BUTT
            style = Paint.Style.FILL
            isAntiAlias = true
            color = inactiveColour
            strokeWidth = 0f
        }

        activePaint = Paint().apply {
            strokeCap = Paint.Cap.BUTT
            style = Paint.Style.FILL
            isAntiAlias = true
            color = activeColour
            strokeWidth = 0f
        }

        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }

    /**
     * The views we position are much bigger than what we want displayed equating to a figure equal screen size.
     * mapRange converts that pixel range to a representative value that can be used for drawing.
     */
    private fun mapRange(sourceRange: IntRange, number: Int, targetRange: IntRange) =
        (number - sourceRange.first) * (targetRange.last - targetRange.first) / (sourceRange.last - sourceRange.first) + targetRange.first

    // draws the dot that has transitions to and from the start and end size positions
    @Suppress("LongParameterList")
    private fun drawTransition(
        canvas: Canvas,
        startPosX: Int,
        posY: Int,
        width: Int,
        height: Int,
        position: Int,
        inactiveWidth: Int,
        progress: Float
    ) {
        val currX = startPosX + (inactiveWidth + dotSpacing) * position
        // Copied so that changing its colour leaves the shared activePaint untouched.
        val progressPaint = Paint(activePaint)

        // blend paint previous -> current
        progressPaint.color = ColorUtils.blendARGB(
            activePaint.color,
            inactivePaint.color,
            1 - progress
        )

        // At progress 1 this dot has the full active colour and width; at 0 it has the inactive
        // colour and inactiveWidth. Progress 0.5 with widths 8 and 16 gives 12 px.
        drawDot(
            canvas,
            progressPaint,
            currX.toFloat(),
            posY.toFloat(),
            (inactiveWidth + (width - inactiveWidth) * progress).toInt(),
            height
        )

        // Below full progress, the next dot gets the opposite blend and width, so it shrinks as
        // this one grows; at 1 it keeps its plain inactive look.
        if (progress < 1) {
            val spaceRemaining = dotSpacing
            val nextPaint = Paint(activePaint)
            nextPaint.color = ColorUtils.blendARGB(
                activePaint.color,
                inactivePaint.color,
                progress
            )

            // Its x shifts right by up to one gap as progress rises: a gap of 8 at progress 0.5
            // adds 4 px.
            drawDot(
                canvas,
                nextPaint,
                startPosX + (inactiveWidth + spaceRemaining) * (position + 1) + spaceRemaining * (progress),
                posY.toFloat(),
                (inactiveWidth + (width - inactiveWidth) * (1 - progress)).toInt(),
                height
            )
        }
    }

    // draws all of the item dots to the left ( and right of the viewport )
    private fun drawInactiveDots(
        canvas: Canvas,
        posX: Int,
        posY: Int,
        size: Int,
        itemCount: Int,
        middle: Int
    ) {
        var currX: Float = posX.toFloat()

        (0 until itemCount).forEach { i ->
            drawDot(canvas, inactivePaint, currX, posY.toFloat(), size, size)
            // Each step adds one dot plus one gap, with no gap after the last dot and an extra gap
            // after index middle. With size 8, gap 8 and middle 1, the dots start at offsets 0,
            // 16, 40 and 56.
            currX += size + (if (i == itemCount - 1) 0 else dotSpacing) + (if (i == middle) dotSpacing else 0)
        }
    }

    // draws paint onto the canvas
    private fun drawDot(canvas: Canvas, paint: Paint, x: Float, y: Float, width: Int, height: Int) {
        // (x, y) is the bottom-left corner; the rectangle rises height pixels above y.
        canvas.drawRect(x, y - height, x + width, y, paint)
    }

    // simple size ranking (max = specsize, min = desiredsize = resolved to the smaller of the two )
    @Suppress("ComplexCondition")
    private fun resolveMeasuredSize(desiredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        // AT_MOST caps the desired size at the spec size, EXACTLY takes the spec size, and any
        // other mode keeps the desired size.
        return when {
            specMode == MeasureSpec.AT_MOST -> desiredSize.coerceAtMost(specSize)
            specMode == MeasureSpec.EXACTLY -> specSize
            else -> desiredSize
        }
    }

    @Suppress("MagicNumber")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width requests the whole offered width; height is minimum height plus padding, which
        // includes the extra bottom padding added in init.
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveMeasuredSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec),
            resolveMeasuredSize(desiredHeight, heightMeasureSpec)
        )
    }

    private fun attachScrollListener() {
        attachedRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only schedules a redraw; onDraw does the actual drawing.
                    postInvalidate()
                }
            }
        )
    }

    fun attachTo(viewpager: ViewPager2): Unit {
        // Uses the ViewPager2's first child as its RecyclerView; each attach call adds its own
        // scroll listener.
        attachedRecyclerView = viewpager[0] as RecyclerView
        attachScrollListener()
    }

    fun attachTo(recyclerView: RecyclerView): Unit {
        attachedRecyclerView = recyclerView
        attachScrollListener()
    }

    // core drawing loop
    @Suppress("MagicNumber")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn without an adapter or when it has no items.
        if (attachedRecyclerView.adapter == null || attachedRecyclerView.adapter?.itemCount == 0) return

        val itemCount = attachedRecyclerView.adapter?.itemCount

        // The dots' baseline sits paddingBottom pixels from the top and drawDot draws upward from
        // it, so the padding added in init decides where they appear.
        val posY = paddingBottom
        val layout = attachedRecyclerView.layoutManager as? LinearLayoutManager ?: throw Exception(
            "LinearLayoutManager required"
        )

        // The active position and its view only gate drawing: if either is missing, the method
        // returns without drawing.
        val active = layout.findActivePosition(bounds)
        if (active == RecyclerView.NO_POSITION) return
        val activeViewItem = attachedRecyclerView.layoutManager?.findViewByPosition(active)
                ?: return

        // Centred rows start at half the view width minus one gap per item: width 1080, gap 8 and
        // 10 items give 460. Otherwise the row starts one gap in.
        val totalWidth = if (alignCentre) width / 2 - dotSpacing * itemCount!! else dotSpacing
        val startX = totalWidth
        val firstItem = layout.findFirstVisibleItemPosition()
        // The first visible item drives the highlight; !! throws if no view is laid out for it.
        val firstView = layout.findViewByPosition(firstItem)!!

        // Half the device display width, not this view's width.
        val screenWidth = (Resources.getSystem().displayMetrics.widthPixels) / 2
        // With screenWidth 540, a centre of 0 maps to (0 + 540) * 100 / 1080 = 50, giving progress
        // 0.5, while 540 gives 1.0 and -540 gives 0. Integer division makes progress move in steps
        // of 0.01.
        val centreFirstView = (firstView.left + firstView.right) / 2

        // calculate how much of the transition is occurring
        val transitionProgress =
            mapRange(
                (-screenWidth..screenWidth),
                centreFirstView,
                (0..100)
            ).toFloat() / 100

        // Inactive dots go first so the transition dots paint over them; firstItem is passed as
        // middle, so the extra gap follows that dot.
        drawInactiveDots(canvas, startX, posY, dotSize, itemCount!!, firstItem)

        drawTransition(
            canvas,
            startX,
            posY,
            activeDotSize,
            dotSize,
            firstItem,
            dotSize,
            transitionProgress
        )
    }
}
