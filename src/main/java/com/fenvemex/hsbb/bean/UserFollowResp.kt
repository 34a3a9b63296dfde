/*
 * A user's follow state, id, nickname and avatar URL; isFollow defaults to 0.
 */
package com.fenvemex.hsbb.bean

class UserFollowResp {
    var isFollow = 0
    var userId = ""
    var nickName = ""
    var headUrl = ""
}
