/*
 * Shows a grid of stage photos from a list of image strings passed in the launching Intent, under
 * a back-title bar.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.content.Context;
import android.content.Intent;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.databinding.ActivityStagePhotoBinding;
import com.fenvemex.hsbb.movie.ui.movie.adapter.StagePhotoAdapter;

import java.util.ArrayList;

public class StagePhotoActivity extends HSActivity<ActivityStagePhotoBinding, BaseViewModel> {
    private StagePhotoAdapter adapter;
    private ArrayList<String> list;

    /**
     * Callers open the screen through this method, so the images travel under the "datas" extra
     * that initData reads back.
     */
    public static void start(Context context, ArrayList<String> images) {
        Intent intent = new Intent(context, StagePhotoActivity.class);
        intent.putStringArrayListExtra("datas", images);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stage_photo;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        setCommonBackTitle(binding.inclueTitleLayout, 0, "剧照");
        // Reads the list under the same "datas" key that start writes; without that extra the list
        // is null.
        list = getIntent().getStringArrayListExtra("datas");
        adapter = new StagePhotoAdapter(StagePhotoActivity.this);
        binding.grid.setAdapter(adapter);
        adapter.updateList(list);
    }
}
