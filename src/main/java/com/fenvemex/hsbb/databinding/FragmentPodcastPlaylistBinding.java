/*
 * Wraps the RecyclerView and SmartRefreshLayout of the fragment_podcast_playlist layout in a
 * binding with static inflate and bind factories. The non-deprecated inflate variants and
 * bind(View) supply DataBindingUtil's default component. They delegate to the deprecated
 * overloads, which pass the fixed layout id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;

public abstract class FragmentPodcastPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Both views are assigned once from views the subclass looked up, and because they are final the
   * same views stay bound for the binding's life.
   */
  protected FragmentPodcastPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycle, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycle = recycle;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true; otherwise root serves only for
    // layout params.
    return ViewDataBinding.<FragmentPodcastPlaylistBinding>inflateInternal(inflater, R.layout.fragment_podcast_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent to supply layout params.
    return ViewDataBinding.<FragmentPodcastPlaylistBinding>inflateInternal(inflater, R.layout.fragment_podcast_playlist, null, false, component);
  }

  public static FragmentPodcastPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    // Used for a view inflated elsewhere; the library builds the binding from the layout id, and
    // the cast narrows its result.
    return (FragmentPodcastPlaylistBinding)bind(component, view, R.layout.fragment_podcast_playlist);
  }
}
