/*
 * Shows the saved cinemas as a vertical list and lets the user open one or remove it. initData
 * builds the list and its adapter, then asks CollectionMovieVM to load the saved cinemas. Results
 * come back through the collectionList observable watched in initViewObservable, which switches
 * between the list and an empty placeholder. A long press confirms and then asks the view model to
 * delete the cinema. After a successful delete the view model reloads the list, so the same
 * observer redraws it.
 */
package com.fenvemex.hsbb.movie.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.databinding.ActivityCollectionMovieBinding;
import com.fenvemex.hsbb.movie.databinding.ItemCollectionLayoutBinding;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaMovieDetailActivity;

import java.util.ArrayList;

public class CollectionMovieActivity extends HSActivity<ActivityCollectionMovieBinding,CollectionMovieVM> {
    /**
     * Created once in initData and given new rows only by the collectionList observer; each row
     * binds a Cinema to the collectionInfo variable of item_collection_layout.
     */
    private SimpleBindingAdapter<Cinema> collectionAdapter;

    @Override
    public int initVariableId() {
        return BR.collectionViewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collection_movie;
    }

    @Override
    public void initData() {
        super.initData();
        setCommonBackTitle(binding.includeTitleLayout,0,ContextManager.getString(R.string.txt_collection));
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.collRecycler.setLayoutManager(layoutManager);
        collectionAdapter = new SimpleBindingAdapter<>(this, R.layout.item_collection_layout, BR.collectionInfo,
                new SimpleBindingAdapter.ItemViewClick<Cinema>() {
            @Override
            public View getClickView(ViewDataBinding binding) {
                // Clicks and long presses are attached to the itemCollectionLayout view of each
                // row.
                return ((ItemCollectionLayoutBinding) binding).itemCollectionLayout;
            }

            @Override
            public void onViewClick(int position, Cinema cinema) {
                Bundle args = new Bundle();
                // The detail screen receives the whole Cinema as a Parcelable under the shared
                // BUNDLE key, not just its id.
                args.putParcelable(BaseViewModel.ParameterField.BUNDLE,cinema);
                startActivity(CinemaMovieDetailActivity.class,args);
            }
            @Override
            public void onLongClick(int position, final Cinema cinema) {
                // The array holds the message, the confirm label and the cancel label, in that
                // order; removal happens only from the positive button.
                SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.txt_remove_cinema),
                        getString(R.string.button_confirm), getString(R.string.button_cancel)});
                dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                    @Override
                    public void onPositive() {
                        // Deletes by cinema id with the fixed type 2; the list on screen is not
                        // touched here but is redrawn when the view model reloads after a
                        // successful delete.
                        viewModel.getRemoveCinema(cinema.getCinemaId(),2);
                    }

                    @Override
                    public void onNegative() {}
                });
                dialog.show(getSupportFragmentManager(), CollectionMovieActivity.class.getSimpleName());
            }
        });
        binding.collRecycler.setAdapter(collectionAdapter);
        // Starts the first load; the list stays empty until the view model publishes
        // collectionList.
        viewModel.getCinemaCollectionList();
    }

    @Override
    public CollectionMovieVM initViewModel() {
        // Built through the shared AppViewModelFactory so the view model gets its DataRepository;
        // ViewModelProviders keeps one instance per activity across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(CollectionMovieVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.collectionList.observe(this, new Observer<ArrayList<Cinema>>() {
            @Override
            public void onChanged(ArrayList<Cinema> cinemas) {
                // Null and empty lists both take the else branch; the view model publishes null
                // when the server result is not usable, so that case shows the placeholder image
                // and text.
                if (ObjectUtils.isNotEmpty(cinemas)){
                    binding.collRecycler.setVisibility(View.VISIBLE);
                    binding.imgNoCollection.setVisibility(View.GONE);
                    binding.txtNoCollection.setVisibility(View.GONE);
                    collectionAdapter.onItemDatasChanged(cinemas);
                }else {
                    // Only visibility changes here; the adapter keeps whatever rows it last
                    // received.
                    binding.collRecycler.setVisibility(View.GONE);
                    binding.imgNoCollection.setVisibility(View.VISIBLE);
                    binding.txtNoCollection.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
