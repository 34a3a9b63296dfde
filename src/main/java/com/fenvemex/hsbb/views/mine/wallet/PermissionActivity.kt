/*
 * Shows a list of five permission entries, each with a label, a reason text and whether it is
 * currently granted. Tapping any row opens this app's page in the system settings. onCreate sets
 * up the RecyclerView and adapter once. onResume rebuilds the list every time the screen comes to
 * the front, so a change made in the settings page shows on return.
 */
package com.fenvemex.hsbb.views.mine.wallet

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.PermissionBean
import com.fenvemex.hsbb.common.base.HSBaseActivity
import com.fenvemex.hsbb.common.base.SimpleBindingAdapter
import com.fenvemex.hsbb.databinding.ActivityPermissionBinding

class PermissionActivity : HSBaseActivity() {
    /**
     * Stays null until onCreate runs, which is why setPermissionData only reaches it through a
     * safe call.
     */
    var listAdapter : SimpleBindingAdapter<PermissionBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCommonBackTitle(4, getString(R.string.setting_permission))

        (baseBinding as ActivityPermissionBinding).permissionList.layoutManager = LinearLayoutManager(this)
        // 19 is the data binding variable id of the item layout
        listAdapter = SimpleBindingAdapter(this, R.layout.item_permission_list, 19, object : SimpleBindingAdapter.ItemViewClick<PermissionBean> {
            override fun getClickView(binding: ViewDataBinding): View = binding.root

            // Every row does the same thing: position and itemData are ignored and the user is
            // sent to the app details settings screen.
            override fun onViewClick(position: Int, itemData: PermissionBean?) {
                PermissionUtils.launchAppDetailsSettings()
            }

            override fun onLongClick(position: Int, itemData: PermissionBean?) {
            }
        })
        (baseBinding as ActivityPermissionBinding).permissionList.adapter = listAdapter
    }

    override fun onResume() {
        super.onResume()
        // Grant states are read again on each resume, so toggling a permission in system settings
        // and coming back refreshes the rows.
        setPermissionData()
    }

    /**
     * Builds a new list on every call in a fixed order (storage, phone, location, camera,
     * microphone). Each row's granted flag is taken at the moment of the call.
     */
    private fun setPermissionData() {
        val arrayList = arrayListOf<PermissionBean>()
        arrayList.add(PermissionBean("存储权限", "数据缓存，崩溃日志信息", PermissionUtils.isGranted("STORAGE")))
        arrayList.add(PermissionBean("电话权限", "获取用户标识，保障您的账号及使用安全", PermissionUtils.isGranted("PHONE")))
        arrayList.add(PermissionBean("位置信息权限", "用于连网服务，内容推荐，地铁查询，广告投放", PermissionUtils.isGranted("LOCATION")))
        arrayList.add(PermissionBean("相机权限", "进行扫码，拍摄，上传照片等功能", PermissionUtils.isGranted("CAMERA")))
        arrayList.add(PermissionBean("麦克风权限", "为您提供发送语音服务", PermissionUtils.isGranted("MICROPHONE")))
        listAdapter?.onItemDatasChanged(arrayList)
    }

    override fun getLayoutResId(): Int = R.layout.activity_permission
}
