/*
 * Resolves data-binding lookups for this package: layout tags to ids, BR ids to names, and tag
 * checks before both getDataBinder overloads return null. collectDependencies adds the
 * base-adapters mapper. The lookup tables are static and are filled as their holder classes load.
 */
package bbc.mobile.news.uk;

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
  /**
   * Absent keys read as 0, so a layout needs a tag only if a value above zero is stored for it.
   */
  private static final SparseIntArray tagRequirements=new SparseIntArray(0);
  private static abstract class LayoutIds {
    static final HashMap layoutIds=new HashMap(0);
  }

  private static abstract class BrIds {
    static final SparseArray brIds=new SparseArray(1);
    static {
      // Id 0 is the only entry, so every other id has no name.
      brIds.put(0, "_all");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int intLayoutId) {
    if(tagRequirements.get(intLayoutId)>0&&view.getTag()==null){
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    } else {
      Integer layoutId = (Integer) LayoutIds.layoutIds.get(tag);
      // An unknown tag comes back null from the raw map and becomes 0 here instead of failing on
      // unboxing.
      return layoutId == null ? 0 : layoutId;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int intLayoutId) {
    // Guards the read of views[0]; only the first view's tag is ever checked.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequirements.get(intLayoutId)>0&&views[0].getTag()==null){
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id gives null from SparseArray.get.
    return (String) BrIds.brIds.get(localId);
  }
}
