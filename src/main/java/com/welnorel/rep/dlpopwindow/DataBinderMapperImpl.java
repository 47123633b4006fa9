/*
 * Maps layout resources, tag strings and property ids to the binding classes of the two layouts,
 * pop_item and pop_window. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag and builds the matching
 * Impl class, while getLayoutId and convertBrIdToString go the other way through the two nested
 * lookup tables. Unknown inputs give null or 0, and collectDependencies returns the base adapters
 * mapper as its one dependency.
 */
package com.welnorel.rep.dlpopwindow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnorel.rep.dlpopwindow.databinding.PopItemBindingImpl;
import com.welnorel.rep.dlpopwindow.databinding.PopWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_POPITEM = 1;

  public static final int LAYOUT_POPWINDOW = 2;

  /**
   * Keys are R.layout ids and values are LAYOUT_POPITEM or LAYOUT_POPWINDOW. SparseIntArray.get
   * yields 0 for a missing key, so both getDataBinder methods treat only values above 0 as known.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnorel.rep.dlpopwindow.R.layout.pop_item, LAYOUT_POPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welnorel.rep.dlpopwindow.R.layout.pop_window, LAYOUT_POPWINDOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout variant. A known layout whose root has no tag throws rather
      // than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_POPITEM: {
          // Only the tag "layout/pop_item_0" is accepted. Any other tag on a pop_item root throws
          // IllegalArgumentException naming the received tag.
          if ("layout/pop_item_0".equals(tag)) {
            return new PopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPWINDOW: {
          if ("layout/pop_window_0".equals(tag)) {
            return new PopWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_window is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // An untagged first view of a known layout still throws here, and every path that gets past
    // that check returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Works as the reverse of the tag check: "layout/pop_window_0" gives R.layout.pop_window, and
    // an unknown or null tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and BR.popItem have names here. SparseArray.get returns null for any other id,
    // such as BR.author.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.popItem, "popItem");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/pop_item_0", com.welnorel.rep.dlpopwindow.R.layout.pop_item);
      sKeys.put("layout/pop_window_0", com.welnorel.rep.dlpopwindow.R.layout.pop_window);
    }
  }
}
