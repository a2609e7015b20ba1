/*
 * Lays out the views handed to each paragraph callback and reports, per paragraph, the region text
 * must avoid and the extra space below it. Full- and body-width views are measured and stacked
 * downward from the current Y, with their heights added to the bottom padding; body-narrow-width
 * views are sized to at most half the width, placed at the right edge and excluded from the text
 * area. Paragraph spacing follows a paragraph whose views include no narrow view, except the final
 * paragraph, which gets the measurement's bottom padding instead.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Region;
import android.util.TypedValue;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.text.FlowMeasureCallbacks.MeasureResult;
import bbc.mobile.news.v3.model.content.ItemImage;

import java.util.Iterator;
import java.util.List;

public class PhoneMeasurementListener implements MeasurementListener {
	
	/**
	 * Dimensions read once in the constructor; imageSpacingBottom is truncated to whole pixels
	 * before being stored as a float.
	 */
	private final int paragraphSpacing;
    private final float lineSpacingFactor;
    private final float imageSpacingBottom;
    private Context context;
    
    public PhoneMeasurementListener(Context context) {
	    paragraphSpacing = (int)context.getResources().getDimension(R.dimen.story_paragraph_spacing);
	    imageSpacingBottom = (int)context.getResources().getDimension(R.dimen.story_image_spacing_bottom);
	    TypedValue v = new TypedValue();
	    context.getResources().getValue(R.dimen.story_line_spacing_factor, v, false);
	    lineSpacingFactor = v.getFloat();
	    this.context = context;
    }

    @Override
    public MeasureResult onFirstParagraph(float currentY, List<FlowViewHolder> views, FlowMeasurements measurements) {
        // With no views measureViews adds no spacing, so the first paragraph gets its paragraph
        // spacing here.
        MeasureResult mr = measureViews(currentY, views, measurements, false);
        if (views == null || views.size() == 0) {
            mr.paddingBottom = paragraphSpacing;
        }
        return mr;
    }
    
    @Override
    public MeasureResult onNewParagraph(float currentY, List<FlowViewHolder> views, FlowMeasurements measurements) {
    	return measureViews(currentY, views, measurements, false);
    }
    
    /**
     * Removes holders lacking a view or hint from the caller's list, and skips holders already
     * laid out without moving tmpY for them.
     */
    protected MeasureResult measureViews(float currentY, List<FlowViewHolder> views, FlowMeasurements measurements, boolean isFinalParagraph) {
        MeasureResult result = new MeasureResult();
        if (views != null) {
            Iterator<FlowViewHolder> it = views.iterator();
            float tmpY = currentY;
            while (it.hasNext()) {
    			FlowViewHolder vh = it.next();
    			View v = vh.getView();
    			
	    		// Drop holders that have no view or no width type
	    		if (v == null || vh.getPositionHint() == null) {
	    			it.remove();
	    			continue;
	    		}
	    		if (vh.laidOut) {
	    	        continue;
	            }
	    		
	    		// Layout full-width and body-width views
	            if (vh.getPositionHint().equals("full-width") || vh.getPositionHint().equals("body-width")) {
	                layoutView(measurements, (int) tmpY, vh, v);
	                result.exclusionRegion.op(vh.x, vh.y, vh.x + vh.width, vh.y + vh.height, Region.Op.UNION);
	                // Wide views stack: the next one starts below this one, and text below is
	                // pushed down by the same height.
	                tmpY += v.getMeasuredHeight();
	                result.paddingBottom += v.getMeasuredHeight();
	            } else if (vh.getPositionHint().equals("body-narrow-width")) {
	            	// Example: width 720 with image paddings 16 and 16 gives base 360 and image
	            	// width 328; a 100 dp image at density 2 is 200 px, narrower than 360, so base
	            	// becomes 200, image width 168, x = 720 - 200 + 16 = 536 and the exclusion
	            	// starts at 504.
	            	float baseImageWidth = measurements.getWidth() * 0.5f;
	            	float imageWidth = baseImageWidth - measurements.getImagePaddingLeft() - measurements.getImagePaddingRight();
	                
	            	View img = vh.getView().findViewById(R.id.item_layout_image);
	            	if (img != null && img.getTag(R.id.tag_image_model) != null) {
	            		int width = ((ItemImage)img.getTag(R.id.tag_image_model)).getWidth();
	            		
	            		Resources r = this.context.getResources();
	            	    // The model width is in dp and is converted to pixels before being
	            	    // compared with the half width.
	            	    width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
	            	    		width, r.getDisplayMetrics());
	            		
	            		if (width < baseImageWidth) {
			            	baseImageWidth = width;
			            	imageWidth = baseImageWidth - measurements.getImagePaddingLeft() - measurements.getImagePaddingRight();
			            }
	            	}
	                v.measure(View.MeasureSpec.makeMeasureSpec((int) imageWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	
	                vh.laidOut = true;
	                vh.x = (int) (measurements.getWidth() - baseImageWidth + measurements.getImagePaddingLeft());
	                vh.y = (int) tmpY;
	                vh.width = v.getMeasuredWidth();
	                vh.height = v.getMeasuredHeight();
	                // The exclusion runs to the right edge and extends imageSpacingBottom below
	                // the image, so text keeps that gap.
	                result.exclusionRegion.op((int) (measurements.getWidth() - baseImageWidth - measurements.getImagePaddingLeft()), vh.y, 
	                		(int) measurements.getWidth(), (int) (vh.y + vh.height + imageSpacingBottom), Region.Op.UNION);
	                // Narrow views advance tmpY but not result.paddingBottom, because text flows beside
	                // them.
	                tmpY += v.getMeasuredHeight();
	            }
            }
            // Skipped when any narrow view is present and on the final paragraph.
            if (hasNoNarrowWidthView(views) && !isFinalParagraph) {
                result.paddingBottom = (int) (result.paddingBottom + getParagraphSpacing());
            }
        }
        return result;
    }
    
	/**
	 * In half-width mode a body-width view spans the width less left and right padding and starts
	 * at the left padding; otherwise it spans the whole width from x 0. Example: width 720 with
	 * padding 16 and 16 gives 688 at x 16.
	 */
	public static void layoutView(FlowMeasurements measurements, int tmpY,
			FlowViewHolder vh, View v) {
		int width;
		if (measurements.areAllImagesHalfWidth() && vh.getPositionHint().equals("body-width"))
			width = (int) measurements.getWidth() - measurements.getPaddingLeft() - measurements.getPaddingRight();
		else
			width = (int) measurements.getWidth();
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		vh.laidOut = true;
		vh.x = measurements.areAllImagesHalfWidth() && vh.getPositionHint().equals("body-width") ? measurements.getPaddingLeft() : 0;
		vh.y = tmpY;
		vh.width = width;
		vh.height = v.getMeasuredHeight();
	}

    @Override
    public MeasureResult onParagraphFinished(float currentY) {
    	MeasureResult mr = new MeasureResult();
    	// Only spacing; no views are measured when a paragraph ends.
    	mr.paddingBottom = (int)getParagraphSpacing();
    	return mr;
    }

    @Override
    public MeasureResult onFinalParagraph(float currentY, List<FlowViewHolder> views, FlowMeasurements measurements) {
        // Measured as final, so no paragraph spacing is added; the measurement's bottom padding is
        // added instead.
        MeasureResult mr = measureViews(currentY, views, measurements, true);
        mr.paddingBottom += measurements.getPaddingBottom();
        return mr;
    }

    @Override
    public float getLineSpacingFactor() {
        return lineSpacingFactor;
    }

    public float getParagraphSpacing() {
        return (float)paragraphSpacing;
    }
    
    // True if views is non-empty and holds no body-narrow-width view
    private boolean hasNoNarrowWidthView(List<FlowViewHolder> views) {
        // Null or empty means there are no views, so no spacing is added for them.
        if (views == null || views.size() == 0) return false;
        for (FlowViewHolder vh : views) {
            if (vh.getPositionHint().equals("body-narrow-width")) {
                return false;
            }
        }
        return true;
    }
}
