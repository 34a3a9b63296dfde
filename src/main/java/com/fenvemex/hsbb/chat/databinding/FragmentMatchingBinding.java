/*
 * Declares the matching page's views, from the card pager and no-match block to the chat-screen
 * label and the match button, plus the MatchingFragmentViewModel slot. A fragment gets an instance
 * from inflate or bind, both of which go through ViewDataBinding with R.layout.fragment_matching.
 * It then calls setViewModel so the subclass can wire up the click commands. The constructor's
 * parameter order matches the order in which the subclass passes the views.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.ui.chatting.MatchingFragmentViewModel;

/**
 * Binding for the fragment_matching layout: the matching page's cards, its no-match state and
 * its buttons.
 */
public abstract class FragmentMatchingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMatching;

  @NonNull
  public final ImageView imgUnmatched;

  @NonNull
  public final LinearLayout layoutNoMatch;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layoutTopView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView txtChatScreen;

  @NonNull
  public final TextView txtPairPos;

  @NonNull
  public final ViewPager vpCard;

  /**
   * Null until setViewModel is called; while it is null, the subclass leaves the click handlers
   * unset.
   */
  @Nullable
  protected MatchingFragmentViewModel viewModel;

  /**
   * Stores the eight references the subclass took from its bindings array. _localFieldCount is how
   * many observed objects the subclass tracks.
   */
  protected FragmentMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMatching, ImageView imgUnmatched, LinearLayout layoutNoMatch, View layoutTopView,
      TextView textContent, TextView txtChatScreen, TextView txtPairPos, ViewPager vpCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMatching = btnMatching;
    this.imgUnmatched = imgUnmatched;
    this.layoutNoMatch = layoutNoMatch;
    this.layoutTopView = layoutTopView;
    this.textContent = textContent;
    this.txtChatScreen = txtChatScreen;
    this.txtPairPos = txtPairPos;
    this.vpCard = vpCard;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MatchingFragmentViewModel viewModel);

  @Nullable
  public MatchingFragmentViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_matching and returns its binding; attachToRoot decides whether the new
    // root is added to root.
    return ViewDataBinding.<FragmentMatchingBinding>inflateInternal(inflater, R.layout.fragment_matching, root, attachToRoot, component);
  }

  public static FragmentMatchingBinding bind(@NonNull View view) {
    // Attaches to a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_matching.
    return (FragmentMatchingBinding)bind(component, view, R.layout.fragment_matching);
  }
}
