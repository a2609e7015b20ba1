/*
 * A phone measurement listener whose first-paragraph measurement delegates to the inherited
 * measureViews with the final flag set to false.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;

import bbc.mobile.news.v3.text.FlowMeasureCallbacks.MeasureResult;

import java.util.List;

public class LiveEventMeasurementListener extends PhoneMeasurementListener {


    public LiveEventMeasurementListener(Context context) {
        super(context);
    }

    @Override
    public MeasureResult onFirstParagraph(float maxY, List<FlowViewHolder> viewHolders, FlowMeasurements measurementInputs) {
        return super.measureViews(maxY, viewHolders, measurementInputs,
                false);
    }
}
