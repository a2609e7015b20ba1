/*
 * Stack-style collection widget factory that reuses all RemoteViewsFactoryV3 behaviour and only
 * supplies the stack row layout.
 */
package bbc.mobile.news.widget.viewfactorys;

import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.R;

public class StackWidgetViewFactory extends RemoteViewsFactoryV3  {
	
	public StackWidgetViewFactory(Context context, Intent intent) {
		super(context, intent);
	}

	@Override
	protected int getWidgetItemLayoutResource() {
		return R.layout.widget_item_stack;
	}
	
}
