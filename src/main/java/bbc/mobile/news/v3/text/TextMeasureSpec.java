/*
 * Bundles a list of text runs, a map from integer keys to view-holder lists, a height and a width,
 * tagged with a Type. The full constructor always sets the type to BODY, while the type-only
 * constructor leaves the rest unset.
 */
package bbc.mobile.news.v3.text;

import java.util.HashMap;
import java.util.List;

public class TextMeasureSpec
{
    public enum Type
    {
        BODY,
        BANNER_ADVERT,
        MPU_ADVERT,
        INCLUDE
    }

    private List<TextRun> mTextRun;
    private HashMap<Integer, List<FlowViewHolder>> mViewHolder;

    private float mHeight;
    private float mWidth;

    private TextMeasureSpec.Type mType;

    public TextMeasureSpec(List<TextRun> textRuns,
                           HashMap<Integer, List<FlowViewHolder>> viewHolders,
                           float height,
                           float width)
    {
        mTextRun = textRuns;
        mViewHolder = viewHolders;
        mHeight = height;
        mWidth = width;
        mType = Type.BODY;
    }

    /**
     * Leaves the run list and view-holder map null and both sizes at 0.
     */
    public TextMeasureSpec(Type type)
    {
        mType = type;
    }

    public float getHeight()
    {
        return mHeight;
    }

    public float getWidth()
    {
        return mWidth;
    }

    public TextMeasureSpec.Type getType()
    {
        return mType;
    }

    public List<TextRun> getTextRun()
    {
        return mTextRun;
    }

    public HashMap<Integer, List<FlowViewHolder>> getViewHolder()
    {
        return mViewHolder;
    }

    /**
     * Shows only the run list, so a spec built from a type alone prints "null".
     */
    public String toString()
    {
        return String.valueOf(mTextRun);
    }

    /**
     * Equal only to itself, even when runs and sizes match.
     */
    public boolean equals(Object o)
    {
        return this == o;
    }

    /**
     * Mixes height, runs and width; type and view holders are left out, and a null run list counts
     * as 0.
     */
    public int hashCode()
    {
        int result = 1;
        result = 31 * result + Float.floatToIntBits(mHeight);
        result = 31 * result + (mTextRun == null ? 0 : mTextRun.hashCode());
        result = 31 * result + Float.floatToIntBits(mWidth);
        return result;
    }
}
