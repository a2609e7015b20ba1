/*
 * Bundles the page and image measurements used to flow content into one value fixed at
 * construction; no setters exist, so callers only read each value back through its getter.
 */
package bbc.mobile.news.v3.text;

public class FlowMeasurements
{
	private int mPaddingLeft, mPaddingRight, mPaddingTop, mPaddingBottom, mImagePaddingLeft, mImagePaddingRight;
	/**
	 * Heights, width and scale are floats while paddings are ints; the constructor stores each
	 * argument unchanged, with no range checks.
	 */
	private float mMaxHeight, mWidth, mFontScale;
	private boolean mAllImagesHalfWidth;

	public FlowMeasurements(float maxHeight, float width, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, int imagePaddingLeft, int imagePaddingRight, float fontScale, boolean mAllImagesHalfWidth)
	{
		mPaddingLeft = paddingLeft;
		mPaddingRight = paddingRight;
		mPaddingTop = paddingTop;
		mPaddingBottom = paddingBottom;
		mImagePaddingLeft = imagePaddingLeft;
		mImagePaddingRight = imagePaddingRight;
		mMaxHeight = maxHeight;
		mWidth = width;
		mFontScale = fontScale;
		// The parameter shares the field's name, so "this." is required; without it the assignment
		// would write the parameter to itself and the field would stay false.
		this.mAllImagesHalfWidth = mAllImagesHalfWidth;
	}

	public int getPaddingLeft()
	{
		return mPaddingLeft;
	}

	public int getPaddingRight()
	{
		return mPaddingRight;
	}

	public int getPaddingTop()
	{
		return mPaddingTop;
	}

	public int getPaddingBottom()
	{
		return mPaddingBottom;
	}

	public float getMaxHeight()
	{
		return mMaxHeight;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getFontScale()
	{
		return mFontScale;
	}

	public int getImagePaddingLeft()
	{
		return mImagePaddingLeft;
	}

	public int getImagePaddingRight()
	{
		return mImagePaddingRight;
	}

	public boolean areAllImagesHalfWidth()
	{
		return mAllImagesHalfWidth;
	}
}
