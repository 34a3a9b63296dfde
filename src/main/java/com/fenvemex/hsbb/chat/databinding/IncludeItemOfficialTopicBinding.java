/*
 * Typed handle to include_item_official_topic, holding five views and one ChatNewsListResult
 * variable. The concrete subclass implements setChatNewsListResult, while getChatNewsListResult
 * only reads the protected field. The static methods inflate the layout or bind an existing root
 * through the data binding runtime and return the result as this type.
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
import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.common.entity.ChatNewsListResult;

/**
 * Binding for the include_item_official_topic layout. Each field is a view from that layout.
 */
public abstract class IncludeItemOfficialTopicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView topicTime;

  @NonNull
  public final TextView txtTopicZan;

  /**
   * Stays null until a subclass assigns it; the getter returns it as is.
   */
  @Nullable
  protected ChatNewsListResult chatNewsListResult;

  /**
   * The fields are final, so each one always refers to a view from this one inflation.
   */
  protected IncludeItemOfficialTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutTop, ImageView topImage, TextView topTitle, TextView topicTime, TextView txtTopicZan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.topImage = topImage;
    this.topTitle = topTitle;
    this.topicTime = topicTime;
    this.txtTopicZan = txtTopicZan;
  }

  /**
   * Implemented by the concrete binding; null is an accepted value.
   */
  public abstract void setChatNewsListResult(@Nullable ChatNewsListResult ChatNewsListResult);

  @Nullable
  public ChatNewsListResult getChatNewsListResult() {
    return chatNewsListResult;
  }

  @NonNull
  public static IncludeItemOfficialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeItemOfficialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root,
    // following LayoutInflater's rules.
    return ViewDataBinding.<IncludeItemOfficialTopicBinding>inflateInternal(inflater, R.layout.include_item_official_topic, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeItemOfficialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it routes through the four-argument form with null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeItemOfficialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and the caller must
    // place it.
    return ViewDataBinding.<IncludeItemOfficialTopicBinding>inflateInternal(inflater, R.layout.include_item_official_topic, null, false, component);
  }

  public static IncludeItemOfficialTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeItemOfficialTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or fetches the binding for a view that must be the root of this layout, then casts it
    // to this type.
    return (IncludeItemOfficialTopicBinding)bind(component, view, R.layout.include_item_official_topic);
  }
}
