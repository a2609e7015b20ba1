/*
 * Supplies the grid layout to the shared collection-widget provider base class.
 */
package bbc.mobile.news.widget;

import bbc.mobile.news.R;

public class GridViewWidgetProvider extends NewsWidgetProviderBaseV3{

	@Override
	public int getLayoutResource() {
		return R.layout.widget_gridview;
	}




}
