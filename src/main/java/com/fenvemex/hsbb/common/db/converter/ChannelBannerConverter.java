/*
 * greenDAO calls convertToDatabaseValue when writing the column and convertToEntityProperty when
 * reading it, and both delegate to JsonBuilder.
 */
package com.fenvemex.hsbb.common.db.converter;

import com.fenvemex.hsbb.common.entity.ChannelBannerBean;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a local channel's banners in one TEXT column as a JSON array.
 */
public class ChannelBannerConverter implements PropertyConverter<List<ChannelBannerBean>, String> {
    @Override
    public List<ChannelBannerBean> convertToEntityProperty(String databaseValue) {
        // The element class is passed because the list's generic type is erased at run time.
        return JsonBuilder.getObjectLstFromJsonString(databaseValue, ChannelBannerBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<ChannelBannerBean> entityProperty) {
        return JsonBuilder.getStringFromModel(entityProperty);
    }
}
