/*
 * Callbacks for a measuring pass over paragraphs; every paragraph hook takes the vertical start
 * position and returns a measure result computed by the implementer.
 */
package bbc.mobile.news.v3.text;

import java.util.List;

public interface MeasurementListener {
    float getLineSpacingFactor();

    FlowMeasureCallbacks.MeasureResult onParagraphFinished(final float startY);

    /**
     * Unlike onParagraphFinished, the first, new and final hooks also receive the pre-layout view
     * holders and the flow measurements.
     */
    FlowMeasureCallbacks.MeasureResult onFirstParagraph(final float startY, final List<FlowViewHolder> preLayoutViewHolders, final FlowMeasurements measurements);

    FlowMeasureCallbacks.MeasureResult onFinalParagraph(final float startY, final
    List<FlowViewHolder> preLayoutViewHolders, final FlowMeasurements measurements);

    FlowMeasureCallbacks.MeasureResult onNewParagraph(final float startY, final
    List<FlowViewHolder> preLayoutViewHolders, final FlowMeasurements measurements);
}
