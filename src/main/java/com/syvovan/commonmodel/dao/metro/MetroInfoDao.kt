/*
 * Looks up metro data records by city, data time and map id. cityid and datatime are bound as
 * arguments, while mapid is written into the condition text.
 */
package com.syvovan.commonmodel.dao.metro

import com.syvovan.commonmodel.dao.BaseDao
import com.syvovan.commonmodel.model.MetroInfo

import org.litepal.LitePal

/**
 * function:地铁基本信息数据库表操作
 */
class MetroInfoDao : BaseDao<MetroInfo>() {

    override fun delete(bean: MetroInfo) {}

    override fun deleteAll() {}

    override fun findFirstData() : MetroInfo? {
        return MetroInfo()
    }

    override fun update(bean: MetroInfo) {}

    override fun judgeIsExist(bean: MetroInfo): Boolean {
        return LitePal.where("cityid=? and datatime=? and mapid=${bean.mapid}", "${bean.cityid}", "${bean.datatime}")
            .count(MetroInfo::class.java) > 0
    }

    /**
     * Returns the first matching row, or null when the city has no record for this datatime and
     * mapid.
     */
    fun getByCityId(cityid:Int,datatime: Int,mapid:Int): MetroInfo? {
        return LitePal.where("cityid=? and datatime=? and mapid=$mapid", "$cityid", "$datatime")
            .findFirst(MetroInfo::class.java)
    }
}
