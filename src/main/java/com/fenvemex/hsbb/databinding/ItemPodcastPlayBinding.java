/*
 * Holds the seven views of the item_podcast_play layout (two ImageViews and five TextViews) as
 * public final fields, with static inflate and bind factories keyed to that layout id. Overloads
 * without a component use DataBindingUtil's default component. They pass through to deprecated
 * ones that call ViewDataBinding.
 */
package com.fenvemex.hsbb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenvemex.hsbb.R;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemPodcastPlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView falgNoMore;

  @NonNull
  public final ImageView ivAlbum;

  /**
   * ivLength, ivName and ivPlayCount are TextViews despite their prefix, so they take text, not
   * images.
   */
  @NonNull
  public final TextView ivLength;

  @NonNull
  public final TextView ivName;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView ivPlayCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are alphabetical by field name. Several share the TextView type, so a wrong order
   * still compiles and binds the wrong view.
   */
  protected ItemPodcastPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView falgNoMore, ImageView ivAlbum, TextView ivLength, TextView ivName, ImageView ivPlay, TextView ivPlayCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.falgNoMore = falgNoMore;
    this.ivAlbum = ivAlbum;
    this.ivLength = ivLength;
    this.ivName = ivName;
    this.ivPlay = ivPlay;
    this.ivPlayCount = ivPlayCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPodcastPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPodcastPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPodcastPlayBinding>inflateInternal(inflater, R.layout.item_podcast_play, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPodcastPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPodcastPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless, unattached inflation; the caller adds the root view to a container itself.
    return ViewDataBinding.<ItemPodcastPlayBinding>inflateInternal(inflater, R.layout.item_podcast_play, null, false, component);
  }

  public static ItemPodcastPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPodcastPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing item_podcast_play view; the cast narrows the library's general result.
    return (ItemPodcastPlayBinding)bind(component, view, R.layout.item_podcast_play);
  }
}
