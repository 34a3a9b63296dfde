/*
 * Lets the user write a community post with a title, body text, picked photos and an address, then
 * shows an upload progress overlay while the view model posts it. initData sets up the horizontal
 * photo strip and the publish button, and initViewObservable subscribes to the view model's
 * LiveData. The adapter reports add and delete taps through its listener interface. An add tap
 * asks for permissions, then opens the Matisse picker, and the picker's result replaces
 * viewModel.phtotos. The view model then pushes the list back through phtotosChangeEvent into
 * adapter.resetData. Progress values drive the overlay, and back presses are ignored while
 * viewModel.posting is true.
 */
package com.fenvemex.hsbb.views.community

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.PermissionUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.CommunitySearchAddress
import com.fenvemex.hsbb.common.base.HSActivity
import com.fenvemex.hsbb.databinding.ActivityCommunityPublishBinding
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.Item
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration

import kotlinx.android.synthetic.main.activity_community_publish.*

class CommunityPublishActivity :
    HSActivity<ActivityCommunityPublishBinding, CommunityPublishViewModel>(),
    CommunityPublishPicAdapter.CommunityPublishPicAdapterListener {

    // Created on first use, when initData attaches it to the list. setMax(MAX_PIC) makes the
    // adapter stop showing the add tile once nine photos are chosen.
    private val adapter: CommunityPublishPicAdapter by lazy {
        CommunityPublishPicAdapter(this, this).apply { setMax(MAX_PIC) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_community_publish
    }

    override fun initVariableId(): Int {
        return 2
    }

    companion object {
        const val GET_ADDRESS_CODE = 1
        const val GET_ALBUM_CODE = 2
        const val MAX_PIC = 9
    }

    // Any result other than RESULT_OK, such as the user backing out of the picker, is ignored, so
    // the current photos and address stay as they are.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            GET_ADDRESS_CODE -> {
                setAddress(data?.getParcelableExtra<CommunitySearchAddress>("data"))
            }
            GET_ALBUM_CODE -> {
                // Clearing before addAll makes the picker's selection replace the list instead of
                // adding to it. This works because openAlbum opens the picker with the current
                // photos already selected.
                viewModel.phtotos.clear()
                viewModel.phtotos.addAll(Matisse.obtainOriginResult(data))
                viewModel.notifyPhotos()
            }
        }
    }

    // A null address, for example when the "data" extra is missing, leaves the existing address
    // unchanged.
    private fun setAddress(address: CommunitySearchAddress?) {
        if (address != null) {
            viewModel?.address = address
        }
    }

    override fun initData() {
        super.initData()
        common_back.setOnClickListener { onBackPressed() }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_item.layoutManager = layoutManager
        val spacing = resources.getDimensionPixelSize(R.dimen.media_sort_grid_space)
        rv_item.addItemDecoration(SpacesItemDecoration(spacing, 0, 0, 0))
        rv_item.adapter = adapter
        // Pushes the current photo list once, so the strip is filled, and shows the add tile,
        // before the user has picked anything.
        viewModel.notifyPhotos()
        circleProgressView.setCap(Paint.Cap.ROUND)
        circleProgressView.setStartAngle(0)
        circleProgressView.setProgress(75F, false)
        tv_publish.setOnClickListener {
            checkAndCommit()
        }
    }

    private fun checkAndCommit() {
        //隐藏键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(tv_publish.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Passes the raw title and body text to the view model, which does the checking and the
        // upload.
        viewModel.checkAndCommit(et_title.text.toString(), et_content.text.toString())
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.phtotosChangeEvent.observe(this, Observer {
            adapter.resetData(it)
        })
        viewModel.postProcess.observe(this, Observer {
            // Only a value of exactly 100 switches to the success state, with the check icon and
            // no percentage. Any other value, such as 42, shows "42%" and sets the ring to 42.
            if (it != null && it == 100) {
                setPostProcessFinish()
            } else {
                setPostProcess(it)
            }
        })
        viewModel.cancelPostProcess.observe(this, Observer {
            cancelPost()
        })
        viewModel.autoAddressEvent.observe(this, Observer {
            setAutoAddress(it)
        })
    }

    // An automatically found address is applied only while none is set, so an address the user
    // picked on the address screen is never overwritten.
    private fun setAutoAddress(address: CommunitySearchAddress?) {
        if (viewModel.address == null) {
            setAddress(address)
        }
    }

    private fun cancelPost() {
        binding?.loading?.visibility = View.GONE
    }

    // Shows the overlay in its uploading state: the check icon is hidden, the percentage group is
    // visible, and the ring and text follow the process value.
    private fun setPostProcess(process: Int) {
        binding?.loading?.apply {
            visibility = View.VISIBLE
            // consumes clicks so they don't reach the views below the overlay
            setOnClickListener {
                if (it.visibility == View.VISIBLE) {

                }
            }
        }
        binding?.tvTip?.text = "当前网络良好，请耐心等待"
        binding?.ivOk?.visibility = View.INVISIBLE
        binding?.upladingGroup?.visibility = View.VISIBLE
        binding?.circleProgressView?.setProgress(process.toFloat(), false)
        binding?.tvProcess?.text = "$process%"
    }

    private fun setPostProcessFinish() {
        binding?.loading?.apply {
            visibility = View.VISIBLE
            // consumes clicks so they don't reach the views below the overlay
            setOnClickListener {
                if (it.visibility == View.VISIBLE) {

                }
            }
        }
        binding?.tvTip?.text = "上传成功，即将跳转"
        binding?.ivOk?.visibility = View.VISIBLE
        binding?.upladingGroup?.visibility = View.GONE
        binding?.circleProgressView?.setProgress(100f, false)
    }

    // Passes the current phtotos as the preselected items. The selection comes back in
    // onActivityResult under GET_ALBUM_CODE, and only JPEG and PNG files can be chosen.
    private fun openAlbum() {
        Matisse.from(this)
            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
            .theme(R.style.Matisse_Dracula)
            .countable(true)
            .captureStrategy(CaptureStrategy(true, "com.fenvemex.hsbb.fileprovider"))
            .capture(true)
            .maxSelectable(9)
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .imageEngine(GlideEngine())
            .autoHideToolbarOnSingleTap(true)
            .forResult(GET_ALBUM_CODE, viewModel?.phtotos!!)
    }

    override fun requestAddPic() {
        Log.d("TAG", "requestAddPic: ")
        // Asks for both the storage and camera permission groups, because the picker can also take
        // a photo. If either is denied, a toast is shown and the picker is not opened.
        PermissionUtils.permission("STORAGE", "CAMERA").callback(object : PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: MutableList<String>) {
                openAlbum()
            }

            override fun onDenied(
                permissionsDeniedForever: MutableList<String>,
                permissionsDenied: MutableList<String>
            ) {
                Toast.makeText(this@CommunityPublishActivity, "请先开启拍照权限才能使用该功能", Toast.LENGTH_SHORT).show()
            }
        }).request()
    }

    override fun deletePic(item: Item) {
        Log.d("TAG", "deletePic: ")
        viewModel.deletePhoto(item)
    }

    // While an upload is running, back presses are swallowed so the screen stays open until the
    // view model clears posting.
    override fun onBackPressed() {
        if (viewModel.posting) {
            return
        }
        super.onBackPressed()
    }
}
