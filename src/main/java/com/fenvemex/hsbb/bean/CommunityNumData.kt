package com.fenvemex.hsbb.bean

/**
 * All four counts start at 0 until they are assigned.
 */
class CommunityNumData {
    //关注数量
    var followNum:Int = 0
    //粉丝数量
    var fansNum:Int = 0
    //获赞数量
    var zanNum:Int = 0
    //收藏数量
    var collectionNum:Int = 0
}
