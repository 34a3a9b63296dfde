/*
 * Reads and updates city records in the LitePal store, keyed on the pair of cityid and mapid.
 * Every lookup and the update build their condition from both values, so a row matches only when
 * both agree. findLastDatatimeByCityId wraps the same lookup and falls back to 0 when no row
 * exists.
 */
package com.syvovan.commonmodel.dao.metro

import com.syvovan.commonmodel.dao.BaseDao
import com.syvovan.commonmodel.model.CityInfo

import org.litepal.LitePal

/**
 * function:地铁城市信息数据库表
 */
class CityInfoDao : BaseDao<CityInfo>() {
    override fun deleteAll() {}
    override fun delete(bean: CityInfo) {}

    override fun findFirstData() : CityInfo? {
        return CityInfo()
    }

    override fun update(bean: CityInfo) {
        // updateAll writes the bean's values to every row that matches both ids, so all rows for
        // one cityid and mapid pair change together.
        bean.updateAll("cityid = ${bean.cityid} and mapid=${bean.mapid}")
    }

    override fun judgeIsExist(bean: CityInfo): Boolean {
        return LitePal.where("cityid=${bean.cityid} and mapid=${bean.mapid}")
            .count(CityInfo::class.java) > 0
    }

    /**
     * 根据城市id查询该城市信息
     */
    fun findByCityId(cityId: Int, mapid:Int): CityInfo? {
        return LitePal.where("cityid=$cityId and mapid=$mapid")
            .findFirst(CityInfo::class.java)
    }

    fun findByCityIdNotNull(cityId: Int, mapid:Int): CityInfo {
        return LitePal.where("cityid=$cityId and mapid=$mapid")
            .findFirst(CityInfo::class.java)
    }

    /**
     * 根据城市id获取该记录的最新数据时间
     */
    fun findLastDatatimeByCityId(cityId: Int, mapid:Int): Int {
        val cityInfo = LitePal.where("cityid=$cityId and mapid=$mapid")
            .findFirst(CityInfo::class.java)
        return cityInfo?.metroDatatime ?: 0
    }

}
