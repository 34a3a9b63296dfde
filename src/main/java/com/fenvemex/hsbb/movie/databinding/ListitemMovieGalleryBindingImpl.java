/*
 * Concrete binding for the gallery item. It maps the RelativeLayout root and the poster ImageView,
 * then hands the Film's poster string to the image ViewAdapter. mDirtyFlags uses bit 0x1 when the
 * Film is replaced and bit 0x2 for a full invalidation. Both pass the same 0x3 check, so either
 * one leads to a poster reload. Nothing observable is registered, so changes inside a Film are not
 * picked up until setFilmImage or invalidateAll is called again.
 */
package com.fenvemex.hsbb.movie.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvemex.hsbb.movie.BR;

public class ListitemMovieGalleryBindingImpl extends ListitemMovieGalleryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ListitemMovieGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 2 holds the root at index 0 and the ImageView at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListitemMovieGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      );
    this.mDirtyFlags = 0xffffffffffffffffL;
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.movieGalleryItemImage.setTag(null);
    setRootTag(root);
    // invalidateAll narrows the all-ones start value to 0x2, so the first pass loads the poster.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x2 is the full-invalidation bit. It triggers the same reload as a new Film.
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.filmImage is recognised. Other ids return false.
      if (BR.filmImage == variableId) {
        setFilmImage((com.fenvemex.hsbb.movie.bean.Film) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  public void setFilmImage(@Nullable com.fenvemex.hsbb.movie.bean.Film filmImage) {
    this.filmImage = filmImage;
    synchronized(this) {
      // Setting 0x1 together with requestRebind makes the poster reload on the next binding pass,
      // not at once.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.filmImage);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot is taken and cleared under the lock, so a setFilmImage during binding
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String filmImageGetPoster = null;
    com.fenvemex.hsbb.movie.bean.Film filmImage = this.filmImage;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null Film leaves the poster string null, and null is what goes to the adapter.
        if (filmImage != null) {

            filmImageGetPoster = filmImage.getPoster();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The poster string is passed as read, together with the fixed false and 0 arguments.
      com.fenvemex.hsbb.common.binding.viewadapter.image.ViewAdapter.setImageUri(this.movieGalleryItemImage, filmImageGetPoster, false, 0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): filmImage
      flag 1 (0x2L): null
    flag mapping end*/
}
