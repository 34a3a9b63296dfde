/*
 * Replaces one city's stored metro map with a freshly downloaded MetroInfoBean, running as the
 * body of an RxJava Observable. On subscription it first deletes old line and station rows for the
 * same city, data time and map id. It then copies those keys onto each line and station, derives
 * the station logos, and bulk-saves everything. After that it updates the CityInfo record,
 * optionally persists the chosen city and map in preferences, and refreshes CityManager. One true
 * value signals success, and any exception goes to onError.
 */
package com.syvovan.metro.util

import android.content.Context
import android.util.Log

import com.syvovan.commonmodel.dao.metro.CityInfoDao
import com.syvovan.commonmodel.dao.metro.MetroInfoDao
import com.syvovan.commonmodel.dao.metro.MetroLineDao
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.model.CityInfo
import com.syvovan.commonmodel.model.MetroInfo
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.service.metro.response.MetroInfoBean

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.Locale

import org.json.JSONArray
import org.litepal.LitePal

class MetroInfoSave(private val context: Context, private val cityInfo: CityInfo, private val metroInfo: MetroInfoBean, private val saveCityId: Boolean) : ObservableOnSubscribe<Boolean> {

    /**
     * The steps run in a fixed order: delete, build, derive logos, save, then update the city. The
     * rows must be complete before they are saved, and the city points at the new data time only
     * after the save succeeds.
     */
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        try {
            val currentTimeMillis = System.currentTimeMillis()

            // Deleting by the same city, data time and map id first lets a repeated save of the
            // same data replace the old rows instead of duplicating them.
            MetroLineDao().delete(cityInfo.cityid, metroInfo.datatime, metroInfo.mapid)
            MetroStatDao().delete(cityInfo.cityid, metroInfo.datatime, metroInfo.mapid)

            val listLines = ArrayList<MetroLine>()
            val listStats = ArrayList<MetroStat>()

            // A null list means no lines or stations are written, but the metadata and the city
            // update below still run.
            metroInfo.list?.forEach {
                val line = it.line
                line.datatime = metroInfo.datatime
                line.cityid = cityInfo.cityid
                line.mapid = metroInfo.mapid

                listLines.add(line)

                it.stats.forEach {
                    val stat = it.stat
                    // Station entries whose stat is null are skipped.
                    stat?.run {
                        val temp = stat.statpname
                        // statsname keeps only the first character of statpname, upper-cased with
                        // the US locale; an empty statpname throws here and ends in onError.
                        statsname = temp.substring(0, 1).toUpperCase(Locale.US)
                        isatm = it.isatm
                        iswc = it.iswc
                        istransfer = it.istransfer
                        isrecharge = it.isrecharge
                        isbarrierfree = it.isbarrierfree
                        wrank = it.wrank

                        datatime = metroInfo.datatime
                        cityid = cityInfo.cityid
                        // Each station is tied to the enclosing line's id, taken from the outer
                        // loop variable.
                        lineid = line.lineid

                        mapid = metroInfo.mapid

                        listStats.add(stat)
                    }
                }
            }

            // This needs the complete line list, because each station looks up logos by line id.
            buildStatLogos(listLines, listStats)

            MetroInfoDao().save(MetroInfo(metroInfo))

            LitePal.saveAll(listLines)
            LitePal.saveAll(listStats)

            cityInfo.metroDatatime = metroInfo.datatime
            cityInfo.mapid = metroInfo.mapid

            cityInfo.clearSavedState()
            CityInfoDao().save(cityInfo)

            if (saveCityId) {
                SharedPreferencesUtil.saveCityIdAndMapId(context, cityInfo.cityid, metroInfo.mapid)
            }

            CityManager.updateCityInfo()

            Log.e("MetroInfoSave", "save time:" + (System.currentTimeMillis() - currentTimeMillis) + "ms")

            emitter.onNext(true)
        } catch (e: Exception) {
            emitter.onError(e)
        }
        // In RxJava 2, once onError has been called the emitter is disposed, so this onComplete
        // only reaches the observer after a success.
        emitter.onComplete()
    }

    companion object {

        /**
         * Observable.create defers all the work until subscription, so each subscriber triggers a
         * full delete-and-save on its subscribing scheduler.
         */
        fun getMetroInfoSave(mContext: Context, cityInfo: CityInfo, metroInfo: MetroInfoBean, saveCityId: Boolean = true): Observable<Boolean> {
            return Observable.create(MetroInfoSave(mContext, cityInfo, metroInfo, saveCityId))
        }

        /**
         * For each station, this collects the logopic of every line whose lineid appears in its
         * lineids, in lineids order, and stores the result as a JSON array string. With no match
         * it stores "[]", and duplicate lines add repeated entries.
         */
        fun buildStatLogos(listLines: List<MetroLine>, listStats: List<MetroStat>) {
            listStats.forEach {
                val array = JSONArray()
                it.lineids.forEach {
                    listLines.forEach { line ->
                        if (it == line.lineid)
                            array.put(line.logopic)
                    }
                }
                it.linelogos = array.toString()
            }
        }

    }

}
