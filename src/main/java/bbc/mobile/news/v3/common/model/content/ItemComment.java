/*
 * Read-only commentary entry holding time, type code, heading and subheading strings;
 * ItemLiveEvent.getCommentary casts each commentary relation's content to this type.
 */
package bbc.mobile.news.v3.common.model.content;

import java.io.Serializable;

public class ItemComment extends ItemContent implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mTime;
	private String mTypeCode;
	private String mSubHeading;
	private String mHeading;

	/**
	 * @return the time the comment was posted
	 */
	public String getTime() {
		return mTime;
	}
	
	public String getTypeCode() {
		return mTypeCode;
	}

	public String getSubHeading() {
		return mSubHeading;
	}

	public String getHeading() {
		return mHeading;
	}

}
