package com.fenvemex.hsbb.common.db.converter;

import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a game group's inner games in one TEXT column as a JSON array.
 */
public class GameInnerConverter implements PropertyConverter<List<GameConfig>, String> {
    @Override
    public List<GameConfig> convertToEntityProperty(String databaseValue) {
        return JsonBuilder.getObjectLstFromJsonString(databaseValue, GameConfig.class);
    }

    @Override
    public String convertToDatabaseValue(List<GameConfig> entityProperty) {
        return JsonBuilder.getStringFromModel(entityProperty);
    }
}
