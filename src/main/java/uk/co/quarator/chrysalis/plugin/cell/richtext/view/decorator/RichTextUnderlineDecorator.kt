/*
 * Paints custom underlines under every InlineLinkSpan in the view's text on each draw. decorate
 * maps each link's start and end offsets to lines and x positions through the view's current
 * Layout, then hands them to drawUnderline. drawUnderline draws one segment per line the link
 * covers. The first segment runs from the link's start to the right edge of the line, or to the
 * link's end if the link fits on one line. Any middle lines are underlined in full, and the last
 * segment runs from the left edge of the line to the link's end. Each segment sits the themed
 * margin below its line's bottom, and moves down by the view's bottom padding when it is on the
 * last line of the text. Colour and thickness come from the theme.
 */
package uk.co.quarator.chrysalis.plugin.cell.richtext.view.decorator

import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.chrysalis.plugin.cell.richtext.R
import uk.co.quarator.chrysalis.plugin.cell.richtext.util.InlineLinkSpan

class RichTextUnderlineDecorator(
    private val textView: MaterialTextView,
    typedArray: TypedArray
) {
    /**
     * drawLine uses strokeWidth as the line thickness; an unset thickness attribute gives 0.
     */
    private val underlinePaint: Paint = Paint().apply {
        color = typedArray.getColor(R.styleable.RichTextTheme_richTextUnderlineColour, 0)
        strokeWidth = typedArray.getDimension(R.styleable.RichTextTheme_richTextUnderlineThickness, 0F)
    }
    private val underlineMargin: Float = typedArray.getDimension(R.styleable.RichTextTheme_richTextUnderlineMargin, 0F)

    private fun drawUnderline(
        canvas: Canvas,
        layout: Layout,
        lineStart: Int,
        lineEnd: Int,
        actualLineCount: Int,
        linkStartX: Float,
        linkEndX: Float,
        actualBottomPadding: Int,
        underlineMargin: Float,
        underlinePaint: Paint
    ) {
        val multiLine = lineEnd > lineStart
        var underlineYPos = (layout.getLineBottom(lineStart) + underlineMargin)

        // Add the bottom padding when this is the last line of the text
        if (actualLineCount - 1 == lineStart) {
            underlineYPos += actualBottomPadding
        }

        canvas.drawLine(
            linkStartX,
            underlineYPos,
            if (multiLine) layout.getLineRight(lineStart) else linkEndX,
            underlineYPos,
            underlinePaint
        )
        // A single-line link is complete once the first segment is drawn.
        if (!multiLine) return
        for (lineIndex in (lineStart + 1) until lineEnd) {
            underlineYPos = (layout.getLineBottom(lineIndex) + underlineMargin)
            canvas.drawLine(
                layout.getLineLeft(lineIndex),
                underlineYPos,
                layout.getLineRight(lineIndex),
                underlineYPos,
                underlinePaint
            )
        }

        // The last segment follows the same rule as the first: it moves down by the bottom padding
        // only when it is on the text's final line.
        underlineYPos = (layout.getLineBottom(lineEnd) + underlineMargin)
        if (actualLineCount - 1 == lineEnd) {
            underlineYPos += actualBottomPadding
        }

        canvas.drawLine(
            layout.getLineLeft(lineEnd),
            underlineYPos,
            linkEndX,
            underlineYPos,
            underlinePaint
        )
    }

    /**
     * Called from the view's draw to underline the inline links in the text
     */
    fun decorate(canvas: Canvas?) {
        val layout = textView.layout
        val text = textView.text

        // Text without spans cannot hold link spans, so nothing is drawn.
        if (text !is Spanned) {
            return
        }

        // The query covers the whole text, so every InlineLinkSpan is found, including links that
        // cross line breaks.
        val clickableSpans: Array<InlineLinkSpan> = text.getSpans(0, text.length, InlineLinkSpan::class.java)

        for (span: InlineLinkSpan in clickableSpans) {
            val linkStart = text.getSpanStart(span)
            val linkEnd = text.getSpanEnd(span)
            val linkStartLine = layout.getLineForOffset(linkStart)
            val linkEndLine = layout.getLineForOffset(linkEnd)
            // getPrimaryHorizontal gives the x position of the cursor at that offset in layout
            // coordinates; for linkEnd, which is exclusive, that is just after the link's last
            // character.
            val linkStartX = layout.getPrimaryHorizontal(linkStart)
            val linkEndX = layout.getPrimaryHorizontal(linkEnd)

            // With a null canvas the positions are still computed, but nothing is drawn.
            canvas?.let {
                drawUnderline(
                    it,
                    layout,
                    linkStartLine,
                    linkEndLine,
                    textView.lineCount,
                    linkStartX,
                    linkEndX,
                    textView.paddingBottom,
                    underlineMargin,
                    underlinePaint
                )
            }
        }
    }
}
