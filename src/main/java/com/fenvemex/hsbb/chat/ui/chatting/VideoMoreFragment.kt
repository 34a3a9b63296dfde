/*
 * Shows a KsAdSDK content feed inside this fragment's layout. onCreateView inflates the layout,
 * builds a scene, loads a feed page through the SDK load manager into mKsFeedPage, then places
 * that page's fragment in the container.
 */
package com.fenvemex.hsbb.chat.ui.chatting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedPage
import com.kwad.sdk.api.KsScene
import com.fenvemex.hsbb.chat.R
import com.fenvemex.hsbb.common.base.HSBaseFragment

class VideoMoreFragment : HSBaseFragment() {
    /**
     * Null until initContentPage runs; showContentPage dereferences it with !!, so it throws if
     * reached before loading or if the SDK returns null.
     */
    private var mKsFeedPage: KsFeedPage? = null

    private fun initContentPage() {
        // The scene carries only this fixed id; no other builder options are set.
        val scene = KsScene.Builder(5528000007L)
            .build()
        mKsFeedPage = KsAdSDK.getLoadManager().loadFeedPage(scene)
    }

    private fun showContentPage() {
        // Does nothing when detached; the feed goes into R.id.container through this fragment's
        // child fragment manager.
        activity?.run {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, mKsFeedPage!!.fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in the base fragment's view field
        view = inflater.inflate(R.layout.fragment_video_more, container, false)

        imitateStatusBar()

        // Must run before showContentPage, which needs mKsFeedPage already set.
        initContentPage()
        showContentPage()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
