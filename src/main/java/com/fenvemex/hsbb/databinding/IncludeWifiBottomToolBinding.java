/*
 * Abstract binding for the include_wifi_bottom_tool layout. It exposes three tool entries, each
 * with a container, an image and a label, plus the container holding them, as final fields. No
 * bindable variable is declared, so callers set listeners and content on these views directly. The
 * static inflate and bind factories pass this layout's id to ViewDataBinding, which creates the
 * concrete binding. Overloads without a component use DataBindingUtil's default.
 */
package com.fenvemex.hsbb.databinding;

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

import com.fenvemex.hsbb.R;

public abstract class IncludeWifiBottomToolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icnTestDiagnose;

  @NonNull
  public final LinearLayout layoutDiagnose;

  @NonNull
  public final LinearLayout layoutGame;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final LinearLayout lineWifiTools;

  @NonNull
  public final ImageView sdwGame;

  @NonNull
  public final ImageView sdwScan;

  @NonNull
  public final TextView txtDiagnose;

  @NonNull
  public final TextView txtGame;

  @NonNull
  public final TextView txtScan;

  /**
   * Receives the ten views already resolved by the subclass. Each field is assigned once and stays
   * fixed for the binding's lifetime.
   */
  protected IncludeWifiBottomToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icnTestDiagnose, LinearLayout layoutDiagnose, LinearLayout layoutGame,
      LinearLayout layoutScan, LinearLayout lineWifiTools, ImageView sdwGame, ImageView sdwScan,
      TextView txtDiagnose, TextView txtGame, TextView txtScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icnTestDiagnose = icnTestDiagnose;
    this.layoutDiagnose = layoutDiagnose;
    this.layoutGame = layoutGame;
    this.layoutScan = layoutScan;
    this.lineWifiTools = lineWifiTools;
    this.sdwGame = sdwGame;
    this.sdwScan = sdwScan;
    this.txtDiagnose = txtDiagnose;
    this.txtGame = txtGame;
    this.txtScan = txtScan;
  }

  @NonNull
  public static IncludeWifiBottomToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so a component installed on DataBindingUtil applies here as
    // well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeWifiBottomToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what is inflated and which binding class the base builds. When
    // attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<IncludeWifiBottomToolBinding>inflateInternal(inflater, R.layout.include_wifi_bottom_tool, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeWifiBottomToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeWifiBottomToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<IncludeWifiBottomToolBinding>inflateInternal(inflater, R.layout.include_wifi_bottom_tool, null, false, component);
  }

  @NonNull
  public static IncludeWifiBottomToolBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeWifiBottomToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the base resolves the binding from the
    // layout id before the cast.
    return (IncludeWifiBottomToolBinding)bind(component, view, R.layout.include_wifi_bottom_tool);
  }
}
