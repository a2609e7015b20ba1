package bbc.mobile.news.v3.media;

import android.util.Property;
import android.view.View;

/**
 * Convenience Property for interfacing between a {@link android.view.View}'s y translation and a
 * float fraction of its height. This allows a value of 0.5 to represent the view being translated
 * by half its height.
 */
public class YFractionProperty extends Property<View, Float> {
    /**
     * Constructor.
     */
    public YFractionProperty() {
        super(Float.TYPE, "fractionY");
    }

    @Override
    public Float get(View object) {
        // An unmeasured view (height 0) reports 0 instead of dividing by zero.
        final int viewHeight = object.getHeight();
        return viewHeight == 0
                ? 0f
                : object.getTranslationY() / viewHeight;
    }

    @Override
    public void set(View object, Float value) {
        final int viewHeight = object.getHeight();
        // Height 200 and value 0.5 give translationY 100. With zero height the view is pushed to
        // Float.MAX_VALUE instead.
        object.setTranslationY(viewHeight > 0 ? viewHeight * value : Float.MAX_VALUE);
    }
}
