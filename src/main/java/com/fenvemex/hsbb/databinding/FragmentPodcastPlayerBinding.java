/*
 * Exposes the six views of the fragment_podcast_player layout (three ImageViews and three
 * TextViews) as public final fields, and offers static factories that inflate or bind that layout.
 * Each factory without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component. Those twins call ViewDataBinding with the fixed layout id.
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

public abstract class FragmentPodcastPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPodcastAlbum;

  @NonNull
  public final ImageView ivPodcastRoundBlack;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSongName;

  /**
   * Called by the concrete binding with views it has already found in the layout. _localFieldCount
   * is the number of observable fields the subclass tracks.
   */
  protected FragmentPodcastPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivPodcastAlbum, ImageView ivPodcastRoundBlack, TextView tvNick, TextView tvPlayCount, TextView tvSongName) {
    // The fields are final and set once here, so the same views stay attached to this binding for
    // its whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivPodcastAlbum = ivPodcastAlbum;
    this.ivPodcastRoundBlack = ivPodcastRoundBlack;
    this.tvNick = tvNick;
    this.tvPlayCount = tvPlayCount;
    this.tvSongName = tvSongName;
  }

  @NonNull
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; when it is not, root still
    // supplies layout params.
    return ViewDataBinding.<FragmentPodcastPlayerBinding>inflateInternal(inflater, R.layout.fragment_podcast_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no layout params from a container and is not attached.
    return ViewDataBinding.<FragmentPodcastPlayerBinding>inflateInternal(inflater, R.layout.fragment_podcast_player, null, false, component);
  }

  public static FragmentPodcastPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that is already inflated; the layout id tells the library
    // which binding to create, and the cast narrows its general return type.
    return (FragmentPodcastPlayerBinding)bind(component, view, R.layout.fragment_podcast_player);
  }
}
