/*
 * The column is written through convertToDatabaseValue and read through convertToEntityProperty,
 * both handled by JsonBuilder.
 */
package com.fenvemex.hsbb.common.db.converter;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a channel's child channels in one TEXT column as a JSON array.
 */
public class ChildChannelConverter implements PropertyConverter<List<HSChannel>, String> {
    @Override
    public List<HSChannel> convertToEntityProperty(String databaseValue) {
        // The element class goes along because List<HSChannel> keeps no element type at run time.
        return JsonBuilder.getObjectLstFromJsonString(databaseValue, HSChannel.class);
    }

    @Override
    public String convertToDatabaseValue(List<HSChannel> entityProperty) {
        return JsonBuilder.getStringFromModel(entityProperty);
    }
}
