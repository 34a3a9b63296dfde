/*
 * Queries metro station rows, each carrying a statid and a lineid within one cityid, datatime and
 * mapid, so one statid can appear in several rows. Several queries add "group by statid" to return
 * one row per station. Results are sorted by statpname or, along a single line, by wrank.
 * MetroLineDao.findByStatid builds on findByStatid here to find the lines through a station.
 */
package com.syvovan.commonmodel.dao.metro

import com.syvovan.commonmodel.dao.BaseDao
import com.syvovan.commonmodel.model.MetroStat

import org.litepal.LitePal

/**
 * function:地铁数据库中站点表数据处理
 */
class MetroStatDao : BaseDao<MetroStat>() {

    override fun delete(bean: MetroStat) {}

    override fun deleteAll() {}

    override fun findFirstData() : MetroStat? {
        return MetroStat()
    }

    override fun update(bean: MetroStat) {}

    override fun judgeIsExist(bean: MetroStat): Boolean {
        return false
    }

    /**
     * 删除指定城市id的地铁站点
     */
    fun delete(cityid: Int, datatime: Int, mapid: Int) {
        LitePal.deleteAll(
            MetroStat::class.java,
            "cityid=? and datatime=? and mapid=$mapid",
            "$cityid",
            "$datatime"
        )
    }

    /**
     * 根据城市编码获取地铁站点数据
     */
    fun getAllStation(cityid: Int, datatime: Int, mapid: Int): List<MetroStat> {
        return LitePal.where("cityid=? and datatime=? and mapid=$mapid order by statpname", "$cityid", "$datatime")
            .find(MetroStat::class.java)
    }

    /**
     * 根据城市编码获取地铁站点省去同一站点多线路bug
     */
    fun getAllStationDiscount(cityid: Int, datatime: Int, mapid: Int): List<MetroStat> {
        // "group by statid" collapses a station listed on several lines into one row. SQLite
        // decides which of those rows supplies the other columns.
        return LitePal.where("cityid=? and datatime=? and mapid=$mapid group by statid order by statpname", "$cityid", "$datatime")
            .find(MetroStat::class.java)
    }

    /**
     * 根据线路编码获取地铁站点数据
     */
    fun getAllLineStation(cityid: Int, lineid:Int, datatime: Int, mapid: Int, asc: Boolean = true): List<MetroStat> {
        // asc sets the direction along the line: wrank ASC by default, or DESC when asc is false.
        val sort: String = if (asc) "ASC" else "DESC"
        return LitePal.where("cityid=? " +
                " and lineid= ? " +
                "and datatime=? and mapid=$mapid", "$cityid", "$lineid","$datatime")
            .order("wrank $sort")
            .find(MetroStat::class.java)
    }


    /**
     * 根据关键字查询地铁站点数据
     *
     * @param keyword 关键字
     */
    fun searchStation(cityid: Int, datatime: Int, mapid: Int, keyword: String): List<MetroStat> {
        // LIKE 查询部分需要对特殊字符转义，否则当特殊特殊字符出现在关键字中时，可能出现错误 模糊查询的特殊字符：% _
        val keyword2 = keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")
        // Example: the keyword 50%_A becomes 50\%\_A. statname matches the keyword anywhere in the
        // name, while statpname matches it only as a prefix. "group by statid" then leaves one row
        // per station.
        return LitePal.where(
            "cityid=? and datatime=? and mapid=$mapid and (statname like ? escape '\\' " +
                    "or statpname like ? escape '\\') group by statid order by statpname",
            "$cityid",
            "$datatime",
            "%$keyword2%",
            "$keyword2%"
        )
            .find(MetroStat::class.java)
    }

    /**
     * 根据站点ID 获取站点数据
     */
    fun findByStatid(cityid: Int, datatime: Int, statid: Int, mapid: Int): List<MetroStat> {
        // Returns one row for each line the station lies on. MetroLineDao.findByStatid turns these
        // rows into line rows.
        return LitePal.where(
            "cityid=? and datatime=? and statid=? and mapid=$mapid",
            "$cityid",
            "$datatime",
            "$statid"
        )
            .find(MetroStat::class.java)
    }

    fun findFirstByStatid(cityid: Int, datatime: Int, mapid: Int, statid: Int): MetroStat? {
        return LitePal
            .where("cityid=? and datatime=? and mapid=$mapid and statid=?", "$cityid", "$datatime", "$statid")
            .findFirst(MetroStat::class.java)
    }

    /**
     * 获取所有站
     */
    fun getAllGroupByStatsname(cityid: Int, datatime: Int, mapid: Int): List<MetroStat> {

        // Returns one row per distinct statsname, sorted by that name. getAllStationBySname can
        // then expand a chosen statsname back into its stations.
        return LitePal.where("cityid=? and datatime=? and mapid=$mapid group by statsname order by statsname",
            "$cityid",
            "$datatime"
        ).find(MetroStat::class.java)
    }

    fun getAllStationBySname(cityid: Int, datatime: Int, mapid: Int, sname:String): List<MetroStat> {
        return LitePal.where("cityid=? and datatime=? and mapid=$mapid and statsname=? group by statid order by statpname",
            "$cityid",
            "$datatime",
            sname
        ).find(MetroStat::class.java)
    }

    fun getByContainsStatid(cityid: Int, datatime: Int, mapid: Int, string:String): List<MetroStat> {
        // string is placed as-is inside the in list, so it must already be a comma-separated list
        // of ids, for example 3,15,27.
        return LitePal.where("cityid=$cityid and datatime=$datatime and mapid=$mapid and statid in (${string})  group by statid")
            .find(MetroStat::class.java)
    }
}
