/*
 * View model for the game-center screen; it only passes the Application to BaseViewModel.
 */
package com.fenvemex.hsbb.views.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fenvemex.hsbb.common.base.BaseViewModel;

public class NestGameViewModel extends BaseViewModel {
    public NestGameViewModel(@NonNull Application application) {
        super(application);
    }
}
