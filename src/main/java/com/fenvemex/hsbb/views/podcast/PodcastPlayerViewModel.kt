/*
 * Holds the flag shared with AlbumIconAnimManager.
 */
package com.fenvemex.hsbb.views.podcast

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.data.DataRepository

class PodcastPlayerViewModel(application: Application) : BaseViewModel<DataRepository>(application) {

    /**
     * The fragment posts true here when the title is tapped, and the disc animation manager
     * receives this LiveData.
     */
    val mPlayingNoStalled = MutableLiveData<Boolean>()
}
