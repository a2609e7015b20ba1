/*
 * Lays out at most two child views as a split screen, picking the arrangement from the device
 * orientation setting rather than from the measured size. In portrait the first child gets a fixed
 * top band of 200 dp and the second the remaining height. In landscape the width is halved, except
 * on worldwide tablets, where the second child is widened to a minimum advert width taken from
 * resources. The constructors call init to read those resources once. onMeasure then sets each
 * child's size, and onLayout places the children from those measured sizes.
 */
package bbc.mobile.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.app.NewsApplication;
import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;

public class SplitView extends ViewGroup { 
	
	private static final int TOP_HEIGHT_DIP = 200;
	private static final String TAG = SplitView.class.getSimpleName();
	
	/**
	 * Stays false unless the app is worldwide and the isTablet resource is true; any failure while
	 * reading resources leaves it false.
	 */
	private boolean mForceAdvertSize;
	private int mMinSplitAdvertWidth1;
	private int mMinSplitAdvertWidth2;
	/**
	 * Recomputed on every measure pass from the current width; zero below 1024 px, so no widening
	 * happens there.
	 */
	private int mMinSplitAdvertWidth;
	
	@SuppressLint("NewApi")
	private void init(Context context) {
		mForceAdvertSize = false;
		mMinSplitAdvertWidth1 = 0;
		mMinSplitAdvertWidth2 = 0;
		mMinSplitAdvertWidth = 0;

		Resources res = context.getResources();
	    try {
    		// Advert sizing is only forced on worldwide tablets
	    	boolean isWorldwide = ((NewsApplication) context.getApplicationContext()).isWorldWide();
	    	mForceAdvertSize = (res.getBoolean(R.bool.isTablet) && isWorldwide);
			
			mMinSplitAdvertWidth1 = res.getDimensionPixelOffset(R.dimen.tablet_min_advert_size1);
			mMinSplitAdvertWidth2 = res.getDimensionPixelOffset(R.dimen.tablet_min_advert_size2);
		} catch (Exception e) {
			// A missing resource or a failed cast to NewsApplication ends up here; advert widths
			// not read before the failure stay zero.
			BBCLog.e(TAG, "ERROR: SplitView could not find \"isTablet\" boolean resource or advert size", e );
			mForceAdvertSize = false;
		}
	}
	
    public SplitView(Context context) {
        super(context);
        init(context);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SplitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }	

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    	boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        int defaultWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        
       	// Integer division drops an odd pixel, e.g. 1101 gives 550 for each side.
       	int pagePart = defaultWidth/2;
        int view1width = pagePart;
    	int view2width = pagePart;
   	
        int count = getChildCount();
        
        mMinSplitAdvertWidth = getAdvertWidth(defaultWidth);

        // When advert size is forced, widen the second view to at least the minimum advert width
        if (count == 2) {
        	// E.g. width 1100 with a tier-one minimum of 600: view2width becomes 600 and
        	// view1width 500, so the two still add up to the full width.
        	if (mForceAdvertSize) {
        		if (view2width < mMinSplitAdvertWidth) {
            		view2width = mMinSplitAdvertWidth;
            		view1width = defaultWidth - view2width;
            	}
        	}
        }
        
        for(int i = 0; i <count; i++) {
        	
        	View v = getChildAt(i);

        	// Children are measured only when there are exactly one or two; with any other count
        	// none are measured.
        	if (count == 2) {
        		
        		int widthSpec = widthMeasureSpec;
           		int heightSpec = heightMeasureSpec;

           		if (portrait) {
           			
           			// Width keeps the parent's spec; only the height is forced, to the top band or
           			// the remainder.
           			heightSpec = View.MeasureSpec.makeMeasureSpec(getPortraitHeight(defaultHeight, i), View.MeasureSpec.EXACTLY);
           		} else {
           			int part = 0;
           			if (i == 0) {
           				part = view1width;
           			} else if (i ==1) {
           				part = view2width;
       				} 
           			// Landscape forces an exact width per child while passing the parent's height
           			// spec through unchanged.
           			widthSpec = View.MeasureSpec.makeMeasureSpec(part, View.MeasureSpec.EXACTLY);
           		}
           		
           		v.measure(widthSpec, heightSpec);
           		
        	} else if (count == 1) {
        		v.measure(widthMeasureSpec, heightMeasureSpec);
        	}
        }
        // The group always claims the full size it was offered, whatever the children measured.
        setMeasuredDimension(defaultWidth, defaultHeight);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    	boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        int childleft=0;
        int childtop=0;
        
        int count=getChildCount();
        
        for(int i=0; i<count; i++) {
        	View v = getChildAt(i);
        	if (count == 2) {

        		if (portrait) {
        			
	        		if (i == 0) {
	        			int childheight = v.getMeasuredHeight();
	        			int p = v.getMeasuredWidth();
	        			v.layout(childleft, childtop, childleft + p, childtop + childheight);
	        			childtop += childheight;
	        		} else if (i ==1) {
	        			int p = v.getMeasuredWidth();
	        			// The bottom child runs from the end of the top band to the group's full
	        			// height, not just to its own measured height.
	        			v.layout(childleft, childtop, childleft + p, b - t);
	        		}
        		} else {
	        		if (i == 0) {
	        			int p = v.getMeasuredWidth();
	        			v.layout(childleft, childtop, childleft + p, childtop + v.getMeasuredHeight());
	        			// childleft starts at 0, so the right edge of the first child equals its
	        			// width and becomes the second child's left edge.
	        			childleft += v.getRight();
	        		} else if (i ==1) {
	        			
	        			// The second child stretches to the group's right and bottom edges
	        			// regardless of its measured size.
	        			v.layout(childleft, childtop, r - l, b - t);
	        		}
        		}    			
        	} else if (count == 1) {
        		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        	}
        }
    }
    
    /**
     * E.g. at a density of 2.0, 200 dp is 400 px; for h 1200, pos 0 gets 400 and pos 1 gets 800.
     * Any other pos gets 0, and pos 1 goes negative if h is under the band height.
     */
    private int getPortraitHeight(int h, int pos) {
    	
    	// Height of the top view in portrait mode
		int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOP_HEIGHT_DIP, getResources().getDisplayMetrics());

		int ret = 0;
		if (pos == 0) {
			ret = px;
		} else if (pos == 1) {
			ret = h - px;
		}
		return ret;
	}
    
    private int getAdvertWidth(int defaultWidth) {
    	int ret = 0;
		 	
		// Two width tiers select the advert minimum: 1024 to 1279 px uses the first resource and
		// 1280 px or more uses the second.
		if (defaultWidth >= 1024 && defaultWidth < 1280) {
			ret = mMinSplitAdvertWidth1;
		} else if (defaultWidth >= 1280) {
			ret = mMinSplitAdvertWidth2;
		} 	 
		
		return ret;
    }
}
