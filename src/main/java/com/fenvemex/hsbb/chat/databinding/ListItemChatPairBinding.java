/*
 * Typed handle to list_item_chat_pair that exposes nine views of the card. It declares no
 * variables, so any code that fills these views does so through the fields. The static methods
 * inflate the layout under an optional parent or bind a view that is already its root. Both paths
 * pass the layout id to the data binding runtime.
 */
package com.fenvemex.hsbb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.chat.R;

/**
 * Binding for the list_item_chat_pair layout: one matched partner's card.
 */
public abstract class ListItemChatPairBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgChatDialogue;

  @NonNull
  public final ImageView imgChatPairPhoto;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final LinearLayout layoutPairMsg;

  @NonNull
  public final RelativeLayout rlPairTop;

  @NonNull
  public final TextView txtChatPairName;

  @NonNull
  public final TextView txtPairReason;

  @NonNull
  public final TextView txtSimilarity;

  @NonNull
  public final TextView txtSynopsis;

  /**
   * The views arrive in alphabetical order of their field names; the subclass takes each one from
   * its own slot of the mapped array.
   */
  protected ListItemChatPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgChatDialogue, ImageView imgChatPairPhoto, ImageView imgSex,
      LinearLayout layoutPairMsg, RelativeLayout rlPairTop, TextView txtChatPairName,
      TextView txtPairReason, TextView txtSimilarity, TextView txtSynopsis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChatDialogue = imgChatDialogue;
    this.imgChatPairPhoto = imgChatPairPhoto;
    this.imgSex = imgSex;
    this.layoutPairMsg = layoutPairMsg;
    this.rlPairTop = rlPairTop;
    this.txtChatPairName = txtChatPairName;
    this.txtPairReason = txtPairReason;
    this.txtSimilarity = txtSimilarity;
    this.txtSynopsis = txtSynopsis;
  }

  @NonNull
  public static ListItemChatPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root, as
    // LayoutInflater does.
    return ViewDataBinding.<ListItemChatPairBinding>inflateInternal(inflater, R.layout.list_item_chat_pair, root, attachToRoot, component);
  }

  public static ListItemChatPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatPairBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_item_chat_pair inflation for the runtime to build this
    // binding.
    return (ListItemChatPairBinding)bind(component, view, R.layout.list_item_chat_pair);
  }
}
