/*
 * Maps Android layout resource ids and view tags to the data-binding classes of this module's
 * layouts, and names the binding variable ids it knows. A caller hands getDataBinder a layout id
 * and an inflated root view. The id becomes a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch picks the matching binding class, and that class is built
 * only if the root view's tag equals the expected "layout/<name>_0" string. getLayoutId goes the
 * other way, from such a tag back to the layout resource id, through the lazily built
 * InnerLayoutIdLookup table, while collectDependencies lists mappers of other libraries and
 * modules and convertBrIdToString names variable ids through InnerBrLookup. Every table is static,
 * filled once in a static initializer and only read afterwards.
 */
package com.fenvemex.hsbb.movie;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.databinding.ActivityChooseCinemaBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityCinemaAddressBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityCinemaDetailsBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityCollectionMovieBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityFilmDetailBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityMineNewsBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityMoveMainBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityMovieConfirmOrderBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityMovieOrderDetailBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityMovieSearchBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityOrderMovieBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivitySearchCinemalistBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivitySearchFilmlistBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivitySeatSelectionBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityStagePhotoBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ActivityWantMovieBindingImpl;
import com.fenvemex.hsbb.movie.databinding.DialogMovieEditPhoneBindingImpl;
import com.fenvemex.hsbb.movie.databinding.DialogMoviePayTypeBindingImpl;
import com.fenvemex.hsbb.movie.databinding.FragmentChooseCinemaBindingImpl;
import com.fenvemex.hsbb.movie.databinding.FragmentCinemaBindingImpl;
import com.fenvemex.hsbb.movie.databinding.FragmentComeingSoonBindingImpl;
import com.fenvemex.hsbb.movie.databinding.FragmentMineBindingImpl;
import com.fenvemex.hsbb.movie.databinding.FragmentMovieBindingImpl;
import com.fenvemex.hsbb.movie.databinding.FragmentNowPlayingBindingImpl;
import com.fenvemex.hsbb.movie.databinding.FragmentOrderBindingImpl;
import com.fenvemex.hsbb.movie.databinding.FragmentScheduleBindingImpl;
import com.fenvemex.hsbb.movie.databinding.IncludeItemDefaultCinemaBindingImpl;
import com.fenvemex.hsbb.movie.databinding.IncludeListItemMovieOrderBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ItemAwaitPayOrderLayoutBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ItemChooseCinemaBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ItemCinemaLayoutBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ItemCollectionLayoutBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ItemNewsLayoutBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ItemSearchCinemaLayoutBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ItemSearchFilmLayoutBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ItemWantMovieBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ListItemSeatAreaPriceBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ListItemSeatSelectedBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ListitemMovieGalleryBindingImpl;
import com.fenvemex.hsbb.movie.databinding.ListitemScheduleItemBindingImpl;
import com.fenvemex.hsbb.movie.databinding.PagerItemSeatViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and an entry in
 * InnerLayoutIdLookup. Leave out the put or the case and getDataBinder returns null for that
 * layout. Leave out the tag entry and getLayoutId returns 0. If the tag strings in the case and
 * the map differ, the two methods disagree about the same view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 41 with no gaps or repeats. They must stay positive
   * because SparseIntArray.get answers 0 for a missing key, and getDataBinder reads 0 as an
   * unknown layout. They must stay distinct because they are used as switch case labels, where a
   * repeated constant would not compile.
   */
  private static final int LAYOUT_ACTIVITYCHOOSECINEMA = 1;

  private static final int LAYOUT_ACTIVITYCINEMAADDRESS = 2;

  private static final int LAYOUT_ACTIVITYCINEMADETAILS = 3;

  private static final int LAYOUT_ACTIVITYCOLLECTIONMOVIE = 4;

  private static final int LAYOUT_ACTIVITYFILMDETAIL = 5;

  private static final int LAYOUT_ACTIVITYMINENEWS = 6;

  private static final int LAYOUT_ACTIVITYMOVEMAIN = 7;

  private static final int LAYOUT_ACTIVITYMOVIECONFIRMORDER = 8;

  private static final int LAYOUT_ACTIVITYMOVIEORDERDETAIL = 9;

  private static final int LAYOUT_ACTIVITYMOVIESEARCH = 10;

  private static final int LAYOUT_ACTIVITYORDERMOVIE = 11;

  private static final int LAYOUT_ACTIVITYSEARCHCINEMALIST = 12;

  private static final int LAYOUT_ACTIVITYSEARCHFILMLIST = 13;

  private static final int LAYOUT_ACTIVITYSEATSELECTION = 14;

  private static final int LAYOUT_ACTIVITYSTAGEPHOTO = 15;

  private static final int LAYOUT_ACTIVITYWANTMOVIE = 16;

  private static final int LAYOUT_DIALOGMOVIEEDITPHONE = 17;

  private static final int LAYOUT_DIALOGMOVIEPAYTYPE = 18;

  private static final int LAYOUT_FRAGMENTCHOOSECINEMA = 19;

  private static final int LAYOUT_FRAGMENTCINEMA = 20;

  private static final int LAYOUT_FRAGMENTCOMEINGSOON = 21;

  private static final int LAYOUT_FRAGMENTMINE = 22;

  private static final int LAYOUT_FRAGMENTMOVIE = 23;

  private static final int LAYOUT_FRAGMENTNOWPLAYING = 24;

  private static final int LAYOUT_FRAGMENTORDER = 25;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 26;

  private static final int LAYOUT_INCLUDEITEMDEFAULTCINEMA = 27;

  private static final int LAYOUT_INCLUDELISTITEMMOVIEORDER = 28;

  private static final int LAYOUT_ITEMAWAITPAYORDERLAYOUT = 29;

  private static final int LAYOUT_ITEMCHOOSECINEMA = 30;

  private static final int LAYOUT_ITEMCINEMALAYOUT = 31;

  private static final int LAYOUT_ITEMCOLLECTIONLAYOUT = 32;

  private static final int LAYOUT_ITEMNEWSLAYOUT = 33;

  private static final int LAYOUT_ITEMSEARCHCINEMALAYOUT = 34;

  private static final int LAYOUT_ITEMSEARCHFILMLAYOUT = 35;

  private static final int LAYOUT_ITEMWANTMOVIE = 36;

  private static final int LAYOUT_LISTITEMSEATAREAPRICE = 37;

  private static final int LAYOUT_LISTITEMSEATSELECTED = 38;

  private static final int LAYOUT_LISTITEMMOVIEGALLERY = 39;

  private static final int LAYOUT_LISTITEMSCHEDULEITEM = 40;

  private static final int LAYOUT_PAGERITEMSEATVIEW = 41;

  /**
   * Keyed by R.layout resource id, valued by the internal constants above; the initial capacity of
   * 41 equals the number of puts in the static block, so the arrays do not grow while being
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Filled during class initialisation, so the table is complete before any getDataBinder call
    // can read it; resource ids are large and not contiguous, which is why a sparse map is used
    // rather than an array indexed by id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_cinema, LAYOUT_ACTIVITYCHOOSECINEMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cinema_address, LAYOUT_ACTIVITYCINEMAADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cinema_details, LAYOUT_ACTIVITYCINEMADETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection_movie, LAYOUT_ACTIVITYCOLLECTIONMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_film_detail, LAYOUT_ACTIVITYFILMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_news, LAYOUT_ACTIVITYMINENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_move_main, LAYOUT_ACTIVITYMOVEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_confirm_order, LAYOUT_ACTIVITYMOVIECONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_order_detail, LAYOUT_ACTIVITYMOVIEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_search, LAYOUT_ACTIVITYMOVIESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_movie, LAYOUT_ACTIVITYORDERMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_cinemalist, LAYOUT_ACTIVITYSEARCHCINEMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_filmlist, LAYOUT_ACTIVITYSEARCHFILMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seat_selection, LAYOUT_ACTIVITYSEATSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stage_photo, LAYOUT_ACTIVITYSTAGEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_want_movie, LAYOUT_ACTIVITYWANTMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_movie_edit_phone, LAYOUT_DIALOGMOVIEEDITPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_movie_pay_type, LAYOUT_DIALOGMOVIEPAYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_cinema, LAYOUT_FRAGMENTCHOOSECINEMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cinema, LAYOUT_FRAGMENTCINEMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comeing_soon, LAYOUT_FRAGMENTCOMEINGSOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie, LAYOUT_FRAGMENTMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_playing, LAYOUT_FRAGMENTNOWPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_default_cinema, LAYOUT_INCLUDEITEMDEFAULTCINEMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_list_item_movie_order, LAYOUT_INCLUDELISTITEMMOVIEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_await_pay_order_layout, LAYOUT_ITEMAWAITPAYORDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_cinema, LAYOUT_ITEMCHOOSECINEMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cinema_layout, LAYOUT_ITEMCINEMALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_layout, LAYOUT_ITEMCOLLECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_layout, LAYOUT_ITEMNEWSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_cinema_layout, LAYOUT_ITEMSEARCHCINEMALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_film_layout, LAYOUT_ITEMSEARCHFILMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_want_movie, LAYOUT_ITEMWANTMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_seat_area_price, LAYOUT_LISTITEMSEATAREAPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_seat_selected, LAYOUT_LISTITEMSEATSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_movie_gallery, LAYOUT_LISTITEMMOVIEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_schedule_item, LAYOUT_LISTITEMSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_seat_view, LAYOUT_PAGERITEMSEATVIEW);
  }

  /**
   * Builds the binding object for a single root view in three steps: translate layoutId to the
   * internal number, require a tag on the view, then compare that tag with the one string each
   * layout accepts. Example: layoutId = R.layout.fragment_order gives 25, which selects case
   * LAYOUT_FRAGMENTORDER. A tag of "layout/fragment_order_0" then yields a new
   * FragmentOrderBindingImpl. A tag of "layout/fragment_mine_0" instead throws
   * IllegalArgumentException naming fragment_order and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any resource id not put in the static block comes back as 0, SparseIntArray's default value.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to read the view; for any other id the method goes straight to
    // return null, so the view is dereferenced only when the layout is recognised.
    if(localizedLayoutId > 0) {
      // The root view's tag is the only thing matched against the layout; the view's class and its
      // children are not inspected here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag gets its own RuntimeException with a generic message, separate from the
        // per-layout IllegalArgumentException used below for a tag that is present but does not
        // match.
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 41 has a case, and each case either returns or throws, so no
      // recognised layout falls out of this switch to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOOSECINEMA: {
          // Calling equals on the string literal requires an exact, case-sensitive match; a tag
          // from another layout, or a tag object that is not a String, gives false and leads to
          // the throw below.
          if ("layout/activity_choose_cinema_0".equals(tag)) {
            return new ActivityChooseCinemaBindingImpl(component, view);
          }
          // String concatenation calls toString on the tag, so the message shows what the view
          // actually carried next to the layout name that was expected.
          throw new IllegalArgumentException("The tag for activity_choose_cinema is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCINEMAADDRESS: {
          if ("layout/activity_cinema_address_0".equals(tag)) {
            return new ActivityCinemaAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cinema_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCINEMADETAILS: {
          if ("layout/activity_cinema_details_0".equals(tag)) {
            return new ActivityCinemaDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cinema_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONMOVIE: {
          if ("layout/activity_collection_movie_0".equals(tag)) {
            return new ActivityCollectionMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILMDETAIL: {
          if ("layout/activity_film_detail_0".equals(tag)) {
            return new ActivityFilmDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_film_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINENEWS: {
          if ("layout/activity_mine_news_0".equals(tag)) {
            return new ActivityMineNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVEMAIN: {
          if ("layout/activity_move_main_0".equals(tag)) {
            return new ActivityMoveMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_move_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVIECONFIRMORDER: {
          if ("layout/activity_movie_confirm_order_0".equals(tag)) {
            return new ActivityMovieConfirmOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVIEORDERDETAIL: {
          if ("layout/activity_movie_order_detail_0".equals(tag)) {
            return new ActivityMovieOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVIESEARCH: {
          if ("layout/activity_movie_search_0".equals(tag)) {
            return new ActivityMovieSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERMOVIE: {
          if ("layout/activity_order_movie_0".equals(tag)) {
            return new ActivityOrderMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCINEMALIST: {
          if ("layout/activity_search_cinemalist_0".equals(tag)) {
            return new ActivitySearchCinemalistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_cinemalist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFILMLIST: {
          if ("layout/activity_search_filmlist_0".equals(tag)) {
            return new ActivitySearchFilmlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_filmlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEATSELECTION: {
          if ("layout/activity_seat_selection_0".equals(tag)) {
            return new ActivitySeatSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_seat_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTAGEPHOTO: {
          if ("layout/activity_stage_photo_0".equals(tag)) {
            return new ActivityStagePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stage_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWANTMOVIE: {
          if ("layout/activity_want_movie_0".equals(tag)) {
            return new ActivityWantMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_want_movie is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same rule as activities and fragments: one literal tag per
        // layout, all starting with "layout/" and ending in "_0".
        case  LAYOUT_DIALOGMOVIEEDITPHONE: {
          if ("layout/dialog_movie_edit_phone_0".equals(tag)) {
            return new DialogMovieEditPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_movie_edit_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOVIEPAYTYPE: {
          if ("layout/dialog_movie_pay_type_0".equals(tag)) {
            return new DialogMoviePayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_movie_pay_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSECINEMA: {
          if ("layout/fragment_choose_cinema_0".equals(tag)) {
            return new FragmentChooseCinemaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_cinema is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCINEMA: {
          if ("layout/fragment_cinema_0".equals(tag)) {
            return new FragmentCinemaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cinema is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMEINGSOON: {
          if ("layout/fragment_comeing_soon_0".equals(tag)) {
            return new FragmentComeingSoonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comeing_soon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVIE: {
          if ("layout/fragment_movie_0".equals(tag)) {
            return new FragmentMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWPLAYING: {
          if ("layout/fragment_now_playing_0".equals(tag)) {
            return new FragmentNowPlayingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_playing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        // Layouts whose names start with include_ are matched exactly like full screens; each gets
        // its own binding from its own tagged root view.
        case  LAYOUT_INCLUDEITEMDEFAULTCINEMA: {
          if ("layout/include_item_default_cinema_0".equals(tag)) {
            return new IncludeItemDefaultCinemaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_default_cinema is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELISTITEMMOVIEORDER: {
          if ("layout/include_list_item_movie_order_0".equals(tag)) {
            return new IncludeListItemMovieOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_list_item_movie_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAWAITPAYORDERLAYOUT: {
          if ("layout/item_await_pay_order_layout_0".equals(tag)) {
            return new ItemAwaitPayOrderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_await_pay_order_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSECINEMA: {
          if ("layout/item_choose_cinema_0".equals(tag)) {
            return new ItemChooseCinemaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_cinema is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCINEMALAYOUT: {
          if ("layout/item_cinema_layout_0".equals(tag)) {
            return new ItemCinemaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cinema_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTIONLAYOUT: {
          if ("layout/item_collection_layout_0".equals(tag)) {
            return new ItemCollectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSLAYOUT: {
          if ("layout/item_news_layout_0".equals(tag)) {
            return new ItemNewsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHCINEMALAYOUT: {
          if ("layout/item_search_cinema_layout_0".equals(tag)) {
            return new ItemSearchCinemaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_cinema_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHFILMLAYOUT: {
          if ("layout/item_search_film_layout_0".equals(tag)) {
            return new ItemSearchFilmLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_film_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWANTMOVIE: {
          if ("layout/item_want_movie_0".equals(tag)) {
            return new ItemWantMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_want_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEATAREAPRICE: {
          if ("layout/list_item_seat_area_price_0".equals(tag)) {
            return new ListItemSeatAreaPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_seat_area_price is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEATSELECTED: {
          if ("layout/list_item_seat_selected_0".equals(tag)) {
            return new ListItemSeatSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_seat_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMOVIEGALLERY: {
          if ("layout/listitem_movie_gallery_0".equals(tag)) {
            return new ListitemMovieGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_movie_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSCHEDULEITEM: {
          if ("layout/listitem_schedule_item_0".equals(tag)) {
            return new ListitemScheduleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_schedule_item is invalid. Received: " + tag);
        }
        // Case 41, the highest internal number; a layout added later needs a new constant, a
        // lookup put, a case of this same shape and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_PAGERITEMSEATVIEW: {
          if ("layout/pager_item_seat_view_0".equals(tag)) {
            return new PagerItemSeatViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_seat_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
    // that this mapper has no binding for that id.
    return null;
  }

  /**
   * Overload taking several root views for one layout. It returns null for a null or empty array
   * and otherwise checks only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so an empty array cannot cause an index error and a
    // null array cannot cause a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; unknown ids skip the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A recognised layout whose first view carries no tag throws here, just as in the
        // single-view overload.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Every path that gets past the tag check, as well as every unknown layout id, ends here with
    // null.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id, returning 0 when the tag is null or
   * unknown. Example: "layout/fragment_mine_0" gives R.layout.fragment_mine, while
   * "layout/fragment_mine" without the "_0" gives 0, because keys must match exactly.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, so a null tag returns 0 without initialising InnerLayoutIdLookup
    // at all.
    if (tag == null) {
      return 0;
    }
    // The first access to layoutIdByTag initialises InnerLayoutIdLookup and runs its 41 puts;
    // later calls only read the map.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the value is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a variable id. For example, 2 gives "viewModel" and 0 gives "_all". Ids
   * outside 0 to 15 give null, which is SparseArray's default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading brNameById here is what first initialises InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.brNameById.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding new mapper instances, in the order they are added
   * below; the capacity of 5 matches the five adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Mapper of the data binding library's own baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the com.fenvemex.hsbb.common package; none of its layouts appear in this class's
    // tables, so it must be listed here to be reachable through this mapper's dependencies.
    result.add(new com.fenvemex.hsbb.common.DataBinderMapperImpl());
    // This and the next two lines add the mappers of the bindingcollectionadapter2 packages: the
    // base package, then its recyclerview and viewpager2 subpackages.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initialises a nested class on first use of its static field, so this table
   * is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Maps variable id to variable name; the static block fills ids 0 to 15, one name each.
     */
    static final SparseArray<String> brNameById = new SparseArray<String>(17);

    static {
      // Ids start at 0 and run without gaps, so each id from 0 to 15 resolves to exactly one name.
      brNameById.put(0, "_all");
      brNameById.put(1, "videoInfo");
      brNameById.put(2, "viewModel");
      brNameById.put(3, "news");
      brNameById.put(4, "adapter");
      brNameById.put(5, "mineViewModel");
      brNameById.put(6, "searchFilmViewModel");
      brNameById.put(7, "wantViewModel");
      brNameById.put(8, "collectionInfo");
      brNameById.put(9, "awaitPay");
      brNameById.put(10, "movieSearch");
      brNameById.put(11, "newsViewModel");
      brNameById.put(12, "filmImage");
      brNameById.put(13, "orderViewModel");
      brNameById.put(14, "collectionViewModel");
      brNameById.put(15, "searchCinemaViewModel");
    }
  }

  /**
   * Holder class for the tag-to-layout map, built lazily on the first getLayoutId call that has a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder's switch compares against, and values are
     * R.layout ids. With HashMap's default load factor of 0.75, a requested capacity of 41 becomes
     * a table of 64 buckets that holds up to 48 entries, so the 41 puts never force a resize.
     */
    static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(41);

    static {
      // Each key is "layout/" plus the layout file name plus "_0", the same literal its
      // getDataBinder case tests; the two copies must be changed together.
      layoutIdByTag.put("layout/activity_choose_cinema_0", R.layout.activity_choose_cinema);
      layoutIdByTag.put("layout/activity_cinema_address_0", R.layout.activity_cinema_address);
      layoutIdByTag.put("layout/activity_cinema_details_0", R.layout.activity_cinema_details);
      layoutIdByTag.put("layout/activity_collection_movie_0", R.layout.activity_collection_movie);
      layoutIdByTag.put("layout/activity_film_detail_0", R.layout.activity_film_detail);
      layoutIdByTag.put("layout/activity_mine_news_0", R.layout.activity_mine_news);
      layoutIdByTag.put("layout/activity_move_main_0", R.layout.activity_move_main);
      layoutIdByTag.put("layout/activity_movie_confirm_order_0", R.layout.activity_movie_confirm_order);
      layoutIdByTag.put("layout/activity_movie_order_detail_0", R.layout.activity_movie_order_detail);
      layoutIdByTag.put("layout/activity_movie_search_0", R.layout.activity_movie_search);
      layoutIdByTag.put("layout/activity_order_movie_0", R.layout.activity_order_movie);
      layoutIdByTag.put("layout/activity_search_cinemalist_0", R.layout.activity_search_cinemalist);
      layoutIdByTag.put("layout/activity_search_filmlist_0", R.layout.activity_search_filmlist);
      layoutIdByTag.put("layout/activity_seat_selection_0", R.layout.activity_seat_selection);
      layoutIdByTag.put("layout/activity_stage_photo_0", R.layout.activity_stage_photo);
      layoutIdByTag.put("layout/activity_want_movie_0", R.layout.activity_want_movie);
      layoutIdByTag.put("layout/dialog_movie_edit_phone_0", R.layout.dialog_movie_edit_phone);
      layoutIdByTag.put("layout/dialog_movie_pay_type_0", R.layout.dialog_movie_pay_type);
      layoutIdByTag.put("layout/fragment_choose_cinema_0", R.layout.fragment_choose_cinema);
      layoutIdByTag.put("layout/fragment_cinema_0", R.layout.fragment_cinema);
      layoutIdByTag.put("layout/fragment_comeing_soon_0", R.layout.fragment_comeing_soon);
      layoutIdByTag.put("layout/fragment_mine_0", R.layout.fragment_mine);
      layoutIdByTag.put("layout/fragment_movie_0", R.layout.fragment_movie);
      layoutIdByTag.put("layout/fragment_now_playing_0", R.layout.fragment_now_playing);
      layoutIdByTag.put("layout/fragment_order_0", R.layout.fragment_order);
      layoutIdByTag.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      layoutIdByTag.put("layout/include_item_default_cinema_0", R.layout.include_item_default_cinema);
      layoutIdByTag.put("layout/include_list_item_movie_order_0", R.layout.include_list_item_movie_order);
      layoutIdByTag.put("layout/item_await_pay_order_layout_0", R.layout.item_await_pay_order_layout);
      layoutIdByTag.put("layout/item_choose_cinema_0", R.layout.item_choose_cinema);
      layoutIdByTag.put("layout/item_cinema_layout_0", R.layout.item_cinema_layout);
      layoutIdByTag.put("layout/item_collection_layout_0", R.layout.item_collection_layout);
      layoutIdByTag.put("layout/item_news_layout_0", R.layout.item_news_layout);
      layoutIdByTag.put("layout/item_search_cinema_layout_0", R.layout.item_search_cinema_layout);
      layoutIdByTag.put("layout/item_search_film_layout_0", R.layout.item_search_film_layout);
      layoutIdByTag.put("layout/item_want_movie_0", R.layout.item_want_movie);
      layoutIdByTag.put("layout/list_item_seat_area_price_0", R.layout.list_item_seat_area_price);
      layoutIdByTag.put("layout/list_item_seat_selected_0", R.layout.list_item_seat_selected);
      layoutIdByTag.put("layout/listitem_movie_gallery_0", R.layout.listitem_movie_gallery);
      layoutIdByTag.put("layout/listitem_schedule_item_0", R.layout.listitem_schedule_item);
      // Last of the 41 entries, one for each LAYOUT_ constant and each put in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      layoutIdByTag.put("layout/pager_item_seat_view_0", R.layout.pager_item_seat_view);
    }
  }
}
