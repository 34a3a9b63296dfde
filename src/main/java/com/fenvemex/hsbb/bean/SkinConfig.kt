/*
 * A skin: its name, paired color strings for four parts, a door URL and a nullable icon list.
 */
package com.fenvemex.hsbb.bean

class SkinConfig {
    var name = "";
    var stationColor1 = "";
    var stationColor2 = "";
    var backPageColor1 = "";
    var backPageColor2 = "";
    var subwayColor1 = "";
    var subwayColor2 = "";
    var handleColor1 = "";
    var handleColor2 = "";
    var doorUrl = "";
    var iconList: List<SkinConfigIcon>? = null;
}
