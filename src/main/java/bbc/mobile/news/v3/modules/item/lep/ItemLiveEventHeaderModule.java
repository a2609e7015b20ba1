/*
 * Live-event headline module that picks one of two headline layouts from an enabled flag, which
 * starts false.
 */
package bbc.mobile.news.v3.modules.item.lep;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.modules.item.ItemHeaderModule;

public class ItemLiveEventHeaderModule extends ItemHeaderModule {

    private boolean enabled = false;

    public ItemLiveEventHeaderModule(ActionCollection actionCollection, ItemLiveEvent item) {
        super(actionCollection, item);
    }

    @Override
    protected int getLayoutResId() {
        // Read each time a layout id is needed, so setEnabled affects only later calls.
        return enabled ? R.layout.item_headline_lep_enabled : R.layout.item_headline_lep;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
