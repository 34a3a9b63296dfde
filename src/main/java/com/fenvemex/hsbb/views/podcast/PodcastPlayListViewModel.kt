/*
 * View model for the playlist; it adds nothing to BottomPodcastViewModel.
 */
package com.fenvemex.hsbb.views.podcast

import android.app.Application

class PodcastPlayListViewModel(application: Application) : BottomPodcastViewModel(application) {

}
