/*
 * Builds the Wi-Fi tab screen. It applies skin colors to the page and pull-to-refresh header,
 * wires the refresh layout to the community list, floating menu and connect view, and loads a text
 * banner ad and a scrolling notice list whose margins follow which of the two is visible. The view
 * model drives prompts through integer codes in showDialogData, which the fragment maps to the
 * Wi-Fi-off, location-settings, location-permission and retry dialogs. Lazy-fragment hooks resume
 * or pause the child views, and an EventBus subscription, registered in onCreate and removed in
 * onDestroy, reloads station info when the current station changes.
 */
package com.fenvemex.hsbb.views.wifi

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.PermissionUtils
import com.fenvemex.hsad.BannerADListener
import com.fenvemex.hsad.HSBannerView
import com.fenvemex.hsad.HSSdk
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.ad.AdManager
import com.fenvemex.hsbb.common.CurrentStationEven
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.base.HSLazyFragment
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog
import com.fenvemex.hsbb.common.entity.Notice
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.utils.SharePreferenceManager
import com.fenvemex.hsbb.common.web.ParseScheme
import com.fenvemex.hsbb.common.widget.MarqueeView
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout
import com.fenvemex.hsbb.common.widget.refresh.header.ClassicsHeader
import com.fenvemex.hsbb.databinding.FragmentWifiBinding
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.ShapeDrawableUtils
import com.fenvemex.hsbb.utils.StringUtils
import com.fenvemex.hsbb.views.HSMainActivity
import com.fenvemex.hsbb.views.MainActivityViewModel
import com.fenvemex.hsbb.web.request.app.MetroNoticeRequest
import com.fenvemex.hsbb.web.request.app.SkinConfigRequest

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * wifi tab 主页面
 */
class WifiFragment : HSLazyFragment<FragmentWifiBinding, WifiViewModel>() {
  companion object {
    /**
     * Fallback color for the page background and the refresh header when the skin config has no
     * backPageColor1.
     */
    const val WIFI_DEFAULT_BG = "#fffbfdfe"
  }

  /**
   * Kept only for the Wi-Fi-off prompt, so setWifiNotOpen can dismiss an earlier one before
   * showing a new one; the other dialogs are local and not tracked.
   */
  private var dialog: SimpleConfirmDialog? = null
  /**
   * Text banner created in initAd and resumed in onFragmentLoad; it stays null until initAd
   * reaches its creation.
   */
  var  textAd: HSBannerView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // The isRegistered check avoids the error EventBus raises when the same subscriber registers
    // twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    // Unregisters only if registered, pairing with the registration in onCreate.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
    super.onDestroy()
  }

  override fun initData() {
    super.initData()
    // Views and listeners are set up first, then the ad and notices, then the connect view, which
    // receives both the binding and the view model.
    setupViews()
    initAd()
    imitateStatusBar()
    binding.connectView.init(binding, viewModel as WifiViewModel)
  }

  protected fun setupViews() {
    // An exception anywhere in setup is printed and logged, and every step after the failing one
    // is skipped.
    try {
      viewModel.initView()
      //检查GPS权限
      viewModel.checkGpsPermission()
      val skinConfig = SkinConfigRequest.getSkinConfig()
      //列表页背景属性
      if (skinConfig != null && !StringUtils.isEmpty(skinConfig.backPageColor1)) {
        // Two-color gradient from the skin, applied only when backPageColor1 is non-empty.
        binding.coordinator.background = ShapeDrawableUtils.getGradientDrawable(skinConfig.backPageColor1, skinConfig.backPageColor2)
      }
      //banner容器
      val headerView = binding.bannerView
      //顶部banner容器
      headerView.bindMenuIcon(binding.layoutBannerIcons)
      //上下拉刷新添加刷新样式
      val skin = ClassicsHeader(context)
      val skinConfig1 = SkinConfigRequest.getSkinConfig()
      // The header uses backPageColor1 at both ends of the gradient, or the default color at both
      // ends when the skin gives none.
      skin.background = if (skinConfig1 != null && !com.blankj.utilcode.util.StringUtils.isEmpty(skinConfig1.backPageColor1)) ShapeDrawableUtils.getGradientDrawable(skinConfig1.backPageColor1, skinConfig1.backPageColor1) else ShapeDrawableUtils.getGradientDrawable(WIFI_DEFAULT_BG, WIFI_DEFAULT_BG)
      // Sets the coordinator background again with a single-color gradient, so the two-color
      // gradient set above does not persist.
      binding.coordinator.background = if (skinConfig1 != null && !com.blankj.utilcode.util.StringUtils.isEmpty(skinConfig1.backPageColor1)) ShapeDrawableUtils.getGradientDrawable(skinConfig1.backPageColor1, skinConfig1.backPageColor1) else ShapeDrawableUtils.getGradientDrawable(WIFI_DEFAULT_BG, WIFI_DEFAULT_BG)
      skin.setEnableLastTime(false)
      binding.refreshLayout.setRefreshHeader(skin)
      // Load-more starts disabled; the community view turns it on or off through canLoadMore.
      binding.refreshLayout.setEnableLoadMore(false)
      //刷新完成监听器
      binding.communityView.loadFinishListener = object : WifiCommunityView.onLoadFinishListener {
        // Ends whichever animation the community view just finished: the footer for a load-more,
        // the header for a refresh.
        override fun onLoadFinish(isLoadMore: Boolean) {
          if (isLoadMore) {
            binding.refreshLayout.finishLoadMore()
          } else {
            binding.refreshLayout.finishRefresh()
          }
        }

        override fun canLoadMore(isOpen: Boolean) {
          binding.refreshLayout.setEnableLoadMore(isOpen)
        }
      }
      // 刷新事件
      binding.refreshLayout.setOnRefreshLoadMoreListener(binding.communityView)
      // 移动监听器
      binding.refreshLayout.setMovingListener(object : SmartRefreshLayout.MovingListener {
        override fun isMove(isMove: Boolean) {
          // Tells the connect view whether the user is currently dragging the refresh layout.
          binding.connectView.isUserMove = isMove
        }
      })
      //添加新手引导
      if (!AppSettingUtil.getInstant().readBoolean("metroGuid")) {
        // Until the "metroGuid" flag is set, all clicks in the main activity are blocked for 3
        // seconds after setup.
        HSMainActivity.disableAllClick = true
        Handler().postDelayed({ HSMainActivity.disableAllClick = false }, 3000L)
      }
      //scrollview滚动回调
      binding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(view: NestedScrollView?, i: Int, i1: Int, i2: Int, i3: Int) {
          // Any scroll closes the floating menu and marks the user as having interacted.
          if (null != binding.floatMenu) {
            binding.floatMenu.closeMenu()
          }
          MainActivityViewModel.isUserClicked = true
        }
      })
      //点击菜单内容后的刷新
      binding.floatMenu.onMenuChangeListener = object : FloatMenu.OnMenuChangeListener {
        override fun onChange(position: Int) {
          // Selecting a menu position reloads community data for that position.
          binding.communityView.requestData(position)
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      StatisticsManager.errorLog(e)
    }
  }

  override fun onResume() {
    super.onResume()
    // Only when the Wi-Fi tab is the current fragment does resuming re-check the connection and
    // send the apphome_20 event; onSelect does the same when the tab is selected.
    if (HSMainActivity.getCurrentFragment() is WifiFragment) {
      viewModel.reCheckConnectStatus()
      StatisticsManager.Builder().send(ContextManager.getAppContext(),
          StatisticsEvenMgr.apphome_20)
    }
  }

  override fun onFragmentLoad() {
    super.onFragmentLoad()
    // Called by the lazy base fragment when the tab becomes loaded; it resumes the list, station
    // info, banner and text ad.
    binding.communityView.onResume()
    binding.stationInfoView.loadData()
    binding.bannerView.onResume()
    textAd?.onResume()
  }

  override fun onFragmentLoadStop() {
    super.onFragmentLoadStop()
    // The text ad is not paused here, only the banner view.
    binding.floatMenu.closeMenu()
    binding.bannerView?.let {
      it.onPause()
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: CurrentStationEven) {
    // Events carrying EMPTY_INFOCODE are ignored, so station info reloads only for a real station.
    if (event.stationCode != CurrentStationEven.EMPTY_INFOCODE) {
      binding?.stationInfoView?.loadData()
    }
  }

  override fun initViewObservable() {

    super.initViewObservable()

    viewModel.showDialogData.observe(this, Observer {
      // Codes map as follows: 1 is Wi-Fi off, 2 is the location-settings prompt, 4 is the
      // location-permission prompt and 3 is the retry dialog; any other value does nothing.
      when (it) {
        1 -> setWifiNotOpen()
        2 -> checkGpsControl()
        4 -> checkGpsPermission()
        3 -> {
          // Retry dialog with a content line and one acknowledge label; its positive action opens
          // the system Wi-Fi settings.
          val dialog = SimpleConfirmDialog.newInstance(arrayOf(
              ContextManager.getString(R.string.wifi_retry_tip_content),
              ContextManager.getString(R.string.button_know))
              , false)
              .setBtnClickListener(object : SimpleConfirmDialog.BtnClickListener {
                override fun onPositive() {
                  this@WifiFragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }

                override fun onNegative() {

                }

              })
          // Cast to AppCompatActivity here, while the other dialogs cast to HSMainActivity.
          dialog.show((activity as AppCompatActivity).supportFragmentManager, "ConnectFailedRetry")
        }
      }
    })


    viewModel.wifiStatusData.observe(this, Observer {
      // Each status value repaints the connect view with the view model passed along.
      binding.connectView.updateConnectStatus(it, viewModel)
    })
    viewModel.connectFinish.observe(this, Observer {
      // The connect-finish value is handed to the banner view to insert a background ad.
      binding.bannerView.insertBackgroundAd(it)
    })

    viewModel.showMetroGuidEvent.observe(this, Observer {
      binding.stationInfoView.showGuid()
    })

    viewModel.expandEvent.observe(this, Observer {
      // When expandEvent is true, the refresh layout's parent is asked not to intercept touches,
      // so an expanded child keeps the gesture.
      binding.refreshLayout.requestDisallowInterceptTouchEvent(it)
    })

    viewModel.skipEvent.observe(this, Observer {
      viewModel.pageSkip()
    })

    viewModel.wifiConnectIng.observe(this, Observer {
      // Returns the scroll view to the top once a connection attempt starts.
      binding.scrollView.scrollTo(0, 0)
    })
  }

  /**
   * 请打开wifi
   */
  private fun setWifiNotOpen() {
    try {
      // Dismisses any earlier Wi-Fi-off dialog so only one is shown at a time.
      if (dialog != null) {
        dialog!!.dismiss()
      }
      dialog = SimpleConfirmDialog.newInstance(arrayOf(
          ContextManager.getString(R.string.dialog_content),
          ContextManager.getString(R.string.dialog_setting),
          ContextManager.getString(R.string.button_cancel)))
          .setBtnClickListener(object : SimpleConfirmDialog.BtnClickListener {
            override fun onPositive() {
              // Confirming hands off to the view model's Wi-Fi help.
              viewModel.showWiFiHelp()
            }

            override fun onNegative() {

            }
          })
      if (dialog != null) {
        dialog!!.show((activity as HSMainActivity).supportFragmentManager, WifiViewModel::class.java.simpleName)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      StatisticsManager.errorLog(e)
    }

  }

  /**
   * 请允许显示权限
   */
  private fun showGpsPermissionDialog(allow: () -> Unit, disallow: (Boolean) -> Unit) {
    val dialog = SimpleConfirmDialog.newInstance(arrayOf(
        ContextManager.getString(R.string.dialog_gps_content),
        ContextManager.getString(R.string.dialog_setting),
        ContextManager.getString(R.string.button_cancel)))
        .setBtnClickListener(object : SimpleConfirmDialog.BtnClickListener {
          override fun onPositive() {
            // Requests the LOCATION permission group only after the user confirms the dialog.
            PermissionUtils.permission("LOCATION")
                .callback(object : PermissionUtils.FullCallback {
                  override fun onGranted(permissionsGranted: MutableList<String>) {
                    allow()
                  }

                  override fun onDenied(permissionsDeniedForever: MutableList<String>,
                                        permissionsDenied: MutableList<String>) {
                    // disallow(true) runs only when every denied permission is denied forever; if
                    // some were denied just once, allow runs. For example, 2 denied with 1 forever
                    // calls allow.
                    if (permissionsDeniedForever.size == permissionsDenied.size) {
                      disallow(true)
                    } else {
                      allow()
                    }
                  }

                })
                .request()
          }

          override fun onNegative() {

          }
        })
    dialog.show((activity as HSMainActivity).supportFragmentManager, WifiViewModel::class.java.simpleName)
  }

  /**
   * 检查GPS权限
   */
  private fun checkGpsPermission() {
    if (!PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
      // Granting clears the stored counter. Each forever-denial adds one, and from the second one
      // on the app details settings open: count 0 only becomes 1; count 1 opens settings and
      // becomes 2.
      showGpsPermissionDialog({ SharePreferenceManager.remove(ContextManager.getAppContext(), "disAllowLocationCount") }, {
        if (it) {
          // Reads 0 when the key is absent, such as after a grant removed it.
          val count = SharePreferenceManager.get(ContextManager.getAppContext(), "disAllowLocationCount", 0) as Int
          if (count > 0) {
            PermissionUtils.launchAppDetailsSettings()
          }
          SharePreferenceManager.put(ContextManager.getAppContext(), "disAllowLocationCount", count + 1)
        }
      })
    }
  }

  /**
   * 检查有无GPS权限
   */
  private fun checkGpsControl() {
    // Prompts only when fine location is not granted; confirming opens the system location source
    // settings with request code 0.
    if (!PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
      val dialog = SimpleConfirmDialog.newInstance(arrayOf(ContextManager.getString(R.string.dialog_gps_content),
          ContextManager.getString(R.string.dialog_setting),
          ContextManager.getString(R.string.button_cancel)))
          .setBtnClickListener(object : SimpleConfirmDialog.BtnClickListener {
            override fun onPositive() {
              val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
              startActivityForResult(intent, 0)
            }

            override fun onNegative() {

            }
          })
      dialog.show((activity as HSMainActivity).supportFragmentManager, WifiViewModel::class.java.simpleName)
    }
  }

  override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
    // Layout inflated by the base fragment for this tab.
    return R.layout.fragment_wifi
  }

  override fun initVariableId(): Int {
    return 2
  }

  private fun initAd() {
    try {
      // The banner is created and its listener attached before show is called.
      textAd = HSSdk.newBanner(context, "EG55L3ZGG8BH")
      textAd?.setADListener(object : BannerADListener() {
        override fun onClosed() {
          // Hides the ad container when the user closes the ad.
          binding!!.layoutTextAd.visibility = View.GONE
        }

        override fun onLoad() {
          try {
            super.onLoad()
            // Visibility and margin updates are posted through the activity's UI thread and
            // skipped if the fragment has no activity.
            if (activity != null) {
              activity!!.runOnUiThread {
                binding!!.layoutTextAd.visibility = View.VISIBLE
                setAdLayoutParams()
              }
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }

        override fun onClick(params: ContentValues): Boolean {
          if (activity != null) {
            // The click result comes from AdManager; it returns false when the fragment is
            // detached.
            return AdManager.getInstance().onAdClick(activity!!, params, true)
          }
          return false
        }

        // On failure the container is hidden and the margins are recomputed so the notice fills
        // the space.
        override fun onFail(i: Int, s: String) {
          try {
            if (activity != null) {
              activity!!.runOnUiThread {
                binding!!.layoutTextAd.visibility = View.GONE
                setAdLayoutParams()
              }
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      })
      textAd?.show(AdManager.getInstance().adParams)
      // Clears the container first so that only the banner just created is shown.
      if (binding!!.layoutTextAd.childCount > 0) {
        binding!!.layoutTextAd.removeAllViews()
      }
      binding!!.layoutTextAd.addView(textAd as View)
      // 主页获取公告
      val request = MetroNoticeRequest(ContextManager.getAppContext())
      request.addParams(HsRegionManager.getCacheCity())
      request.post(HSCMSString::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSString> {
        override fun onReponseSuccess(t: HSCMSString?) {
          // The data string is parsed into Notice objects, whose titles feed the marquee in the
          // same order.
          val notices = JsonBuilder.getObjectLstFromJsonString(t?.data, Notice::class.java)
          val msgs: MutableList<String> = ArrayList()
          for (notice in notices) {
            msgs.add(notice.title)
          }
          // The marquee is shown, the margins recomputed and apphome_29 sent only when at least
          // one title exists.
          if (ObjectUtils.isNotEmpty(msgs)) {
            binding?.notice?.startWithList(msgs)
            binding?.notice?.visibility = View.VISIBLE
            setAdLayoutParams()
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_29)
          }
          binding?.notice?.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
            override fun onItemClick(position: Int, textView: View?) {
              // The position indexes notices directly, which works because msgs was built from
              // notices in order.
              ParseScheme.getInstance().parseUrl(context, notices[position].linkUrl, "")
            }
          })
        }

        override fun onReponseFailure(t: HSCMSString?) {

        }
      })
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Margins depend on visibility. With both visible, the ad gets a 5dp bottom and the notice a 5dp
   * top and 15dp bottom. With only the ad, the ad gets a 15dp bottom. With only the notice, it
   * gets a 0dp top and 15dp bottom. With neither, nothing changes.
   */
  private fun setAdLayoutParams() {
    val adLayoutParams = binding!!.layoutTextAd.layoutParams as RelativeLayout.LayoutParams
    val noticeParams = binding!!.notice.layoutParams as RelativeLayout.LayoutParams
    if (binding!!.layoutTextAd.visibility == View.VISIBLE && binding!!.notice.visibility == View.VISIBLE) {
      adLayoutParams.setMargins(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(0f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(5f))
      noticeParams.setMargins(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f),
          ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f))
    } else if (binding!!.layoutTextAd.visibility == View.VISIBLE && binding!!.notice.visibility
        == View.GONE) {
      adLayoutParams.setMargins(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(0f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(15f))
    } else if (binding!!.layoutTextAd.visibility == View.GONE && binding!!.notice.visibility == View
            .VISIBLE) {
      noticeParams.setMargins(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(0f),
          ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f))
    }

  }

  /**
   * Runs when the tab is selected; the null check skips the re-check and statistic when the view
   * model does not exist yet.
   */
  override fun onSelect() {
    super.onSelect()
    if (viewModel != null) {
      viewModel.reCheckConnectStatus()
      StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_20)
    }
  }

  private fun skipToNews(): Boolean {
    // Returns false when no user is logged in; otherwise it reads a per-user flag keyed by userId
    // plus "skipToNews", which defaults to true.
    if (!AccountManager.getInstance().isLogin) {
      return false
    }
    return AppSettingUtil.getInstant().readBoolean(AccountManager.getInstance().userId + "skipToNews",true)
  }
}
