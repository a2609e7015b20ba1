package bbc.mobile.news.v3.text;

import android.graphics.Region;

import java.util.List;

public interface FlowMeasureCallbacks {

    /**
     * Starts with an empty exclusion region and zero bottom padding, so an untouched result
     * excludes nothing.
     */
    class MeasureResult {
        public Region exclusionRegion = new Region();
        public int paddingBottom;
    }

    float getLineSpacingFactor();
    float getParagraphSpacing();

    /**
     * Instructs callers to make sure we lay out
     * the listed views given the indicated bounds.
     */
    MeasureResult onMeasureViews(List<FlowViewHolder> boundViews, int width, int height, int top, int right, int bottom);
}
