package bbc.mobile.news.v3.text;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import bbc.mobile.news.v3.modules.item.ItemHeaderModule;

/**
 * Represents a view inserter for the in-article item header.
 */
public class ItemHeaderModuleViewInserter implements ViewInserter {

    /**
     * Fetched from the module on first use and then reused for every later view.
     */
    private ItemHeaderModule module;
    private Adapter adapter;

    public ItemHeaderModuleViewInserter(ItemHeaderModule module) {
        this.module = module;
    }

    /**
     * Always builds position 0 and passes null as convertView, so the adapter has no view to reuse
     * and is asked for a fresh view on each call.
     */
    @Override
    public View getView(ViewGroup parent) {
        if (adapter == null) {
            adapter = module.getAdapter();
        }
        return adapter.getView(0, null, parent);
    }

    /**
     * Item header modules are always meant to appear at the start of the text and should be full width.
     */
    @Override
    public boolean insertAtParagraph(int paragraph) {
        return paragraph == 0;
    }

    /**
     * The label is the same for every paragraph, not only for paragraph 0.
     */
    @Override
    public String getPlacement() {
        return "full-width";
    }
}
