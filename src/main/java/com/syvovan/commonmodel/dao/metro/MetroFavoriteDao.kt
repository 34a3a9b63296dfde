/*
 * Stores favourite and recently used metro entries in one LitePal table, split by a type column.
 * Type 0 rows name a single station by statid, and type 2 rows name a trip by start station, end
 * station and an optional address. A comused flag, together with the date column, marks recently
 * used stations. Once two stations are flagged in a city, updateComusedStation clears the older of
 * the two newest before it flags a new one. Lists come back newest first by date.
 */
package com.syvovan.commonmodel.dao.metro

import android.content.ContentValues
import android.text.TextUtils

import com.syvovan.commonmodel.dao.BaseDao
import com.syvovan.commonmodel.model.MetroFavorite

import java.util.Date

import org.litepal.LitePal

/**
 * function:地铁历史收藏数据库表操作
 */
class MetroFavoriteDao : BaseDao<MetroFavorite>() {

    override fun deleteAll() {}
    override fun update(bean: MetroFavorite) {}
    override fun delete(bean: MetroFavorite) {
       bean.delete()
    }

    /**
     * Type 0 checks identity by cityid and statid, and any other type checks by start station, end
     * station and address. A blank address is matched with "is null", because address=? is never
     * true for a NULL column. A non-blank address is passed as a bound argument.
     */
    override fun judgeIsExist(bean: MetroFavorite): Boolean {
         if (bean.type == 0) {
             return LitePal.where("cityid=${bean.cityid} and statid=${bean.statid}")
                 .count(MetroFavorite::class.java) > 0
         } else {
             if (TextUtils.isEmpty(bean.address)) {
                 return LitePal.where("cityid=${bean.cityid} and sstatid=${bean.sstatid} and estatid=${bean.estatid} and address is null")
                     .count(MetroFavorite::class.java) > 0
             } else {
                 return LitePal.where("cityid=${bean.cityid} and sstatid=${bean.sstatid} and estatid=${bean.estatid} and address=?", "${bean.address}")
                     .count(MetroFavorite::class.java) > 0
             }
         }
    }
    override fun findFirstData() : MetroFavorite? {
        return MetroFavorite()
    }

    /**
     * 根据城市id查询该收藏地点
     */
    fun findAllByCity(cityid: Int,type:Int,comused: Boolean = false): List<MetroFavorite> {
        // The order clause is carried inside the where string, so results are newest first. The
        // unflagged branch also accepts null, so rows whose comused was never written count as
        // unflagged.
        if (comused) {
            return LitePal.where("cityid=$cityid and type=$type and comused=1 order by date DESC")
                .find(MetroFavorite::class.java)
        } else {
            return LitePal.where("cityid=$cityid and type=$type and (comused=0 or comused is null) order by date DESC")
                .find(MetroFavorite::class.java)
        }

    }

    fun findAllByCityTwo(cityid: Int,type:Int,comused: Boolean = false): List<MetroFavorite> {
        if (comused) {
            // Uses the same filters as findAllByCity, but limit 0,2 returns only the two newest
            // rows. updateComusedStation reads this pair to decide which flag to clear.
            return LitePal.where("cityid=$cityid and type=$type and comused=1 order by date DESC limit 0,2")
                .find(MetroFavorite::class.java)
        } else {
            return LitePal.where("cityid=$cityid and type=$type and (comused=0 or comused is null) order by date DESC limit 0,2")
                .find(MetroFavorite::class.java)
        }

    }

    /**
     * 根据城市id,站点id查询该收藏地点
     */
    fun findByStatid(cityid: Int,statid:Int): MetroFavorite? {
        // type=0 restricts the lookup to single-station rows, so trip rows are never returned
        // here.
        return LitePal.where("cityid=$cityid and statid=$statid and type=0")
            .findFirst(MetroFavorite::class.java)
    }

    /**
     * 根据城市id,起止站点id查询该收藏地点
     */
    fun findByStatid(cityid: Int,sstatid:Int,estatid:Int,address:String): MetroFavorite? {
        // A blank address is matched as null, as in judgeIsExist, and only type 2 trip rows are
        // considered.
        if (TextUtils.isEmpty(address)) {
            return LitePal.where("cityid=$cityid and sstatid=$sstatid  and estatid=$estatid and address is null and type=2")
                .findFirst(MetroFavorite::class.java)
        } else {
            return LitePal.where("cityid=$cityid and sstatid=$sstatid  and estatid=$estatid and address=? and type=2", address)
                .findFirst(MetroFavorite::class.java)
        }

    }
    /**
     * 根据站点id删除该收藏信息
     */
    fun delete(cityid: Int,statid:Int)  {
        LitePal.deleteAll(MetroFavorite::class.java,"cityid=$cityid and statid=$statid and type=0")
    }

    /**
     * 根据站点id删除该收藏信息
     */
    fun delete(cityid: Int,sstatid:Int,estatid:Int,address:String)  {
        if (TextUtils.isEmpty(address)) {
            LitePal.deleteAll(MetroFavorite::class.java,"cityid=$cityid and sstatid=$sstatid and estatid=$estatid and  address is null  and type=2")
        }
        LitePal.deleteAll(MetroFavorite::class.java,"cityid=$cityid and sstatid=$sstatid and estatid=$estatid and address=? and type=2", address)
    }

    /**
     * 是否有最近使用记录
     */
    fun hasComused(cityid: Int) :Boolean {
       return getCmusedCount(cityid) > 0
    }

    /**
     * 根据城市id查询最近使用记录的数量
     */
    fun getCmusedCount(cityid: Int):Int {
        // Counts only type 0 rows with comused=1. Rows with a null comused are not counted.
        return LitePal.where("cityid=$cityid and type=0 and comused=1")
            .count(MetroFavorite::class.java)
    }

    /**
     * 根据城市id,站点id修改最新使用的站点
     */
    fun updateComusedStation(cityid: Int, statid: Int) : Boolean {
        // With zero or one flagged station, the new one is simply flagged. Example: stations 12
        // (newest) and 7 are flagged. Using 7 or 12 returns true and changes nothing. Using 30
        // unflags 7, the last of the two newest, then flags 30 with the current time.
        if (getCmusedCount(cityid) <= 1) {
            return setComusedStation(cityid,statid)
        } else {
            val  comFaList = findAllByCityTwo(cityid,0,true)
            // 如果要添加的站点和最近使用的第一条或第二条相同，无需修改
            if (comFaList.first().statid == statid || comFaList.last().statid == statid) {
                return true
            } else {
                val last: MetroFavorite = comFaList.last()
                //取消时间最旧的那条记录的最近使用
                setComusedStation(last.cityid, last.statid, false)
                return setComusedStation(cityid, statid)
            }
        }
    }

    /**
     * 根据城市id,站点id修改最新使用的站点
     */
    fun setComusedStation(cityid: Int, statid: Int, comused: Boolean=true) : Boolean {
        // Both the flag and the current time in milliseconds are written, even when clearing. The
        // refreshed date is what moves a station to the front of the date-ordered lists. The
        // condition has no type filter, so every row with this cityid and statid is updated. The
        // method returns false when no row matched.
        val values = ContentValues()
        values.put("comused", comused)
        values.put("date", Date().time)
        val result = LitePal.updateAll(
            MetroFavorite::class.java, values, "cityid=${cityid} and statid=${statid}")
        return result > 0
    }


}
