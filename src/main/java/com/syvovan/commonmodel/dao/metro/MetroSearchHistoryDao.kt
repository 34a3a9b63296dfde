/*
 * Keeps metro search history per city, with entries identified by the cityid and statid pair.
 * findByCityId returns at most the ten newest entries by date. deleteAllByCityid clears a city's
 * history and reports whether anything was removed.
 */
package com.syvovan.commonmodel.dao.metro

import com.syvovan.commonmodel.dao.BaseDao
import com.syvovan.commonmodel.model.MetroSearchHistory

import org.litepal.LitePal

/**
 * function:地铁搜索记录数据库表操作
 */
class MetroSearchHistoryDao : BaseDao<MetroSearchHistory>() {

    override fun delete(bean: MetroSearchHistory) {
        bean.delete()
    }

    override fun deleteAll() {}
    override fun update(bean: MetroSearchHistory) {
        // Updates every row with the same city and station, which is the same pair that
        // judgeIsExist checks for.
        bean.updateAll("cityid=${bean.cityid} and statid=${bean.statid}")
    }

    override fun judgeIsExist(bean: MetroSearchHistory): Boolean {
        return LitePal.where("cityid=? and statid=?","${bean.cityid}",
            "${bean.statid}")
            .count(MetroSearchHistory::class.java) > 0
    }

    override fun findFirstData(): MetroSearchHistory? {
        return MetroSearchHistory()
    }

    /**
     * 根据城市id查询该城市搜索记录
     */
    fun findByCityId(cityid: Int): List<MetroSearchHistory> {
        return LitePal.where("cityid=$cityid order by date DESC limit 0,10").find(MetroSearchHistory::class.java)
    }

    /**
     * 根据城市id删除该城市搜索记录
     */
    fun deleteAllByCityid(cityid: Int): Boolean {
        val num = LitePal.deleteAll(MetroSearchHistory::class.java, "cityid=${cityid}")
         return num > 0
    }
}
