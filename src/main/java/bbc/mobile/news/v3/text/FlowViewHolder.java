/*
 * Wraps an Android View with a position-hint string, an optional ItemImage, and public mutable
 * position, size and laidOut fields that the class itself never reads.
 */
package bbc.mobile.news.v3.text;

import android.view.View;

import bbc.mobile.news.v3.model.content.ItemImage;

public class FlowViewHolder
{
	/**
	 * The constructors and setter accept any string, including null, without checking it against
	 * these constants.
	 */
	public static final String POSITION_HINT_FULL_WIDTH = "full-width";
	public static final String POSITION_HINT_BODY_WIDTH = "body-width";
	public static final String POSITION_HINT_BODY_NARROW_WIDTH = "body-narrow-width";
	public static final String POSITION_HINT_FORCE_BODY_WIDTH = "body-width-forced";

	private String mPositionHint;
	private View mView;

	public int x, y, width, height;
	public boolean laidOut;
	public ItemImage itemImage;

	public FlowViewHolder(View pView, String pPositionHint)
	{
		// laidOut starts false; x, y, width and height keep Java's default of 0 until assigned.
		laidOut = false;
		mPositionHint = pPositionHint;
		mView = pView;
	}

	public FlowViewHolder(View pView, String pPositionHint, ItemImage itemImage)
	{
		this.laidOut = false;
		this.mPositionHint = pPositionHint;
		this.mView = pView;
		this.itemImage = itemImage;
	}

	public View getView()
	{
		return mView;
	}

	public String getPositionHint()
	{
		return mPositionHint;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A null view gives 31, since 31 * 1 + 0; equals is not overridden, so matching hashes do
		// not make two holders equal.
		result = prime * result + ((mView == null) ? 0 : mView.hashCode());
		return result;
	}

	public void setPositionHint(String pPositionHint)
	{
		mPositionHint = pPositionHint;
	}
}
