package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates (the data-binding compiler generates it for
 * the app). It names the app module's mapper, which lists the other modules' mappers, and names
 * those too, so that each module's layouts bind as soon as its mapper is in the build:
 * MergedDataBinderMapper loads a mapper named this way when a lookup first misses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.fenvemex.hsbb.DataBinderMapperImpl");
    addMapper("androidx.databinding.library.baseAdapters.DataBinderMapperImpl");
    addMapper("com.fenvemex.hsbb.chat.DataBinderMapperImpl");
    addMapper("com.fenvemex.hsbb.common.DataBinderMapperImpl");
    addMapper("com.fenvemex.hsbb.movie.DataBinderMapperImpl");
    addMapper("me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl");
    addMapper("me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl");
    addMapper("me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl");
  }
}
