/*
 * Sends user-behavior analytics events through MobclickAgent from the Umeng analytics library.
 * Each public method in the companion maps one user action to a fixed event id and hands it to the
 * private statistics helper. The helper prefixes the id with "metro_" and reports it against the
 * application, attaching a string map only when the method collects attributes. No state is held,
 * so methods may be called in any order, but the application reachable through MetroApplication
 * must exist before the first event.
 */
package com.syvovan.metro.manager

import com.syvovan.metro.app.MetroApplication
import com.umeng.analytics.MobclickAgent

class StatisticsManager {
    companion object {

        //进入地铁首页
        fun eventEnterMetroIndex() {
            // Sends "metro_appmetro_01" with no attributes; every method passing null reaches the
            // attribute-free onEvent overload.
            statistics("appmetro_01", null)
        }

        //进入地铁首页后,设置起点
        fun eventMetroIndexMarkerSetBeginStation(stationName: String) {
            // A fresh map per call keeps attributes from carrying over between events; the key
            // "stationName" carries the chosen begin station.
            val map = mutableMapOf<String, String>()
            map["stationName"] = stationName
            statistics("appmetro_02", map)
        }

        //进入地铁首页后,设置终点
        fun eventMetroIndexMarkerSetEndStation(stationName: String) {
            // Uses the same key as the begin-station event, so the two are told apart only by
            // event id, 02 versus 03.
            val map = mutableMapOf<String, String>()
            map["stationName"] = stationName
            statistics("appmetro_03", map)
        }

        //地铁搜索界面切换路线或者字母
        fun eventMapSearchSwitchLineOrAlphabet(isLine: Boolean) {
            // true sends metro_appmetro_04 and false sends metro_appmetro_05, so the choice is
            // recorded in the id rather than in an attribute.
            if (isLine) {
                statistics("appmetro_04", null)
            } else {
                statistics("appmetro_05", null)
            }
        }

        //地铁搜索界面切换设置起点站或者终点站
        fun eventMapSearchSettingBeginOrEndStation(isSettingBeginStation: Boolean) {
            // true (begin station) sends appmetro_06 and false (end station) sends appmetro_07.
            if (isSettingBeginStation) {
                statistics("appmetro_06", null)
            } else {
                statistics("appmetro_07", null)
            }
        }


        //点击首页的搜索按钮
        fun eventClickMetroIndexSearch() {
            statistics("appmetro_08", null)
        }

        //点击首页的定位按钮
        fun eventClickMetroIndexLocation() {
            statistics("appmetro_09", null)
        }

        //-------------------------------------地铁首页MarkerInfoWindow的行为------------------------------
        //点击MarkerInfoWindow查看我的收藏
        fun eventCheckMyCollection() {
            // Ids in this group run from 12 to 16 and follow 09 above, so no method in this class
            // sends appmetro_10 or appmetro_11.
            statistics("appmetro_12", null)
        }

        //点击MarkerInfoWindow按首页添加常用站
        fun eventClickByCollectionAddCommonStation() {
            statistics("appmetro_13", null)

        }

        //点击MarkerInfoWindow更多格式的某个收藏站点
        fun eventClickCollectionStation() {
            statistics("appmetro_14", null)
        }

        //点击MarkerInfoWindow更多格式的某个收藏路线
        fun eventClickCollectionLine() {
            statistics("appmetro_15", null)
        }

        //点击MarkerInfoWindow某个站点收藏操作
        fun eventCollectionStation() {
            statistics("appmetro_16", null)
        }

        //---------------------------------站点详情界面的行为-----------------------------------

        //站点详情界面点击首末班车信息
        fun eventStationInfoClickFirstAndLastMetro() {
            statistics("appmetro_17", null)
        }

        //站点详情界面点击出入口信息
        fun eventStationInfoClickEnterOrExit() {
            statistics("appmetro_18", null)
        }

        //站点详情界面点击厕所信息
        fun eventStationInfoClickWC() {
            statistics("appmetro_19", null)
        }

        //站点详情界面点击便利设施信息
        fun eventStationInfoClickConvenientFacility() {
            statistics("appmetro_20", null)
        }

        //站点详情界面点击设置起点
        fun eventStationInfoClickSetBeginStation() {
            statistics("appmetro_21", null)
        }

        //站点详情界面点击设置终点
        fun eventStationInfoClickSetEndStation() {
            statistics("appmetro_22", null)
        }

        //进入线路站点详情页面
        fun eventEnterLineStationActivity(from: Int) {
            val map = mutableMapOf<String, String>()
            // from is an Int but map values must be strings, so it is interpolated: from = 2 is
            // sent as "2".
            map["from"] = "$from"
            statistics("appmetro_23", map)

        }

        //点击地铁站MarkerInfoWindow中进入站点详情页面
        fun eventClickMetroStationMarkerEnterInfo() {
            statistics("appmetro_24", null)
        }

        //进入站点详情页
        fun eventEnterStationInfoActivity() {
            statistics("appmetro_25", null)
        }

        //-------------------------------主界面侧滑菜单的行为------------------------------------

        //点击侧滑菜单切换城市
        fun eventSwitchCity() {
            // appmenu ids are spread over the class: 01 here, 05 to 08 for the switch-city prompt
            // and city kind, and 09 and 10 for the chosen city.
            statistics("appmenu_01", null)
        }

        //------------------------------------地铁搜索界面的行为--------------------------------

        //点击地铁搜索界面起点站
        fun eventClickMapSearchBeginStation() {
            statistics("appmetro_26", null)
        }

        //点击地铁搜索界面终点站
        fun eventClickMapSearchEndStation() {
            statistics("appmetro_27", null)
        }

        //点击地铁搜索界面起点站附近
        fun eventClickMapSearchFindNearBeginStation() {
            statistics("appmetro_28", null)

        }

        //点击地铁搜索界面终点站附近
        fun eventClickMapSearchFindNearEndStation() {
            statistics("appmetro_29", null)
        }

        //在首页点击站点附近线路
        fun eventClickSearchStationFindNearStation() {
            statistics("appmetro_30", null)
        }

        //点击地铁搜索界面起点站输入框
        fun eventClickMapSearchBeginInput() {
            statistics("appmetro_31", null)
        }

        //点击地铁搜索界面终点站输入框
        fun eventClickMapSearchEndInput() {
            statistics("appmetro_32", null)
        }

        //-------------------------------------步行导航的行为------------------------------
        fun eventClickRoutePlanningByLessTime() {
            // Walk navigation ids appguide_01 to appguide_11 are sent in this block; the same
            // prefix continues with 12 to 14 in the later walk navigation block.
            statistics("appguide_01", null)
        }

        fun eventClickRoutePlanningByLessTransfer() {
            statistics("appguide_02", null)
        }

        fun eventClickNavInRoutePlanning() {
            statistics("appguide_03", null)
        }

        fun eventCloseRoutePlanning() {
            statistics("appguide_04", null)
        }

        fun eventClickNavByNearStation() {
            statistics("appguide_05", null)
        }

        fun eventClickNearStationOpenInfo() {
            statistics("appguide_06", null)
        }

        fun eventCloseWalkNav() {
            statistics("appguide_07", null)
        }

        fun eventOpenRecentHistoryRoutePlanning() {
            statistics("appguide_08", null)
        }

        fun eventOpenWalkNavForBeginWithStation() {
            statistics("appguide_09", null)
        }

        fun eventOpenWalkNavForEndWithStation() {
            statistics("appguide_10", null)
        }


        fun eventOperationMapInStationInfoActivity() {
            statistics("appguide_11", null)
        }

        //-------------------------------------收藏相关的行为------------------------------
        fun eventClickCollectionInMainActivity() {
            // Collection events use the appcoll prefix, ids 01 to 07, all without attributes.
            statistics("appcoll_01", null)
        }

        fun eventClickCancelCommonCollection() {
            statistics("appcoll_02", null)
        }

        fun eventDeleteCommonCollection() {
            statistics("appcoll_03", null)
        }

        fun eventMakeCommonCollection() {
            statistics("appcoll_04", null)
        }

        fun evenDeleteOtherCollection() {
            statistics("appcoll_05", null)
        }

        fun eventClickCollectionInStationInfoActivity() {
            statistics("appcoll_06", null)
        }

        fun eventClickCollectionMetroLine() {
            statistics("appcoll_07", null)
        }


        /**
         * The yes and no answers to the switch-city prompt are two separate ids, 05 and 06, rather
         * than one event with an answer attribute.
         */
        fun eventChooseYesWhenSwitchCityTip() {
            statistics("appmenu_05", null)
        }

        fun eventChooseNoWhenSwitchCityTip() {
            statistics("appmenu_06", null)
        }

        /**
         * Inland versus foreign switching is also split by id, 07 and 08. The city name itself is
         * sent by eventChooseInlandCity and eventChooseForiegnCity.
         */
        fun eventSwitchInlandCity() {
            statistics("appmenu_07", null)
        }

        fun eventSwitchForeignCity() {
            statistics("appmenu_08", null)
        }


        //-------------------------------------功能菜单界面的行为------------------------------
        fun eventClickMenuOperation() {
            statistics("appinstru_01", null)
        }

        fun eventClickMainMenuCollection() {
            statistics("appinstru_02", null)

        }

        fun eventClickMainMenuLine() {
            statistics("appinstru_03", null)
        }

        fun eventClickMainMenuHistory() {
            statistics("appinstru_04", null)
        }

        fun eventClickMainMenuDefaultSkin() {
            statistics("appinstru_05", null)
        }

        fun eventClickMainMenuOtherSkin() {
            statistics("appinstru_06", null)
        }

        /**
         * Both attributes travel with one metro_appinstru_07 event. cityName goes under the key
         * "city", the same key the city-choice events use.
         */
        fun eventSkinShow(cityName: String, skinId: String) {
            val map = mutableMapOf<String, String>()
            map["city"] = cityName
            map["skinId"] = skinId
            statistics("appinstru_07", map)
        }

        //-------------------------------------线路浏览界面的行为------------------------------
        fun eventLinesActivityShow() {
            statistics("appline_01", null)
        }

        fun eventLineInfoActivityShow() {
            statistics("appline_02", null)
        }

        /**
         * appline ids 01 to 04 record the line list, line detail, direction switch and line slide.
         */
        fun eventLineInfoSwitchDirection() {
            statistics("appline_03", null)
        }

        fun eventLineInfoSlideLine() {
            statistics("appline_04", null)
        }

        //-------------------------------------步行导航的行为------------------------------
        fun eventRoutePlanningClickMore() {
            // Continues the appguide series after appguide_11, covering the route planning more
            // button and finishing navigation either at the station or at the destination.
            statistics("appguide_12", null)
        }

        fun eventNavClickFinishWhenGoToStation() {
            statistics("appguide_13", null)
        }

        fun eventNavClickFinishWhenGoToDestination() {
            statistics("appguide_14", null)
        }

        //-------------------------------------分享的行为------------------------------
        fun eventClickClipPicture() {
            // Share ids appshare_01 to 07 cover clipping, opening the share action and one id per
            // share channel.
            statistics("appshare_01", null)
        }

        fun eventClickShare() {
            statistics("appshare_02", null)
        }

        fun eventShareByWeChat() {
            statistics("appshare_03", null)
        }

        fun eventShareByQQ() {
            statistics("appshare_04", null)
        }

        fun eventShareByWeChatMoment() {
            statistics("appshare_05", null)
        }

        fun eventShareBySina() {
            statistics("appshare_06", null)
        }

        fun eventShareByCopy() {
            statistics("appshare_07", null)
        }


        //---------------------------------------切换城市统计--------------------------------------------------------
        fun eventChooseInlandCity(cityName: String) {
            // Inland and foreign choices share the "city" key and differ only by id, appmenu_09
            // versus appmenu_10.
            val map = mutableMapOf<String, String>()
            map["city"] = cityName
            statistics("appmenu_09", map)
        }

        fun eventChooseForiegnCity(cityName: String) {
            val map = mutableMapOf<String, String>()
            map["city"] = cityName
            statistics("appmenu_10", map)
        }

        /**
         * A null map calls the onEvent overload without attributes, while any non-null map, even
         * an empty one, uses the overload with attributes. The "metro_" prefix is added here, so
         * callers pass the bare id and "appguide_03" is reported as "metro_appguide_03".
         */
        private fun statistics(eventId: String, map: Map<String, String>?) {
            if (map == null) {
                MobclickAgent.onEvent(MetroApplication.application, "metro_${eventId}")
            } else {
                MobclickAgent.onEvent(MetroApplication.application, "metro_${eventId}", map)
            }
        }

    }
}
