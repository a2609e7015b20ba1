/*
 * Answers data binding lookups for this package from three tables: layout id to tag id, tag to
 * layout id, and binding id to name. The first two hold no entries, so binder lookups give null
 * and tag lookups give 0. Only binding id 0 has a name. collectDependencies names three more
 * mappers.
 */
package uk.co.quarator.appcore.renderer.component.promo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper which is used for binding properties of {@code ViewDataBinding}.
 *
 * @see ViewDataBinding
 * @see DataBinderMapper
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Never filled, so get returns SparseIntArray's default 0 for every key and neither tag check
     * below can throw.
     */
    private static final SparseIntArray viewTagIds;

    static {
        viewTagIds = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, with the base adapters mapper first.
        final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new uk.co.quarator.appcore.renderer.coreinternal.DataBinderMapperImpl());
        result.add(new uk.co.quarator.appcore.renderer.corepublic.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Throws only for a listed layout whose root view has no tag; any other case yields null.
        if (viewTagIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId) {
        // A null or empty array, an unlisted layout or a tagged first view each yield null; only
        // view[0] has its tag checked.
        if (view == null || view.length == 0 || viewTagIds.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets the same 0 as an unknown one.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // Unboxes the mapped id, or gives 0 when the tag is absent.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get gives null for an unknown id; id 0 gives "_all".
        return BrIdNames.brNames.get(id);
    }

    private static class LayoutIdMap {
        final static HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    private static class BrIdNames {
        final static SparseArray<String> brNames = new SparseArray<String>(1);
        static {
            brNames.put(0, "_all");
        }
    }
}
