/*
 * Drives the community post screen: it collects picked photos, checks the title and body,
 * compresses and uploads the photos on a worker thread, then sends the post with the returned
 * image URLs. A second worker thread fakes upload progress through postProcess until uploadImages
 * is filled or uploadProcessIng is cleared. uploadImages keeps the upload result, so a retry after
 * a failed post skips straight to push. Each failure shows a toast and fires cancelPostProcess.
 */
package com.fenvemex.hsbb.views.community

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.CommunitySearchAddress
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.request.HSCMSBase
import com.fenvemex.hsbb.common.request.UploadFileRequest
import com.fenvemex.hsbb.common.request.cms.BitmapEntity
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.request.cms.Entity
import com.fenvemex.hsbb.common.utils.BitmapUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.movie.data.DataRepository
import com.fenvemex.hsbb.web.request.community.CommunityAddRequest
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PathUtils
import kotlin.concurrent.thread

class CommunityPublishViewModel(application: Application) : BaseViewModel<DataRepository>(application) {
    /**
     * Photos the user has chosen. They are uploaded in list order, and the first one sets
     * firstImageSize.
     */
    val phtotos: MutableList<Item> = mutableListOf()
    val phtotosChangeEvent: SingleLiveEvent<List<Item>> = SingleLiveEvent()
    var posting: Boolean = false
    val postProcess: SingleLiveEvent<Int> = SingleLiveEvent()
    val cancelPostProcess: SingleLiveEvent<Int> = SingleLiveEvent()
    /**
     * Keeps the fake-progress loop running. A finished or failed upload clears it, and so do push
     * and onDestroy.
     */
    var uploadProcessIng: Boolean = false
    val autoAddressEvent: SingleLiveEvent<CommunitySearchAddress> = SingleLiveEvent()
    var title: String? = null
    var content: String? = null
    var address: CommunitySearchAddress? = null
    /**
     * Semicolon-separated URLs returned by the upload. Once this is non-empty, checkAndCommit
     * skips re-uploading and the progress loop stops.
     */
    var uploadImages = ""
    /**
     * Width x height of the first photo after scaling and rotation, for example 1080x1440.
     */
    var firstImageSize = ""

    fun notifyPhotos() {
        phtotosChangeEvent.value = phtotos
    }

    fun deletePhoto(item: Item) {
        phtotos.remove(item)
        notifyPhotos()
    }

    /**
     * The checks run in the order photos, title, content, so only the first missing item is shown
     * in a toast. A field that is empty or only whitespace counts as blank.
     */
    fun checkAndCommit(title: String, content: String) {
        this.title = title
        this.content = content
        if (phtotos.isEmpty()) {
            showToast("请至少选择一张图片")
        } else if (title.isBlank()) {
            showToast("请输入标题")
        } else if (content.isBlank()) {
            showToast("请输入正文")
        } else {
            if (uploadImages.isEmpty()) {
                // 上传图片
                posting = true
                uploadProcessIng = true
                postProcess.value = 0
                // Upload and fake progress run at the same time. The progress thread stops once
                // uploadImages is set.
                thread {
                    uploadImages()
                }
                // 模拟进度条
                thread {
                    uploadProcess()
                }
            } else {
                // An earlier attempt already uploaded the images, so progress jumps to 90 and only
                // the post is sent.
                posting = true
                postProcess.value = 90
                push()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress loop thread after the screen goes away.
        uploadProcessIng = false
    }

    /**
     * 展示上传进度
     */
    private fun uploadProcess() {
        var i = 0

        // Each second adds 10 until the value reaches 90. It reports 10, 20 ... 90, then keeps
        // reporting 90 until the upload ends.
        while (uploadProcessIng) {
            Thread.sleep(1000)
            if (i < 90) {
                i += 10
            }
            // Checked again after the sleep, so a stop during the wait posts no stale value.
            if (uploadProcessIng) {
                // 图片已上传完成
                if (uploadImages.isNotEmpty()) {
                    break
                }
                // Uses postValue because this runs off the main thread.
                postProcess.postValue(i)
            }
        }
        uploadProcessIng = false
    }

    /**
     * 推送到服务端
     */
    private fun push() {
        uploadProcessIng = false
        // Turns "u1;u2;" into "u1,u2". Empty pieces are dropped, and a comma goes before each kept
        // piece after index 0.
        val images = uploadImages.split(";")
        val imagesStr = java.lang.StringBuffer()
        images.forEachIndexed { index: Int, s: String ->
            if (s.isNotEmpty()) {
                if (index > 0) {
                    imagesStr.append(",")
                }
                imagesStr.append(s)
            }
        }
        Log.d("TAG", "push: $imagesStr $firstImageSize")
        CommunityAddRequest.sendPostReq(getApplication<Application>(), imagesStr.toString(),
            title, content, HsRegionManager.getCacheCity(), address?.name, address?.address, firstImageSize,
            object : CMSRequestBase.CMSRequestListener<HSCMSBase> {
                override fun onReponseSuccess(response: HSCMSBase?) {
                    // Fills the bar, then finishes the screen two seconds later.
                    postProcess.value = 100
                    delayFinish(2)
                }

                override fun onReponseFailure(hscmsString: HSCMSBase) {
                    // Shows the server message unless the code is -1 or the message is empty. In
                    // those cases the generic network error text is shown instead.
                    if (hscmsString.resultCode != -1 && !TextUtils.isEmpty(hscmsString.resultMsg)) {
                        ToastUtils.showShort(hscmsString.resultMsg)
                    } else {
                        ToastUtils.showShort(ContextManager.getString(R.string.network_error))
                    }
                    cancelPostProcess.call()
                    posting = false
                }
            })
    }

    private fun delayFinish(second: Int) {
        thread {
            Thread.sleep((second * 1000).toLong())
            // Uses postValue because this runs on the delay thread.
            uiChange.finishEvent.postValue(null)
        }
    }

    private fun uploadImages() {
        val entitys: MutableList<Entity> = ArrayList()

        phtotos.forEachIndexed { index, item ->
            // 压缩
            val filePath = PathUtils.getPath(getApplication<Application>(), item.contentUri)
            val bitmapEntity = BitmapEntity()
            // The bitmap is scaled with bounds 1080 and 1920, then rotated by the degree that
            // BitmapUtil.readPictureDegree reads from the same file.
            val bitmap = BitmapUtil.equalRatioScale(filePath, 1080, 1920)
            val degree = BitmapUtil.readPictureDegree(filePath)
            val bitmap2 = BitmapUtil.rotateBitmap(bitmap, degree)
            bitmapEntity.mFile = bitmap2
            bitmapEntity.mFileName = ""
            entitys.add(bitmapEntity)
            if (index == 0) {
                firstImageSize = "${bitmap2.width}x${bitmap2.height}"
            }
        }

        // 上传图片
        upLoadFile(entitys)
    }

    private fun upLoadFile(fileEntities: List<Entity>) {
        UploadFileRequest(getApplication<Application>()).uploadFile(HSCMSString::class.java, fileEntities, object : CMSRequestBase.CMSRequestListener<HSCMSString> {
            override fun onReponseSuccess(hscmsString: HSCMSString) {
                val imageUrls = hscmsString.data
                // If data is empty, the post is cancelled as on failure.
                if (!StringUtils.isEmpty(imageUrls)) {
                    // Setting this also ends the progress loop and lets a later retry skip the
                    // upload.
                    uploadImages = imageUrls
                    uploadProcessIng = false
                    postProcess.value = 90
                    push()
                } else {
                    // Empty data counts as a failure. It gets the same cleanup as
                    // onReponseFailure, but always with the generic network message.
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error))
                    cancelPostProcess.call()
                    posting = false
                    uploadProcessIng = false
                }
            }

            override fun onReponseFailure(hscmsString: HSCMSString) {
                if (hscmsString.resultCode != -1 && !TextUtils.isEmpty(hscmsString.resultMsg)) {
                    ToastUtils.showShort(hscmsString.resultMsg)
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error))
                }
                // Same message rule as push's failure handler. It also clears uploadProcessIng
                // here, because push, which would otherwise clear it, is never reached.
                cancelPostProcess.call()
                posting = false
                uploadProcessIng = false
            }
        })
    }
}
