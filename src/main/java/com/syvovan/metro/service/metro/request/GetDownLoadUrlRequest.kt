package com.syvovan.metro.service.metro.request

/*
-ftype:1源数据zip包链接下载，2sqlite版本压缩包下载
-version:当前版本ID
-peanut_city_id:花生大地城市id
-module:模块：1新的官方，2新的皮肤包
-product:数据格式
-mapid:城市codemap接口返回的id
-sdkreleaseid:sdk_release接口返回的id
-cityid:城市id
-sqliteid:sqliteid（ftype为2是必传）
*/
class GetDownLoadUrlRequest {


}
