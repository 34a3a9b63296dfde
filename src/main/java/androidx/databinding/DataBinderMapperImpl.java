package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates (the data-binding compiler generates it for
 * the app). It names the app module's mapper, which lists the other modules' mappers, and names
 * those too, so that each module's layouts bind as soon as its mapper is in the build:
 * MergedDataBinderMapper takes each module by its package and loads that package's
 * DataBinderMapperImpl when a lookup first misses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.fenvemex.hsbb");
    addMapper("androidx.databinding.library.baseAdapters");
    addMapper("com.fenvemex.hsbb.chat");
    addMapper("com.fenvemex.hsbb.common");
    addMapper("com.fenvemex.hsbb.movie");
    addMapper("me.tatarka.bindingcollectionadapter2");
    addMapper("me.tatarka.bindingcollectionadapter2.recyclerview");
    addMapper("me.tatarka.bindingcollectionadapter2.viewpager2");
  }
}
