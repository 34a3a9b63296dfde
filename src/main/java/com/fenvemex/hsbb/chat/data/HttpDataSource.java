package com.fenvemex.hsbb.chat.data;

//网络数据源接口
public interface HttpDataSource {
}
