/*
 * Stand-in for the data-binding mapper of BindingCollectionAdapter's viewpager2 module
 * (me.tatarka.bindingcollectionadapter2:bindingcollectionadapter-viewpager2 is not served).
 * That module has no layouts of its own, so its generated mapper knows none: every lookup
 * answers "unknown", as the generated one does.
 */
package me.tatarka.bindingcollectionadapter2.viewpager2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
