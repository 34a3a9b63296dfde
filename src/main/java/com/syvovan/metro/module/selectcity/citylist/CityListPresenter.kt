/*
 * Fetches the grouped city list for the fragment's ctype and flattens it into the row list the
 * adapter draws. The "hot" group becomes a tip row, hot cells and a split row. Other groups become
 * city rows, headed by a country row when ctype is above 0 or by first-letter rows when ctype is
 * 0, and the positions of those letter rows go into kvPrefix for the side bar.
 */
package com.syvovan.metro.module.selectcity.citylist

import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieSimpleBeanObserver
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GetCityMetroListRequest
import com.syvovan.metro.service.metro.response.CityBean
import com.syvovan.metro.service.metro.response.CityGroupBean
import java.util.Locale

class CityListPresenter(view: CityListView) : AbstractPresenter<CityListView>(view) {
    fun getCityList() {
        MetroServiceImpl().getCityMetroList(mCompositeDisposable, GetCityMetroListRequest(view.bundle.getInt(CityListFragment.CTYPE)), object : MovieSimpleBeanObserver<List<CityGroupBean>>(this) {
            override fun onBusinessSuccess(response: MovieBaseResponse<List<CityGroupBean>>, bean: List<CityGroupBean>) {
                super.onBusinessSuccess(response, bean)
                var list = arrayListOf<CityBean>()
                var kvPrefix = mutableMapOf<String, Int>()
                var ctype = view.bundle.getInt(CityListFragment.CTYPE)
                bean.forEach {
                    if (it.country == "hot") {
                        list.add(CityBean(CityBean.TYPE_HOST_TIP))
                        it.citylist.forEach {
                            it.type = CityBean.TYPE_HOST
                            list.add(it)
                        }
                        list.add(CityBean(CityBean.TYPE_HOST_SPLIY))

                        // The hot section is always keyed to position 0, wherever it lands in the
                        // list.
                        kvPrefix["Hot"] = 0
                    } else {

                        if(ctype>0){
                            val CityBean = CityBean(CityBean.TYPE_GROUP)
                            CityBean.cityname=it.country
                            list.add(CityBean)
                        }

                        var lastKey = "";
                        val size = it.citylist.size
                        for(idx in 0 until size){
                            val      cityBean = it.citylist[idx]
                            // The key is the uppercased first character of citypname, which must
                            // be non-empty; cities sharing an initial must be adjacent, or a
                            // second header is added and kvPrefix keeps the later position.
                            var cur = cityBean.citypname[0].toString().toUpperCase(Locale.ENGLISH)
                            if(ctype==0 && lastKey != cur){

                                // Hides the divider under the last city before a new letter
                                // header.
                                if(list.size>0&&list[list.size-1].type== 0)
                                list[list.size-1].isShowline = false

                                kvPrefix[cur] = list.size
                                val cb = CityBean(CityBean.TYPE_GROUP)
                                cb.cityname=cur
                                list.add(cb)
                                lastKey=cur
                            }
                            cityBean.type= 0

                            // Example: beijing, baoding and chengdu in one group, starting from an
                            // empty list, give header B at 0, then beijing at 1 and baoding at 2
                            // with lines. Baoding's line is then cleared, header C goes to 3, and
                            // chengdu goes to 4 without a line.
                            cityBean.isShowline=idx<it.citylist.size-1
                            list.add(cityBean)
                        }
                    }
                }
                // Restores the divider on the final city; last() throws if no rows were built.
                if(list.last().type==0) list.last().isShowline=true
                view.updateCityList(list, kvPrefix)
            }

            override fun isNeedShowEmptyWhenBizErrorEmpty(): Boolean {
                return true
            }
        })
    }

}
