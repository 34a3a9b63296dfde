/*
 * Maps Android layout resource ids and view tags to the binding classes that bind them, for the
 * androidx data binding runtime. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to get a
 * small local number. The switch in getDataBinder uses that number to pick the binding class, but
 * only after checking that the root view carries the exact tag string for that layout. getLayoutId
 * runs the other way, from a tag string to a layout id, and convertBrIdToString turns a binding
 * variable id into its name; both read tables held in nested static classes. collectDependencies
 * lists the mappers of other modules and libraries so that layouts outside these tables can still
 * be bound.
 */
package com.fenvemex.hsbb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.databinding.ActivityCommunityAddressBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityCommunityDetailBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityCommunityPublishBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityGuideBindingImpl;
import com.fenvemex.hsbb.databinding.PodcastPlayListBindingImpl;
import com.fenvemex.hsbb.databinding.ItemPodcastPlayBindingImpl;
import com.fenvemex.hsbb.databinding.FragmentPodcastPlaylistBindingImpl;
import com.fenvemex.hsbb.databinding.FragmentPodcastPlayerBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityPodcastDetailBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityPodcastBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityMainBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityMetroBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityOnlineServiceBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityOtherUserBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityPermissionBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityProtocolBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityRegisterBindingImpl;
import com.fenvemex.hsbb.databinding.ActivitySignBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityUserFansBindingImpl;
import com.fenvemex.hsbb.databinding.ActivityWifiConnectHelpBindingImpl;
import com.fenvemex.hsbb.databinding.FragmentInfoflowBindingImpl;
import com.fenvemex.hsbb.databinding.FragmentInfoflowNewsBindingImpl;
import com.fenvemex.hsbb.databinding.FragmentUserBindingImpl;
import com.fenvemex.hsbb.databinding.FragmentWifiBindingImpl;
import com.fenvemex.hsbb.databinding.FragmnetFavoriteItemBindingImpl;
import com.fenvemex.hsbb.databinding.FragmnetUserFavoriteCommunityBindingImpl;
import com.fenvemex.hsbb.databinding.IncludeInfoflowListItemLlBottomLyBindingImpl;
import com.fenvemex.hsbb.databinding.IncludeInfoflowLocalChannelHeadBindingImpl;
import com.fenvemex.hsbb.databinding.IncludeWifiBottomToolBindingImpl;
import com.fenvemex.hsbb.databinding.ItemPermissionListBindingImpl;
import com.fenvemex.hsbb.databinding.ItemStationStartEndTimeBindingImpl;
import com.fenvemex.hsbb.databinding.ItemWifiBannerBindingImpl;
import com.fenvemex.hsbb.databinding.ItemWifiBottomToolBindingImpl;
import com.fenvemex.hsbb.databinding.ItemWifiCommunityBindingImpl;
import com.fenvemex.hsbb.databinding.LayoutMainBottomTabBindingImpl;
import com.fenvemex.hsbb.databinding.LayoutSlidMenuBindingImpl;
import com.fenvemex.hsbb.databinding.ListInfoflowItemMultiImageLyBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemAdLeftImgBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemAdMultiImageBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemAdRecommendVideoBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemAdRightImgBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemBaiduAdBigImgBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemBaiduAdRightImgBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowAdViewBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowCommunityBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowLargeIamgeLyBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowLeftResLyBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowMeituBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowPgcLyBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowRefreshLyBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowSingleTxtLyBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowSmallImageBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemInfoflowVideoBindingImpl;
import com.fenvemex.hsbb.databinding.ListItemUserFansBindingImpl;
import com.fenvemex.hsbb.databinding.ListMemberCouponBindingImpl;
import com.fenvemex.hsbb.databinding.ViewFloatMenuBindingImpl;
import com.fenvemex.hsbb.databinding.WifiBannerLayoutBindingImpl;
import com.fenvemex.hsbb.databinding.WifiCommunityLayoutBindingImpl;
import com.fenvemex.hsbb.databinding.WifiConnectLayoutBindingImpl;
import com.fenvemex.hsbb.databinding.WifiPageMetroInfoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields. Every table is static and is filled once when its class is
 * initialized, so every instance gives the same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers, used only inside this class as switch labels. Each must be positive,
   * because getDataBinder treats 0 from the lookup as a layout this mapper does not own. Each must
   * also be distinct, since Java rejects duplicate constant case labels at compile time.
   */
  private static final int LAYOUT_ACTIVITYCOMMUNITYADDRESS = 1;

  private static final int LAYOUT_ACTIVITYCOMMUNITYDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCOMMUNITYPUBLISH = 3;

  private static final int LAYOUT_ACTIVITYGUIDE = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMETRO = 6;

  /**
   * Numbered 54 although it sits among the low numbers. Only the value matters, because both the
   * lookup and the switch go through the constant. A new layout can therefore take the next free
   * number, 62, wherever its constant is placed.
   */
  private static final int LAYOUT_ACTIVITYONLINESERVICE = 54;

  private static final int LAYOUT_ACTIVITYOTHERUSER = 7;

  private static final int LAYOUT_ACTIVITYPERMISSION = 8;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 9;

  private static final int LAYOUT_ACTIVITYREGISTER = 10;

  private static final int LAYOUT_ACTIVITYSIGN = 11;

  private static final int LAYOUT_ACTIVITYUSERFANS = 12;

  private static final int LAYOUT_ACTIVITYWIFICONNECTHELP = 13;

  private static final int LAYOUT_FRAGMENTINFOFLOW = 14;

  private static final int LAYOUT_FRAGMENTINFOFLOWNEWS = 15;

  private static final int LAYOUT_FRAGMENTUSER = 16;

  private static final int LAYOUT_FRAGMENTWIFI = 17;

  private static final int LAYOUT_FRAGMNETFAVORITEITEM = 18;

  private static final int LAYOUT_FRAGMNETUSERFAVORITECOMMUNITY = 19;

  private static final int LAYOUT_INCLUDEINFOFLOWLISTITEMLLBOTTOMLY = 20;

  private static final int LAYOUT_INCLUDEINFOFLOWLOCALCHANNELHEAD = 21;

  private static final int LAYOUT_INCLUDEWIFIBOTTOMTOOL = 22;

  private static final int LAYOUT_ITEMPERMISSIONLIST = 23;

  private static final int LAYOUT_ITEMSTATIONSTARTENDTIME = 24;

  private static final int LAYOUT_ITEMWIFIBANNER = 25;

  private static final int LAYOUT_ITEMWIFIBOTTOMTOOL = 26;

  private static final int LAYOUT_ITEMWIFICOMMUNITY = 27;

  private static final int LAYOUT_LAYOUTMAINBOTTOMTAB = 28;

  private static final int LAYOUT_LAYOUTSLIDMENU = 29;

  private static final int LAYOUT_LISTINFOFLOWITEMMULTIIMAGELY = 30;

  private static final int LAYOUT_LISTITEMADLEFTIMG = 31;

  private static final int LAYOUT_LISTITEMADMULTIIMAGE = 32;

  private static final int LAYOUT_LISTITEMADRECOMMENDVIDEO = 33;

  private static final int LAYOUT_LISTITEMADRIGHTIMG = 34;

  private static final int LAYOUT_LISTITEMBAIDUADBIGIMG = 35;

  private static final int LAYOUT_LISTITEMBAIDUADRIGHTIMG = 36;

  private static final int LAYOUT_LISTITEMINFOFLOWADVIEW = 37;

  private static final int LAYOUT_LISTITEMINFOFLOWCOMMUNITY = 38;

  private static final int LAYOUT_LISTITEMINFOFLOWLARGEIAMGELY = 39;

  private static final int LAYOUT_LISTITEMINFOFLOWLEFTRESLY = 40;

  private static final int LAYOUT_LISTITEMINFOFLOWMEITU = 41;

  private static final int LAYOUT_LISTITEMINFOFLOWPGCLY = 42;

  private static final int LAYOUT_LISTITEMINFOFLOWREFRESHLY = 43;

  private static final int LAYOUT_LISTITEMINFOFLOWSINGLETXTLY = 44;

  private static final int LAYOUT_LISTITEMINFOFLOWSMALLIMAGE = 45;

  private static final int LAYOUT_LISTITEMINFOFLOWVIDEO = 46;

  private static final int LAYOUT_LISTITEMUSERFANS = 47;

  private static final int LAYOUT_LISTMEMBERCOUPON = 48;

  private static final int LAYOUT_VIEWFLOATMENU = 49;

  private static final int LAYOUT_WIFIBANNERLAYOUT = 50;

  private static final int LAYOUT_WIFICOMMUNITYLAYOUT = 51;

  private static final int LAYOUT_WIFICONNECTLAYOUT = 52;

  private static final int LAYOUT_WIFIPAGEMETROINFOLAYOUT = 53;

  private static final int LAYOUT_ACTIVITYPODCAST = 55;

  private static final int LAYOUT_ACTIVITYPODCASTDETAIL = 56;

  private static final int LAYOUT_FRAGMENTPODCASTPLAYER = 57;

  private static final int LAYOUT_FRAGMENTPODCASTPLAYLIST = 58;

  private static final int LAYOUT_ITEMPODCASTPLAY = 59;

  private static final int LAYOUT_PODCASTPLAYLIST = 60;

  /**
   * Highest local number in use. The values 1 through 61 are each taken exactly once, so the
   * lookup below holds 61 entries.
   */
  private static final int LAYOUT_ACTIVITYNESTGAME = 61;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 61 matches the entry count, so filling it in the static block needs no regrowth of its backing
   * arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Runs once, at class initialization, before any getDataBinder call can read the table. A
    // layout left out here is never matched in the switch, so getDataBinder returns null for its
    // id even if a case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_address, LAYOUT_ACTIVITYCOMMUNITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_detail, LAYOUT_ACTIVITYCOMMUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_publish, LAYOUT_ACTIVITYCOMMUNITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metro, LAYOUT_ACTIVITYMETRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_service, LAYOUT_ACTIVITYONLINESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_user, LAYOUT_ACTIVITYOTHERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_fans, LAYOUT_ACTIVITYUSERFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_connect_help, LAYOUT_ACTIVITYWIFICONNECTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infoflow, LAYOUT_FRAGMENTINFOFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infoflow_news, LAYOUT_FRAGMENTINFOFLOWNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi, LAYOUT_FRAGMENTWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmnet_favorite_item, LAYOUT_FRAGMNETFAVORITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmnet_user_favorite_community, LAYOUT_FRAGMNETUSERFAVORITECOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_infoflow_list_item_ll_bottom_ly, LAYOUT_INCLUDEINFOFLOWLISTITEMLLBOTTOMLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_infoflow_local_channel_head, LAYOUT_INCLUDEINFOFLOWLOCALCHANNELHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_wifi_bottom_tool, LAYOUT_INCLUDEWIFIBOTTOMTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_list, LAYOUT_ITEMPERMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_start_end_time, LAYOUT_ITEMSTATIONSTARTENDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_banner, LAYOUT_ITEMWIFIBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_bottom_tool, LAYOUT_ITEMWIFIBOTTOMTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_community, LAYOUT_ITEMWIFICOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_bottom_tab, LAYOUT_LAYOUTMAINBOTTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_slid_menu, LAYOUT_LAYOUTSLIDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_infoflow_item_multi_image_ly, LAYOUT_LISTINFOFLOWITEMMULTIIMAGELY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ad_left_img, LAYOUT_LISTITEMADLEFTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ad_multi_image, LAYOUT_LISTITEMADMULTIIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ad_recommend_video, LAYOUT_LISTITEMADRECOMMENDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ad_right_img, LAYOUT_LISTITEMADRIGHTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_baidu_ad_big_img, LAYOUT_LISTITEMBAIDUADBIGIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_baidu_ad_right_img, LAYOUT_LISTITEMBAIDUADRIGHTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_ad_view, LAYOUT_LISTITEMINFOFLOWADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_community, LAYOUT_LISTITEMINFOFLOWCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_large_iamge_ly, LAYOUT_LISTITEMINFOFLOWLARGEIAMGELY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_left_res_ly, LAYOUT_LISTITEMINFOFLOWLEFTRESLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_meitu, LAYOUT_LISTITEMINFOFLOWMEITU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_pgc_ly, LAYOUT_LISTITEMINFOFLOWPGCLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_refresh_ly, LAYOUT_LISTITEMINFOFLOWREFRESHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_single_txt_ly, LAYOUT_LISTITEMINFOFLOWSINGLETXTLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_small_image, LAYOUT_LISTITEMINFOFLOWSMALLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infoflow_video, LAYOUT_LISTITEMINFOFLOWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_user_fans, LAYOUT_LISTITEMUSERFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_member_coupon, LAYOUT_LISTMEMBERCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_float_menu, LAYOUT_VIEWFLOATMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_banner_layout, LAYOUT_WIFIBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_community_layout, LAYOUT_WIFICOMMUNITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_connect_layout, LAYOUT_WIFICONNECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_page_metro_info_layout, LAYOUT_WIFIPAGEMETROINFOLAYOUT);
    // Entries need not follow numeric order. SparseIntArray keeps its keys sorted by resource id
    // and finds them by binary search, whatever the insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_podcast, LAYOUT_ACTIVITYPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_podcast_detail, LAYOUT_ACTIVITYPODCASTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcast_player, LAYOUT_FRAGMENTPODCASTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcast_playlist, LAYOUT_FRAGMENTPODCASTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_podcast_play, LAYOUT_ITEMPODCASTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.podcast_play_list, LAYOUT_PODCASTPLAYLIST);
    // Last of the 61 entries. Adding a layout takes four steps kept in step: a constant, a put
    // here, a switch case with its tag literal, and a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nest_game, LAYOUT_ACTIVITYNESTGAME);
  }

  /**
   * Returns the binding for a layout with a single root view. The path is: resource id to local
   * number, a null check of the root tag, then a case that compares the tag with one exact string
   * before constructing the binding on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an id belonging to another module or
    // library gives 0 here. Example: R.layout.activity_main gives 5, while a layout id not put in
    // the static block gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Filtering out unknown ids before touching the view limits the tag check, and its exceptions,
    // to layouts this mapper owns.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout and its variant in the form layout/<name>_0. It is
      // the key that ties the inflated view to one binding class.
      final Object tag = view.getTag();
      // A root without a tag cannot match any case below. This throws an unchecked exception
      // instead of returning null, because a null return would look like an unknown layout to the
      // caller.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, ending in _0. A view whose tag names another
      // layout or variant reaches the IllegalArgumentException of its case, and the message
      // includes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMUNITYADDRESS: {
          // Calling equals on the literal lets a tag of any type be compared. A tag that is not a
          // String, or a String naming another layout, is unequal and falls through to the throw.
          if ("layout/activity_community_address_0".equals(tag)) {
            // The binding is built on the passed view, with component handed on to the
            // constructor. A new instance is returned on each call; this class caches nothing.
            return new ActivityCommunityAddressBindingImpl(component, view);
          }
          // Throwing instead of returning null makes a mismatched tag an error at once, rather
          // than letting the caller treat the layout as unknown.
          throw new IllegalArgumentException("The tag for activity_community_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITYDETAIL: {
          // Case 2 follows the same pattern as case 1. A view tagged
          // layout/activity_community_publish_0 that arrives with this layout id throws here, even
          // though that tag is valid for case 3.
          if ("layout/activity_community_detail_0".equals(tag)) {
            return new ActivityCommunityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITYPUBLISH: {
          if ("layout/activity_community_publish_0".equals(tag)) {
            return new ActivityCommunityPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // Example trace: R.layout.activity_main maps to 5, the switch picks this case, and a
          // root tagged layout/activity_main_0 yields an ActivityMainBindingImpl.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMETRO: {
          // Local number 6. A tag ending in _1 for this layout fails the test, since only the _0
          // suffix is accepted.
          if ("layout/activity_metro_0".equals(tag)) {
            return new ActivityMetroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_metro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONLINESERVICE: {
          // Reached through local number 54, although this case sits among the lower numbers.
          // Switch cases match by value, so their order in the source has no effect.
          if ("layout/activity_online_service_0".equals(tag)) {
            return new ActivityOnlineServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERUSER: {
          if ("layout/activity_other_user_0".equals(tag)) {
            return new ActivityOtherUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOL: {
          if ("layout/activity_protocol_0".equals(tag)) {
            return new ActivityProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGN: {
          if ("layout/activity_sign_0".equals(tag)) {
            return new ActivitySignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFANS: {
          if ("layout/activity_user_fans_0".equals(tag)) {
            return new ActivityUserFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONNECTHELP: {
          if ("layout/activity_wifi_connect_help_0".equals(tag)) {
            return new ActivityWifiConnectHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_connect_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOFLOW: {
          // The equals test is exact. layout/fragment_infoflow_news_0 does not match here, even
          // though it starts with the same text; it belongs to case 15.
          if ("layout/fragment_infoflow_0".equals(tag)) {
            return new FragmentInfoflowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infoflow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOFLOWNEWS: {
          if ("layout/fragment_infoflow_news_0".equals(tag)) {
            return new FragmentInfoflowNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infoflow_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFI: {
          if ("layout/fragment_wifi_0".equals(tag)) {
            return new FragmentWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMNETFAVORITEITEM: {
          // The tag must match the resource name exactly as written. Renaming the layout file
          // therefore means changing this literal, the message below and the InnerLayoutIdLookup
          // key together.
          if ("layout/fragmnet_favorite_item_0".equals(tag)) {
            return new FragmnetFavoriteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmnet_favorite_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMNETUSERFAVORITECOMMUNITY: {
          if ("layout/fragmnet_user_favorite_community_0".equals(tag)) {
            return new FragmnetUserFavoriteCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmnet_user_favorite_community is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEINFOFLOWLISTITEMLLBOTTOMLY: {
          // Included layouts get their own case, just like top-level ones. Their binding is built
          // only when this method is called with their id and a root tagged with their name.
          if ("layout/include_infoflow_list_item_ll_bottom_ly_0".equals(tag)) {
            return new IncludeInfoflowListItemLlBottomLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_infoflow_list_item_ll_bottom_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEINFOFLOWLOCALCHANNELHEAD: {
          if ("layout/include_infoflow_local_channel_head_0".equals(tag)) {
            return new IncludeInfoflowLocalChannelHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_infoflow_local_channel_head is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWIFIBOTTOMTOOL: {
          if ("layout/include_wifi_bottom_tool_0".equals(tag)) {
            return new IncludeWifiBottomToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_wifi_bottom_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONLIST: {
          if ("layout/item_permission_list_0".equals(tag)) {
            return new ItemPermissionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATIONSTARTENDTIME: {
          if ("layout/item_station_start_end_time_0".equals(tag)) {
            return new ItemStationStartEndTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_station_start_end_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFIBANNER: {
          if ("layout/item_wifi_banner_0".equals(tag)) {
            return new ItemWifiBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFIBOTTOMTOOL: {
          if ("layout/item_wifi_bottom_tool_0".equals(tag)) {
            return new ItemWifiBottomToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_bottom_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFICOMMUNITY: {
          if ("layout/item_wifi_community_0".equals(tag)) {
            return new ItemWifiCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_community is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINBOTTOMTAB: {
          if ("layout/layout_main_bottom_tab_0".equals(tag)) {
            return new LayoutMainBottomTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_bottom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSLIDMENU: {
          if ("layout/layout_slid_menu_0".equals(tag)) {
            return new LayoutSlidMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_slid_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINFOFLOWITEMMULTIIMAGELY: {
          if ("layout/list_infoflow_item_multi_image_ly_0".equals(tag)) {
            return new ListInfoflowItemMultiImageLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_infoflow_item_multi_image_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADLEFTIMG: {
          // Cases 31 to 36 share a naming pattern but have no fallback between them. Each accepts
          // only its own tag, and any other tag throws.
          if ("layout/list_item_ad_left_img_0".equals(tag)) {
            return new ListItemAdLeftImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ad_left_img is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADMULTIIMAGE: {
          if ("layout/list_item_ad_multi_image_0".equals(tag)) {
            return new ListItemAdMultiImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ad_multi_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADRECOMMENDVIDEO: {
          if ("layout/list_item_ad_recommend_video_0".equals(tag)) {
            return new ListItemAdRecommendVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ad_recommend_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADRIGHTIMG: {
          if ("layout/list_item_ad_right_img_0".equals(tag)) {
            return new ListItemAdRightImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ad_right_img is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBAIDUADBIGIMG: {
          if ("layout/list_item_baidu_ad_big_img_0".equals(tag)) {
            return new ListItemBaiduAdBigImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_baidu_ad_big_img is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBAIDUADRIGHTIMG: {
          if ("layout/list_item_baidu_ad_right_img_0".equals(tag)) {
            return new ListItemBaiduAdRightImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_baidu_ad_right_img is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWADVIEW: {
          if ("layout/list_item_infoflow_ad_view_0".equals(tag)) {
            return new ListItemInfoflowAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWCOMMUNITY: {
          if ("layout/list_item_infoflow_community_0".equals(tag)) {
            return new ListItemInfoflowCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_community is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWLARGEIAMGELY: {
          if ("layout/list_item_infoflow_large_iamge_ly_0".equals(tag)) {
            return new ListItemInfoflowLargeIamgeLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_large_iamge_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWLEFTRESLY: {
          if ("layout/list_item_infoflow_left_res_ly_0".equals(tag)) {
            return new ListItemInfoflowLeftResLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_left_res_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWMEITU: {
          if ("layout/list_item_infoflow_meitu_0".equals(tag)) {
            return new ListItemInfoflowMeituBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_meitu is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWPGCLY: {
          if ("layout/list_item_infoflow_pgc_ly_0".equals(tag)) {
            return new ListItemInfoflowPgcLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_pgc_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWREFRESHLY: {
          if ("layout/list_item_infoflow_refresh_ly_0".equals(tag)) {
            return new ListItemInfoflowRefreshLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_refresh_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWSINGLETXTLY: {
          if ("layout/list_item_infoflow_single_txt_ly_0".equals(tag)) {
            return new ListItemInfoflowSingleTxtLyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_single_txt_ly is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWSMALLIMAGE: {
          if ("layout/list_item_infoflow_small_image_0".equals(tag)) {
            return new ListItemInfoflowSmallImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_small_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINFOFLOWVIDEO: {
          // Local number 46. With id R.layout.list_item_infoflow_video and tag
          // layout/list_item_infoflow_video_0 the result is a ListItemInfoflowVideoBindingImpl.
          // With the same id and tag layout/list_item_infoflow_small_image_0 it throws instead of
          // moving to case 45.
          if ("layout/list_item_infoflow_video_0".equals(tag)) {
            return new ListItemInfoflowVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_infoflow_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUSERFANS: {
          if ("layout/list_item_user_fans_0".equals(tag)) {
            return new ListItemUserFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_user_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTMEMBERCOUPON: {
          if ("layout/list_member_coupon_0".equals(tag)) {
            return new ListMemberCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_member_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFLOATMENU: {
          if ("layout/view_float_menu_0".equals(tag)) {
            return new ViewFloatMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_float_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIBANNERLAYOUT: {
          // wifi_banner_layout (50) and item_wifi_banner (25) are separate layouts, each with its
          // own tag and binding class.
          if ("layout/wifi_banner_layout_0".equals(tag)) {
            return new WifiBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFICOMMUNITYLAYOUT: {
          if ("layout/wifi_community_layout_0".equals(tag)) {
            return new WifiCommunityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_community_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFICONNECTLAYOUT: {
          if ("layout/wifi_connect_layout_0".equals(tag)) {
            return new WifiConnectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_connect_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIPAGEMETROINFOLAYOUT: {
          if ("layout/wifi_page_metro_info_layout_0".equals(tag)) {
            return new WifiPageMetroInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_page_metro_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPODCAST: {
          // The six podcast layouts and activity_nest_game use local numbers 55 to 61, all above
          // the 54 taken by activity_online_service.
          if ("layout/activity_podcast_0".equals(tag)) {
            return new ActivityPodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPODCASTDETAIL: {
          if ("layout/activity_podcast_detail_0".equals(tag)) {
            return new ActivityPodcastDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_podcast_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPODCASTPLAYER: {
          // fragment_podcast_player (57) and fragment_podcast_playlist (58) differ only in their
          // last word, and their tags are compared in full.
          if ("layout/fragment_podcast_player_0".equals(tag)) {
            return new FragmentPodcastPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPODCASTPLAYLIST: {
          if ("layout/fragment_podcast_playlist_0".equals(tag)) {
            return new FragmentPodcastPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPODCASTPLAY: {
          if ("layout/item_podcast_play_0".equals(tag)) {
            return new ItemPodcastPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_podcast_play is invalid. Received: " + tag);
        }
        case  LAYOUT_PODCASTPLAYLIST: {
          // podcast_play_list and item_podcast_play are separate layouts with separate tags.
          // PodcastPlayListBindingImpl here is a different class from the
          // ItemPodcastPlayBindingImpl built by case 59.
          if ("layout/podcast_play_list_0".equals(tag)) {
            return new PodcastPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for podcast_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNESTGAME: {
          // Written fully qualified because ActivityNestGameBindingImpl is not imported. It lives
          // in the same databinding package as the other binding classes.
          if ("layout/activity_nest_game_0".equals(tag)) {
            return new com.fenvemex.hsbb.databinding.ActivityNestGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nest_game is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an id this mapper does not own. Every known local number has a case, and
    // each case either returns or throws, so a known id never gets here.
    return null;
  }

  /**
   * Variant for a binding that spans several root views, passed as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to read a tag from, so the method returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id lookup as the single-view method. A result of 0 skips the tag
    // check for ids this mapper does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. A null tag there throws the same exception as in the
      // single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view's tag string to its layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // For a null tag this returns 0, the value this class uses for "no layout", without reaching
    // the map.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup and fills its map. Java runs a nested
    // class's static block only when that class is first used, so the table is not built until a
    // tag is looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which maps to 0 instead of failing on unboxing. Example:
    // "layout/activity_guide_0" returns R.layout.activity_guide, while "layout/activity_guide_1"
    // returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name, for example 2 into "viewModel" and 0 into "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put. Ids outside 0 to 19 therefore
    // give null rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules and libraries this app's layouts rely on, so that layouts
   * missing from this class's tables can still be bound through them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Adds the base adapters mapper of the androidx data binding library, then the chat, common
    // and movie module mappers, then three mappers from the binding collection adapter library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvemex.hsbb.chat.DataBinderMapperImpl());
    result.add(new com.fenvemex.hsbb.common.DataBinderMapperImpl());
    result.add(new com.fenvemex.hsbb.movie.DataBinderMapperImpl());
    // These three cover the core, RecyclerView and ViewPager2 parts of that library, each with its
    // own mapper.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    // Builds a new list on each call, so every caller gets its own mapper instances.
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a nested class, it is loaded only when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the integer ids of binding variables and values are their names as written in
     * layouts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 maps to _all. The remaining ids run consecutively from 1 to 19, one name each, so
      // every id in 0 to 19 returns a non-null string.
      sKeys.put(0, "_all");
      sKeys.put(1, "ChatNewsListResult");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "videoInfo");
      sKeys.put(4, "news");
      sKeys.put(5, "adapter");
      sKeys.put(6, "mineViewModel");
      sKeys.put(7, "searchFilmViewModel");
      sKeys.put(8, "wantViewModel");
      sKeys.put(9, "collectionInfo");
      sKeys.put(10, "awaitPay");
      sKeys.put(11, "movieSearch");
      sKeys.put(12, "newsViewModel");
      sKeys.put(13, "filmImage");
      sKeys.put(14, "orderViewModel");
      sKeys.put(15, "collectionViewModel");
      sKeys.put(16, "searchCinemaViewModel");
      sKeys.put(17, "newsData");
      sKeys.put(18, "listData");
      sKeys.put(19, "itemData");
    }
  }

  /**
   * Holds the tag-to-layout-id table. Its static block runs on the first getLayoutId call with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings that the switch in getDataBinder accepts, and values are the
     * matching R.layout ids. For any layout here, getLayoutId on its tag followed by getDataBinder
     * with that id reaches the same binding case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Each string must exactly match the literal in the getDataBinder case for the same layout.
      // A key that differed even in its suffix would make getLayoutId return 0 for that layout's
      // real tag.
      sKeys.put("layout/activity_community_address_0", com.fenvemex.hsbb.R.layout.activity_community_address);
      sKeys.put("layout/activity_community_detail_0", com.fenvemex.hsbb.R.layout.activity_community_detail);
      sKeys.put("layout/activity_community_publish_0", com.fenvemex.hsbb.R.layout.activity_community_publish);
      sKeys.put("layout/activity_guide_0", com.fenvemex.hsbb.R.layout.activity_guide);
      sKeys.put("layout/activity_main_0", com.fenvemex.hsbb.R.layout.activity_main);
      sKeys.put("layout/activity_metro_0", com.fenvemex.hsbb.R.layout.activity_metro);
      sKeys.put("layout/activity_online_service_0", com.fenvemex.hsbb.R.layout.activity_online_service);
      sKeys.put("layout/activity_other_user_0", com.fenvemex.hsbb.R.layout.activity_other_user);
      sKeys.put("layout/activity_permission_0", com.fenvemex.hsbb.R.layout.activity_permission);
      sKeys.put("layout/activity_protocol_0", com.fenvemex.hsbb.R.layout.activity_protocol);
      sKeys.put("layout/activity_register_0", com.fenvemex.hsbb.R.layout.activity_register);
      sKeys.put("layout/activity_sign_0", com.fenvemex.hsbb.R.layout.activity_sign);
      sKeys.put("layout/activity_user_fans_0", com.fenvemex.hsbb.R.layout.activity_user_fans);
      sKeys.put("layout/activity_wifi_connect_help_0", com.fenvemex.hsbb.R.layout.activity_wifi_connect_help);
      sKeys.put("layout/fragment_infoflow_0", com.fenvemex.hsbb.R.layout.fragment_infoflow);
      sKeys.put("layout/fragment_infoflow_news_0", com.fenvemex.hsbb.R.layout.fragment_infoflow_news);
      sKeys.put("layout/fragment_user_0", com.fenvemex.hsbb.R.layout.fragment_user);
      sKeys.put("layout/fragment_wifi_0", com.fenvemex.hsbb.R.layout.fragment_wifi);
      sKeys.put("layout/fragmnet_favorite_item_0", com.fenvemex.hsbb.R.layout.fragmnet_favorite_item);
      sKeys.put("layout/fragmnet_user_favorite_community_0", com.fenvemex.hsbb.R.layout.fragmnet_user_favorite_community);
      sKeys.put("layout/include_infoflow_list_item_ll_bottom_ly_0", com.fenvemex.hsbb.R.layout.include_infoflow_list_item_ll_bottom_ly);
      sKeys.put("layout/include_infoflow_local_channel_head_0", com.fenvemex.hsbb.R.layout.include_infoflow_local_channel_head);
      sKeys.put("layout/include_wifi_bottom_tool_0", com.fenvemex.hsbb.R.layout.include_wifi_bottom_tool);
      sKeys.put("layout/item_permission_list_0", com.fenvemex.hsbb.R.layout.item_permission_list);
      sKeys.put("layout/item_station_start_end_time_0", com.fenvemex.hsbb.R.layout.item_station_start_end_time);
      sKeys.put("layout/item_wifi_banner_0", com.fenvemex.hsbb.R.layout.item_wifi_banner);
      sKeys.put("layout/item_wifi_bottom_tool_0", com.fenvemex.hsbb.R.layout.item_wifi_bottom_tool);
      sKeys.put("layout/item_wifi_community_0", com.fenvemex.hsbb.R.layout.item_wifi_community);
      sKeys.put("layout/layout_main_bottom_tab_0", com.fenvemex.hsbb.R.layout.layout_main_bottom_tab);
      sKeys.put("layout/layout_slid_menu_0", com.fenvemex.hsbb.R.layout.layout_slid_menu);
      sKeys.put("layout/list_infoflow_item_multi_image_ly_0", com.fenvemex.hsbb.R.layout.list_infoflow_item_multi_image_ly);
      sKeys.put("layout/list_item_ad_left_img_0", com.fenvemex.hsbb.R.layout.list_item_ad_left_img);
      sKeys.put("layout/list_item_ad_multi_image_0", com.fenvemex.hsbb.R.layout.list_item_ad_multi_image);
      sKeys.put("layout/list_item_ad_recommend_video_0", com.fenvemex.hsbb.R.layout.list_item_ad_recommend_video);
      sKeys.put("layout/list_item_ad_right_img_0", com.fenvemex.hsbb.R.layout.list_item_ad_right_img);
      sKeys.put("layout/list_item_baidu_ad_big_img_0", com.fenvemex.hsbb.R.layout.list_item_baidu_ad_big_img);
      sKeys.put("layout/list_item_baidu_ad_right_img_0", com.fenvemex.hsbb.R.layout.list_item_baidu_ad_right_img);
      sKeys.put("layout/list_item_infoflow_ad_view_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_ad_view);
      sKeys.put("layout/list_item_infoflow_community_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_community);
      sKeys.put("layout/list_item_infoflow_large_iamge_ly_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_large_iamge_ly);
      sKeys.put("layout/list_item_infoflow_left_res_ly_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_left_res_ly);
      sKeys.put("layout/list_item_infoflow_meitu_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_meitu);
      sKeys.put("layout/list_item_infoflow_pgc_ly_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_pgc_ly);
      sKeys.put("layout/list_item_infoflow_refresh_ly_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_refresh_ly);
      sKeys.put("layout/list_item_infoflow_single_txt_ly_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_single_txt_ly);
      sKeys.put("layout/list_item_infoflow_small_image_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_small_image);
      sKeys.put("layout/list_item_infoflow_video_0", com.fenvemex.hsbb.R.layout.list_item_infoflow_video);
      sKeys.put("layout/list_item_user_fans_0", com.fenvemex.hsbb.R.layout.list_item_user_fans);
      sKeys.put("layout/list_member_coupon_0", com.fenvemex.hsbb.R.layout.list_member_coupon);
      sKeys.put("layout/view_float_menu_0", com.fenvemex.hsbb.R.layout.view_float_menu);
      sKeys.put("layout/wifi_banner_layout_0", com.fenvemex.hsbb.R.layout.wifi_banner_layout);
      sKeys.put("layout/wifi_community_layout_0", com.fenvemex.hsbb.R.layout.wifi_community_layout);
      sKeys.put("layout/wifi_connect_layout_0", com.fenvemex.hsbb.R.layout.wifi_connect_layout);
      sKeys.put("layout/wifi_page_metro_info_layout_0", com.fenvemex.hsbb.R.layout.wifi_page_metro_info_layout);
      // The podcast and nest game entries come after the others. Map order plays no part, because
      // lookups go by key.
      sKeys.put("layout/activity_podcast_0", com.fenvemex.hsbb.R.layout.activity_podcast);
      sKeys.put("layout/activity_podcast_detail_0", com.fenvemex.hsbb.R.layout.activity_podcast_detail);
      sKeys.put("layout/fragment_podcast_player_0", com.fenvemex.hsbb.R.layout.fragment_podcast_player);
      sKeys.put("layout/fragment_podcast_playlist_0", com.fenvemex.hsbb.R.layout.fragment_podcast_playlist);
      sKeys.put("layout/item_podcast_play_0", com.fenvemex.hsbb.R.layout.item_podcast_play);
      sKeys.put("layout/podcast_play_list_0", com.fenvemex.hsbb.R.layout.podcast_play_list);
      // Sixty-one keys in all, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_nest_game_0", com.fenvemex.hsbb.R.layout.activity_nest_game);
    }
  }
}
