/*
 * Supplies the grid item layout resource to the RemoteViewsFactoryV3 base class and passes its
 * context and intent straight to that base.
 */
package bbc.mobile.news.widget.viewfactorys;

import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.R;

public class GridWidgetViewFactory extends RemoteViewsFactoryV3 {
	

	public GridWidgetViewFactory(Context context, Intent intent) {
		super(context, intent);
	}
	
	@Override
	public int getWidgetItemLayoutResource() {
		return R.layout.widget_item_grid;
	}
}
