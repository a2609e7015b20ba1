/*
 * Receives the clicked Layoutable together with the view that was clicked.
 */
package bbc.mobile.news.v3.layout;

import android.view.View;

public interface OnItemClickListener {

	public void onItemClick(Layoutable layoutable, View view);
	
}
