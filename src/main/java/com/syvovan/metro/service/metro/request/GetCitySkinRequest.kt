package com.syvovan.metro.service.metro.request

class GetCitySkinRequest {
    /*
-cityid:城市id
-mapid:城市codemap接口返回的id
-release:版本id，为0的话获取所有版本的皮肤包
-province:省份ID
-ctype:城市的正式&demo版
*/


}
