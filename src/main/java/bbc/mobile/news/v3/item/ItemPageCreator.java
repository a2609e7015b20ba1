/*
 * Contract for a builder of an item page: set the item, get its filled ListView, toggle
 * visibility, release, and query scrolling.
 */
package bbc.mobile.news.v3.item;

import android.support.annotation.NonNull;
import android.widget.ListView;

import bbc.mobile.news.v3.model.content.ItemContent;

public interface ItemPageCreator
{
	public void setItem(ItemContent item);

	@NonNull
	ListView getListView();

	void setVisible(boolean isVisible);

	void release();

	boolean canScroll(int i);
}
