/*
 * Maps HSCity objects to rows of the HSCITY table through greenDAO, keyed by the text city code.
 * The key is the third column, not the first, so bindValues binds it at index 3 and readKey reads
 * it at offset + 2. The nav list is kept in one TEXT column: the converter field turns it into a
 * string on write and back into a list on read. A null list is stored as NULL and comes back as
 * null.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.hsbb.common.db.converter.ChannelNavConverter;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSCity;
import com.fenvemex.hsbb.common.entity.ChannelNavBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSCITY".
*/
public class HSCityDao extends AbstractDao<HSCity, String> {

    public static final String TABLENAME = "HSCITY";

    /**
     * Properties of entity HSCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CityName = new Property(0, String.class, "cityName", false, "CITY_NAME");
        public final static Property ChannelKey = new Property(1, String.class, "channelKey", false, "CHANNEL_KEY");
        /**
         * CityCode has ordinal 2 and the primary-key flag, so it is the key even though CityName
         * and ChannelKey come before it in column order.
         */
        public final static Property CityCode = new Property(2, String.class, "cityCode", true, "CITY_CODE");
        public final static Property ChannelName = new Property(3, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property NavList = new Property(4, String.class, "navList", false, "NAV_LIST");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods, so a list is written and
     * read with the same conversion.
     */
    private final ChannelNavConverter navListConverter = new ChannelNavConverter();

    public HSCityDao(DaoConfig config) {
        super(config);
    }
    
    public HSCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CITY_CODE is NOT NULL; the other four columns take NULL for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HSCITY\" (" + //
                "\"CITY_NAME\" TEXT," + // 0: cityName
                "\"CHANNEL_KEY\" TEXT," + // 1: channelKey
                "\"CITY_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 2: cityCode
                "\"CHANNEL_NAME\" TEXT," + // 3: channelName
                "\"NAV_LIST\" TEXT);"); // 4: navList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSCITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSCity entity) {
        // Clears earlier bindings so a null field on this entity becomes NULL instead of reusing
        // the previous entity's value.
        stmt.clearBindings();
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(1, cityName);
        }
 
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            stmt.bindString(2, channelKey);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            // A null cityCode leaves index 3 NULL, which the NOT NULL primary key rejects.
            stmt.bindString(3, cityCode);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }
 
        List<ChannelNavBean> navList = entity.getNavList();
        if (navList != null) {
            // An empty list still goes through the converter; only a null list leaves index 5
            // NULL.
            stmt.bindString(5, navListConverter.convertToDatabaseValue(navList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HSCity entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(1, cityName);
        }
 
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            stmt.bindString(2, channelKey);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(3, cityCode);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(4, channelName);
        }
 
        List<ChannelNavBean> navList = entity.getNavList();
        if (navList != null) {
            stmt.bindString(5, navListConverter.convertToDatabaseValue(navList));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset + 2 because CITY_CODE is the third column; reading offset + 0 would return the
        // city name instead.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public HSCity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, offset + 0 to offset + 4; the converter runs only when
        // NAV_LIST is not NULL.
        HSCity entity = new HSCity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // channelName
            cursor.isNull(offset + 4) ? null : navListConverter.convertToEntityProperty(cursor.getString(offset + 4)) // navList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HSCity entity, int offset) {
        // Refills an existing entity from the same five offsets the constructor path uses.
        entity.setCityName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChannelKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNavList(cursor.isNull(offset + 4) ? null : navListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HSCity entity, long rowId) {
        // The key is the caller-set city code, so the SQLite rowId is ignored.
        return entity.getCityCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HSCity entity) {
        if(entity != null) {
            return entity.getCityCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HSCity entity) {
        // A null entity throws NullPointerException here; a null city code gives false.
        return entity.getCityCode() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
