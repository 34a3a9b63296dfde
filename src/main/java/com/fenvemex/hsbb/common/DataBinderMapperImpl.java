/*
 * Maps layout resource ids and root-view tags to the generated binding classes for six layouts of
 * this module, and maps BR ids to variable names. A layout id is first turned into a small local
 * id through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the binding is built. getLayoutId runs the other way, from tag
 * to layout id, and collectDependencies hands back the binding libraries' own mappers so their
 * layouts resolve too.
 */
package com.fenvemex.hsbb.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.common.databinding.ActivityVideoEditBindingImpl;
import com.fenvemex.hsbb.common.databinding.DialogNavigationBindingImpl;
import com.fenvemex.hsbb.common.databinding.DialogShareBindingImpl;
import com.fenvemex.hsbb.common.databinding.ListItemShareBindingImpl;
import com.fenvemex.hsbb.common.databinding.ListItemVideoThumbBindingImpl;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get answers 0 for a missing key, so 0 has to mean
   * that the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYVIDEOEDIT = 1;

  private static final int LAYOUT_DIALOGNAVIGATION = 2;

  private static final int LAYOUT_DIALOGSHARE = 3;

  private static final int LAYOUT_LISTITEMSHARE = 4;

  private static final int LAYOUT_LISTITEMVIDEOTHUMB = 5;

  private static final int LAYOUT_NEWCOMMONBACKLAYOUT = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvemex.hsbb.common.R.layout.activity_video_edit, LAYOUT_ACTIVITYVIDEOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvemex.hsbb.common.R.layout.dialog_navigation, LAYOUT_DIALOGNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvemex.hsbb.common.R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvemex.hsbb.common.R.layout.list_item_share, LAYOUT_LISTITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvemex.hsbb.common.R.layout.list_item_video_thumb, LAYOUT_LISTITEMVIDEOTHUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenvemex.hsbb.common.R.layout.new_common_back_layout, LAYOUT_NEWCOMMONBACKLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.dialog_share gives 3 and reaches the dialog_share case, while a layout
    // from any other module gives 0 and falls through to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry a tag; without one this throws rather than returning null, so
      // the failure cannot be mistaken for a layout this mapper does not handle.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOEDIT: {
          // Only the exact tag string is accepted; a view tagged with anything else, even another
          // layout of this module, fails with IllegalArgumentException naming the received tag.
          if ("layout/activity_video_edit_0".equals(tag)) {
            return new ActivityVideoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNAVIGATION: {
          if ("layout/dialog_navigation_0".equals(tag)) {
            return new DialogNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSHARE: {
          if ("layout/list_item_share_0".equals(tag)) {
            return new ListItemShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVIDEOTHUMB: {
          if ("layout/list_item_video_thumb_0".equals(tag)) {
            return new ListItemVideoThumbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video_thumb is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCOMMONBACKLAYOUT: {
          if ("layout/new_common_back_layout_0".equals(tag)) {
            return new NewCommonBackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_common_back_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and whether or not it passes, this method ends with
      // null for every layout in the table.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags not in InnerLayoutIdLookup both give 0, the same not-found value the
    // binder lookup uses; "layout/dialog_share_0", for instance, gives R.layout.dialog_share.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry, such as 5 for adapter in BR, come back as null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lets the data binding runtime resolve layouts and BR ids from the base adapters library and
    // the three binding collection adapter libraries, which the tables here do not cover.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table from BR id to variable name, holding only ids 0, 2 and 3 of the BR constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(3, "videoInfo");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * From the tag string a root view carries to its layout resource id, with one entry for each
   * case in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_video_edit_0", com.fenvemex.hsbb.common.R.layout.activity_video_edit);
      sKeys.put("layout/dialog_navigation_0", com.fenvemex.hsbb.common.R.layout.dialog_navigation);
      sKeys.put("layout/dialog_share_0", com.fenvemex.hsbb.common.R.layout.dialog_share);
      sKeys.put("layout/list_item_share_0", com.fenvemex.hsbb.common.R.layout.list_item_share);
      sKeys.put("layout/list_item_video_thumb_0", com.fenvemex.hsbb.common.R.layout.list_item_video_thumb);
      sKeys.put("layout/new_common_back_layout_0", com.fenvemex.hsbb.common.R.layout.new_common_back_layout);
    }
  }
}
