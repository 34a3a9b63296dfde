/*
 * Reads and deletes metro line rows scoped by cityid, datatime and mapid, so rows with a different
 * datatime or mapid are kept apart. findByStatid does the join in application code. It asks
 * MetroStatDao for every station row with the given statid, takes each row's lineid and fetches
 * that line here.
 */
package com.syvovan.commonmodel.dao.metro

import com.syvovan.commonmodel.dao.BaseDao
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat

import org.litepal.LitePal

/**
 * function:地铁数据库中线路表数据处理
 */
class MetroLineDao : BaseDao<MetroLine>() {

    override fun delete(bean: MetroLine) {

    }

    override fun deleteAll() {
    }

    override fun findFirstData() : MetroLine? {
        return MetroLine()
    }

    override fun update(bean: MetroLine) {

    }

    override fun judgeIsExist(bean: MetroLine): Boolean {
        return false
    }

    /**
     * 删除指定城市id的地铁线路
     */
    fun delete(cityid: Int, datatime: Int, mapid: Int) {
        // Removes every line row for that city, datatime and mapid in one call, with all three
        // values bound as arguments.
        LitePal.deleteAll(
            MetroLine::class.java,
            "cityid=? and datatime=? and mapid=?",
            "$cityid",
            "$datatime",
            "$mapid"
        )
    }

    /**
     * 根据城市编码获取地铁线路数据
     */
    fun getAllLine(cityid: Int, datatime: Int, mapid: Int): List<MetroLine> {
        return LitePal.where("cityid=? and datatime=? and mapid=$mapid", "$cityid", "$datatime")
            .find(MetroLine::class.java)
    }

    fun findByLineid(cityid: Int, datatime: Int, lineid: Int, mapid: Int): MetroLine? {
        return LitePal.where(
            "cityid=? and datatime=? and lineid=$lineid and mapid=$mapid",
            "$cityid",
            "$datatime"
        )
            .findFirst(MetroLine::class.java)
    }


    /**
     * 根据站点ID 获取经过该站点的线路数据
     *
     * @return list
     */
    fun findByStatid(cityid: Int, datatime: Int, statid: Int, mapid: Int): List<MetroLine> {
        // 根据站点ID 获取站点数据，获取线路ID
        val list: List<MetroStat> = MetroStatDao().findByStatid(cityid, datatime, statid, mapid)
        val lineList = ArrayList<MetroLine>()
        // Runs one line lookup per station row, so the lines come back in station-row order. A
        // lineid with no matching line row is skipped.
        for (item in list) {
            val findByLineid = findByLineid(cityid, datatime, item.lineid, mapid)
            if (findByLineid != null) lineList.add(findByLineid)
        }
        // 根据站点ID 获取站点数据，获取线路ID 到 线路数据
        return lineList
    }
}
