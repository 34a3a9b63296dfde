/*
 * Resolves data-binding classes for this module's layouts. getDataBinder turns a layout resource
 * id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against
 * the expected "layout/<name>_0" string, and builds the matching binding implementation.
 * getLayoutId goes the other way, turning such a tag string back into a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names bindable-property ids from InnerBrLookup. All
 * three tables are filled once in static initializers and are only read afterward.
 * collectDependencies returns the mappers of the common module and libraries this module builds
 * on, so layouts not listed here can be resolved by them.
 */
package com.fenvemex.hsbb.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.chat.databinding.ActivityChatBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ActivityChatGroupEditBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ActivityChatGroupSettingBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ActivityChatListBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ActivityChatMapPickerBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ActivityChatMapShowBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ActivityConversationListBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ActivityMemberListBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ActivityTopicDetailsBindingImpl;
import com.fenvemex.hsbb.chat.databinding.FragmentMatchingBindingImpl;
import com.fenvemex.hsbb.chat.databinding.HeaderListGroupMemberBindingImpl;
import com.fenvemex.hsbb.chat.databinding.IncludeItemOfficialTopicBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ItemChatMapAroundBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ListItemChatNewsBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ListItemChatNewsHeadBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ListItemChatPairBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ListItemConversationSingleBindingImpl;
import com.fenvemex.hsbb.chat.databinding.ListItemMemberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout of this module". Each code only needs to be positive
   * and unique, because the switch cases in getDataBinder match these exact values.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYCHATGROUPEDIT = 2;

  private static final int LAYOUT_ACTIVITYCHATGROUPSETTING = 3;

  private static final int LAYOUT_ACTIVITYCHATLIST = 4;

  private static final int LAYOUT_ACTIVITYCHATMAPPICKER = 5;

  private static final int LAYOUT_ACTIVITYCHATMAPSHOW = 6;

  private static final int LAYOUT_ACTIVITYCONVERSATIONLIST = 7;

  private static final int LAYOUT_ACTIVITYMEMBERLIST = 8;

  private static final int LAYOUT_ACTIVITYTOPICDETAILS = 9;

  private static final int LAYOUT_FRAGMENTMATCHING = 10;

  private static final int LAYOUT_HEADERLISTGROUPMEMBER = 11;

  private static final int LAYOUT_INCLUDEITEMOFFICIALTOPIC = 13;

  private static final int LAYOUT_ITEMCHATMAPAROUND = 14;

  private static final int LAYOUT_LISTITEMCHATNEWS = 15;

  private static final int LAYOUT_LISTITEMCHATNEWSHEAD = 16;

  private static final int LAYOUT_LISTITEMCHATPAIR = 17;

  private static final int LAYOUT_LISTITEMCONVERSATIONSINGLE = 18;

  private static final int LAYOUT_LISTITEMMEMBER = 19;

  /**
   * Maps each R.layout id to its local code. It is filled once in the static block below and read
   * by both getDataBinder overloads. The capacity of 20 is only an initial size hint.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put pairs a resource id with a local code. A layout added here also needs a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup, or getDataBinder falls through to null
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_edit, LAYOUT_ACTIVITYCHATGROUPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_setting, LAYOUT_ACTIVITYCHATGROUPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_list, LAYOUT_ACTIVITYCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_map_picker, LAYOUT_ACTIVITYCHATMAPPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_map_show, LAYOUT_ACTIVITYCHATMAPSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation_list, LAYOUT_ACTIVITYCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_list, LAYOUT_ACTIVITYMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_details, LAYOUT_ACTIVITYTOPICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_matching, LAYOUT_FRAGMENTMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_list_group_member, LAYOUT_HEADERLISTGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_official_topic, LAYOUT_INCLUDEITEMOFFICIALTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_map_around, LAYOUT_ITEMCHATMAPAROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_news, LAYOUT_LISTITEMCHATNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_news_head, LAYOUT_LISTITEMCHATNEWSHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_pair, LAYOUT_LISTITEMCHATPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_conversation_single, LAYOUT_LISTITEMCONVERSATIONSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_member, LAYOUT_LISTITEMMEMBER);
  }

  /**
   * Builds the binding for a single root view. Returns null for layout ids outside this module,
   * and throws when the id is known but the root view's tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id owned by another module has no entry here, get yields 0, the check
    // below fails, and the method returns null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout name plus a "_0" suffix. A missing tag on a layout
      // this module owns is treated as an error rather than a miss, so it throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single "_0" tag variant, and any other tag for a known layout
      // throws IllegalArgumentException naming the tag it received. Every code stored in the
      // lookup has a case here, so the final return null is reached only for unmapped ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAT: {
          // equals is called on the literal, so a tag that is not a String compares false and
          // falls through to the exception instead of failing with a cast error.
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATGROUPEDIT: {
          if ("layout/activity_chat_group_edit_0".equals(tag)) {
            return new ActivityChatGroupEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_group_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATGROUPSETTING: {
          if ("layout/activity_chat_group_setting_0".equals(tag)) {
            return new ActivityChatGroupSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_group_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATLIST: {
          if ("layout/activity_chat_list_0".equals(tag)) {
            return new ActivityChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATMAPPICKER: {
          if ("layout/activity_chat_map_picker_0".equals(tag)) {
            return new ActivityChatMapPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_map_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATMAPSHOW: {
          if ("layout/activity_chat_map_show_0".equals(tag)) {
            return new ActivityChatMapShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_map_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERSATIONLIST: {
          if ("layout/activity_conversation_list_0".equals(tag)) {
            return new ActivityConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERLIST: {
          if ("layout/activity_member_list_0".equals(tag)) {
            return new ActivityMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICDETAILS: {
          if ("layout/activity_topic_details_0".equals(tag)) {
            return new ActivityTopicDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHING: {
          if ("layout/fragment_matching_0".equals(tag)) {
            return new FragmentMatchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matching is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLISTGROUPMEMBER: {
          if ("layout/header_list_group_member_0".equals(tag)) {
            return new HeaderListGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_list_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEITEMOFFICIALTOPIC: {
          if ("layout/include_item_official_topic_0".equals(tag)) {
            return new IncludeItemOfficialTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_official_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMAPAROUND: {
          if ("layout/item_chat_map_around_0".equals(tag)) {
            return new ItemChatMapAroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_map_around is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATNEWS: {
          if ("layout/list_item_chat_news_0".equals(tag)) {
            return new ListItemChatNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_news is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATNEWSHEAD: {
          if ("layout/list_item_chat_news_head_0".equals(tag)) {
            return new ListItemChatNewsHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_news_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATPAIR: {
          if ("layout/list_item_chat_pair_0".equals(tag)) {
            return new ListItemChatPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONVERSATIONSINGLE: {
          if ("layout/list_item_conversation_single_0".equals(tag)) {
            return new ListItemConversationSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_conversation_single is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEMBER: {
          if ("layout/list_item_member_0".equals(tag)) {
            return new ListItemMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_member is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant that takes an array of root views. A null or empty array yields null before any
   * lookup, so views[0] below always exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag still throws for a layout of this
      // module.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every layout id this overload returns null once the tag check
      // passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers cannot tell the
    // two cases apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/list_item_member_0" returns R.layout.list_item_member, while
    // "layout/list_item_member_1" is not a key and returns 0. The null check guards the unboxing
    // to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids without an entry, such as 4, come back as null because SparseArray.get returns null for
    // absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each entry is a separate mapper for the common module or for one of the base-adapter and
    // bindingcollectionadapter2 libraries. The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvemex.hsbb.common.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps bindable-property ids to their names. Id 0 is the "_all" entry, and ids 1 to 3 are the
   * three properties named below. Any other id has no entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "videoInfo");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "ChatNewsListResult");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. Each key is exactly the tag string accepted there,
   * and each value is a resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local code. When a
   * layout is added or removed, both tables and the switch must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_chat_group_edit_0", R.layout.activity_chat_group_edit);
      sKeys.put("layout/activity_chat_group_setting_0", R.layout.activity_chat_group_setting);
      sKeys.put("layout/activity_chat_list_0", R.layout.activity_chat_list);
      sKeys.put("layout/activity_chat_map_picker_0", R.layout.activity_chat_map_picker);
      sKeys.put("layout/activity_chat_map_show_0", R.layout.activity_chat_map_show);
      sKeys.put("layout/activity_conversation_list_0", R.layout.activity_conversation_list);
      sKeys.put("layout/activity_member_list_0", R.layout.activity_member_list);
      sKeys.put("layout/activity_topic_details_0", R.layout.activity_topic_details);
      sKeys.put("layout/fragment_matching_0", R.layout.fragment_matching);
      sKeys.put("layout/header_list_group_member_0", R.layout.header_list_group_member);
      sKeys.put("layout/include_item_official_topic_0", R.layout.include_item_official_topic);
      sKeys.put("layout/item_chat_map_around_0", R.layout.item_chat_map_around);
      sKeys.put("layout/list_item_chat_news_0", R.layout.list_item_chat_news);
      sKeys.put("layout/list_item_chat_news_head_0", R.layout.list_item_chat_news_head);
      sKeys.put("layout/list_item_chat_pair_0", R.layout.list_item_chat_pair);
      sKeys.put("layout/list_item_conversation_single_0", R.layout.list_item_conversation_single);
      sKeys.put("layout/list_item_member_0", R.layout.list_item_member);
    }
  }
}
