/*
 * One favorited item and its author; all fields default to empty strings.
 */
package com.fenvemex.hsbb.bean

class FavoritesBean {
    var id = "";
    var img = "";
    var title = "";
    var userId = "";
    var nickName = "";
    var headUrl = "";
    var favoritesTime = "";
}
