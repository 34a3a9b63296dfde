/*
 * greenDAO uses convertToDatabaseValue to write the column and convertToEntityProperty to read it
 * back, both through JsonBuilder.
 */
package com.fenvemex.hsbb.common.db.converter;

import com.fenvemex.hsbb.common.entity.ChannelNavBean;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a city's navigation entries in one TEXT column as a JSON array.
 */
public class ChannelNavConverter implements PropertyConverter<List<ChannelNavBean>, String> {
    @Override
    public List<ChannelNavBean> convertToEntityProperty(String databaseValue) {
        // ChannelNavBean.class tells the parser the element type, which the erased List type
        // cannot supply.
        return JsonBuilder.getObjectLstFromJsonString(databaseValue, ChannelNavBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<ChannelNavBean> entityProperty) {
        return JsonBuilder.getStringFromModel(entityProperty);
    }
}
