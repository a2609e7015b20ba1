/*
 * Dagger factory that builds a new ContentListCellPlugin on each get() call, while create() hands
 * out one shared factory held in a lazily initialised holder class.
 */
package uk.co.quarator.rubik.plugin.cell.list;

import dagger.internal.Factory;

public final class ContentListCellPlugin_Factory implements Factory<ContentListCellPlugin> {
    @Override
    public ContentListCellPlugin get() {
        return newInstance();
    }

    public static ContentListCellPlugin_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ContentListCellPlugin newInstance() {
        return new ContentListCellPlugin();
    }

    private static final class InstanceHolder {
        private static final ContentListCellPlugin_Factory INSTANCE = new ContentListCellPlugin_Factory();
    }
}
