package com.fenvemex.hsbb.bean

/**
 * Unset string fields stay empty and numeric fields stay 0.
 */
class OtherUserBean {
    var vipType = 0
    //会员到期时间 	string
    var vipExpiredTime = ""
    //昵称 	string
    var nickName = ""
    //头像 	string
    var headUrl = ""
    //手机号 	string
    var mobile = ""
    //用户ID
    var userId = ""
    //等级 	integer
    var level = 0
    //备注 	string
    var remark = ""
    //所属地 	string
    var region = ""
    //经验 	integer
    var experience = 0
    //积分 	integer
    var point: Int = 0

    //当前等级 	string
    var levelTitle = ""

    //当前等级图片 	string
    var levelPicUrl = ""

    //是否绑定第三方
    var bindThirdSource = ""

    //是否列入黑名单：0未拉黑；1已拉黑
    var isSafe = 0

    //关注状态：0未关注；1已关注
    var isFollow = 0

    //我的爱好 	string
    var hobbys = ""

    //性别
    var sex = 0
    /**
     * The date is kept as a plain string and is not parsed or validated here.
     */
    var birthDate = ""

}
