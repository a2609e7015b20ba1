/*
 * Acts as the app-level data-binding mapper that gathers the mappers of the base adapters library
 * and of each renderer module it lists. Bindings for their layouts are resolved through those
 * dependencies. Its own tag and layout-id tables are empty, so its direct lookups only return
 * null, 0, or the name of binding id 0.
 */
package uk.co.quarator.appcore.renderer.publishing.sportapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray tagRequiredViews = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 matches the twelve mappers added below. Adding a module means adding a
    // line here, and the list grows past the capacity if needed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.component.carousel.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.component.container.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.component.copyright.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.component.navigationtab.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.component.promo.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.component.richtext.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.component.section.header.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.component.smallcarouselcard.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.component_grid_row.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.coreinternal.DataBinderMapperImpl());
    result.add(new uk.co.quarator.appcore.renderer.corepublic.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int sourceId) {
    // Returns null for any id except 0.
    return BrIdNames.names.get(sourceId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag table is empty, so get returns 0 for every layout id; this check never throws and
    // the method returns null.
    if (tagRequiredViews.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.ids.get(tag);
    // A missing tag gives 0 rather than a NullPointerException from unboxing a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Null or empty arrays, and layouts absent from the tag table, return null before view[0] is
    // read, which keeps index 0 in bounds.
    if (view == null || view.length == 0 || tagRequiredViews.get(layoutId) <= 0) {
      return null;
    }
    if (view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class BrIdNames {
    static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }
}
