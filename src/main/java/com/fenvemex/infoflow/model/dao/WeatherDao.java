/*
 * Maps Weather entities to and from the SQLite table WEATHER through greenDAO's AbstractDao, keyed
 * by a nullable Long id. The Properties ordinals 0 to 30, the column order in createTable, the
 * 1-based statement indexes in bindValues and the cursor positions read by both readEntity methods
 * all describe one column layout, so they must change together. The static createTable and
 * dropTable methods run straight against a SQLiteDatabase, so the table has to exist before an
 * instance reads or writes rows. Columns 1 to 10 hold the current reading and are required, while
 * columns 11 to 30 hold five optional forecast days of four columns each.
 */
package com.fenvemex.infoflow.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Each method below moves a whole row at once, so adding a field means touching Properties,
 * createTable, bindValues, both readEntity methods and the Weather constructor and setters
 * together.
 */
public class WeatherDao extends AbstractDao<Weather, Long> {

    /**
     * The name is also written out literally inside the SQL strings of createTable and dropTable,
     * so renaming it here alone would not rename the table.
     */
    public static final String TABLENAME = "WEATHER";

    /**
     * Properties of entity Weather.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * A Property holds its ordinal, Java type, property name, a primary-key flag and a column
         * name; only Id is flagged as the key, and its column is "_id" rather than the upper-case
         * name the other columns use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Date properties are stored in INTEGER columns as epoch milliseconds, which bindValues
         * writes with getTime() and the read methods turn back into Date objects.
         */
        public final static Property UpdateTime = new Property(1, java.util.Date.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property CityName = new Property(2, String.class, "CityName", false, "CITY_NAME");
        public final static Property CityCode = new Property(3, String.class, "CityCode", false, "CITY_CODE");
        public final static Property CurrentTemperature = new Property(4, String.class, "CurrentTemperature", false, "CURRENT_TEMPERATURE");
        public final static Property CurrentInfo = new Property(5, String.class, "CurrentInfo", false, "CURRENT_INFO");
        public final static Property CurrentWeatherId = new Property(6, String.class, "CurrentWeatherId", false, "CURRENT_WEATHER_ID");
        public final static Property PM25Key = new Property(7, String.class, "PM25Key", false, "PM25_KEY");
        public final static Property PMData = new Property(8, String.class, "PMData", false, "PMDATA");
        /**
         * PMLevel is the only primitive int property, so it has no null state and its column is
         * INTEGER NOT NULL.
         */
        public final static Property PMLevel = new Property(9, int.class, "PMLevel", false, "PMLEVEL");
        public final static Property PMQuality = new Property(10, String.class, "PMQuality", false, "PMQUALITY");
        /**
         * The forecast block uses four ordinals per day, starting at 11 + 4 × (day − 1); for
         * example, day 3 starts at 11 + 8 = 19 with its date, followed by the weather id at 20,
         * the low at 21 and the high at 22.
         */
        public final static Property Forecast1Date = new Property(11, java.util.Date.class, "Forecast1Date", false, "FORECAST1_DATE");
        public final static Property Forecast1WeatherId = new Property(12, String.class, "Forecast1WeatherId", false, "FORECAST1_WEATHER_ID");
        public final static Property Forecast1LowTemperature = new Property(13, String.class, "Forecast1LowTemperature", false, "FORECAST1_LOW_TEMPERATURE");
        public final static Property Forecast1HighTemperature = new Property(14, String.class, "Forecast1HighTemperature", false, "FORECAST1_HIGH_TEMPERATURE");
        public final static Property Forecast2Date = new Property(15, java.util.Date.class, "Forecast2Date", false, "FORECAST2_DATE");
        public final static Property Forecast2WeatherId = new Property(16, String.class, "Forecast2WeatherId", false, "FORECAST2_WEATHER_ID");
        public final static Property Forecast2LowTemperature = new Property(17, String.class, "Forecast2LowTemperature", false, "FORECAST2_LOW_TEMPERATURE");
        public final static Property Forecast2HighTemperature = new Property(18, String.class, "Forecast2HighTemperature", false, "FORECAST2_HIGH_TEMPERATURE");
        public final static Property Forecast3Date = new Property(19, java.util.Date.class, "Forecast3Date", false, "FORECAST3_DATE");
        public final static Property Forecast3WeatherId = new Property(20, String.class, "Forecast3WeatherId", false, "FORECAST3_WEATHER_ID");
        public final static Property Forecast3LowTemperature = new Property(21, String.class, "Forecast3LowTemperature", false, "FORECAST3_LOW_TEMPERATURE");
        public final static Property Forecast3HighTemperature = new Property(22, String.class, "Forecast3HighTemperature", false, "FORECAST3_HIGH_TEMPERATURE");
        public final static Property Forecast4Date = new Property(23, java.util.Date.class, "Forecast4Date", false, "FORECAST4_DATE");
        public final static Property Forecast4WeatherId = new Property(24, String.class, "Forecast4WeatherId", false, "FORECAST4_WEATHER_ID");
        public final static Property Forecast4LowTemperature = new Property(25, String.class, "Forecast4LowTemperature", false, "FORECAST4_LOW_TEMPERATURE");
        public final static Property Forecast4HighTemperature = new Property(26, String.class, "Forecast4HighTemperature", false, "FORECAST4_HIGH_TEMPERATURE");
        public final static Property Forecast5Date = new Property(27, java.util.Date.class, "Forecast5Date", false, "FORECAST5_DATE");
        public final static Property Forecast5WeatherId = new Property(28, String.class, "Forecast5WeatherId", false, "FORECAST5_WEATHER_ID");
        public final static Property Forecast5LowTemperature = new Property(29, String.class, "Forecast5LowTemperature", false, "FORECAST5_LOW_TEMPERATURE");
        public final static Property Forecast5HighTemperature = new Property(30, String.class, "Forecast5HighTemperature", false, "FORECAST5_HIGH_TEMPERATURE");
    };


    /**
     * Builds the DAO without a DaoSession, for use with only a DaoConfig.
     */
    public WeatherDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to the base class along with the config.
     */
    public WeatherDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions that readKey and readEntity assume, and
        // the NOT NULL constraints on columns 1 to 10 match the unconditional binds in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'WEATHER' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'UPDATE_TIME' INTEGER NOT NULL ," + // 1: UpdateTime
                "'CITY_NAME' TEXT NOT NULL ," + // 2: CityName
                "'CITY_CODE' TEXT NOT NULL ," + // 3: CityCode
                "'CURRENT_TEMPERATURE' TEXT NOT NULL ," + // 4: CurrentTemperature
                "'CURRENT_INFO' TEXT NOT NULL ," + // 5: CurrentInfo
                "'CURRENT_WEATHER_ID' TEXT NOT NULL ," + // 6: CurrentWeatherId
                "'PM25_KEY' TEXT NOT NULL ," + // 7: PM25Key
                "'PMDATA' TEXT NOT NULL ," + // 8: PMData
                "'PMLEVEL' INTEGER NOT NULL ," + // 9: PMLevel
                "'PMQUALITY' TEXT NOT NULL ," + // 10: PMQuality
                "'FORECAST1_DATE' INTEGER," + // 11: Forecast1Date
                "'FORECAST1_WEATHER_ID' TEXT," + // 12: Forecast1WeatherId
                "'FORECAST1_LOW_TEMPERATURE' TEXT," + // 13: Forecast1LowTemperature
                "'FORECAST1_HIGH_TEMPERATURE' TEXT," + // 14: Forecast1HighTemperature
                "'FORECAST2_DATE' INTEGER," + // 15: Forecast2Date
                "'FORECAST2_WEATHER_ID' TEXT," + // 16: Forecast2WeatherId
                "'FORECAST2_LOW_TEMPERATURE' TEXT," + // 17: Forecast2LowTemperature
                "'FORECAST2_HIGH_TEMPERATURE' TEXT," + // 18: Forecast2HighTemperature
                "'FORECAST3_DATE' INTEGER," + // 19: Forecast3Date
                "'FORECAST3_WEATHER_ID' TEXT," + // 20: Forecast3WeatherId
                "'FORECAST3_LOW_TEMPERATURE' TEXT," + // 21: Forecast3LowTemperature
                "'FORECAST3_HIGH_TEMPERATURE' TEXT," + // 22: Forecast3HighTemperature
                "'FORECAST4_DATE' INTEGER," + // 23: Forecast4Date
                "'FORECAST4_WEATHER_ID' TEXT," + // 24: Forecast4WeatherId
                "'FORECAST4_LOW_TEMPERATURE' TEXT," + // 25: Forecast4LowTemperature
                "'FORECAST4_HIGH_TEMPERATURE' TEXT," + // 26: Forecast4HighTemperature
                "'FORECAST5_DATE' INTEGER," + // 27: Forecast5Date
                "'FORECAST5_WEATHER_ID' TEXT," + // 28: Forecast5WeatherId
                "'FORECAST5_LOW_TEMPERATURE' TEXT," + // 29: Forecast5LowTemperature
                "'FORECAST5_HIGH_TEMPERATURE' TEXT);"); // 30: Forecast5HighTemperature
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WEATHER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Weather entity) {
        // The same prepared statement can be bound for many entities, and null fields are skipped
        // below rather than bound, so clearing first is what makes a skipped parameter NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, and therefore NULL, so the INTEGER PRIMARY KEY
        // AUTOINCREMENT column gets a new value from SQLite on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Statement indexes are the Property ordinal plus one because SQLite parameters start at
        // 1; UpdateTime, ordinal 1, goes to index 2, and getTime() throws a NullPointerException
        // if the entity has no update time.
        stmt.bindLong(2, entity.getUpdateTime().getTime());
        // The required text fields are bound without a null check; a null here is not skipped, and
        // Android's bindString rejects a null argument with an IllegalArgumentException.
        stmt.bindString(3, entity.getCityName());
        stmt.bindString(4, entity.getCityCode());
        stmt.bindString(5, entity.getCurrentTemperature());
        stmt.bindString(6, entity.getCurrentInfo());
        stmt.bindString(7, entity.getCurrentWeatherId());
        stmt.bindString(8, entity.getPM25Key());
        stmt.bindString(9, entity.getPMData());
        // The int PMLevel is widened to long for bindLong and comes back through getInt in the
        // read methods.
        stmt.bindLong(10, entity.getPMLevel());
        stmt.bindString(11, entity.getPMQuality());
 
        // From here on, each forecast value is bound only when it is non-null, so a missing value
        // stays NULL through the earlier clearBindings; day 1 takes indexes 12 to 15.
        java.util.Date Forecast1Date = entity.getForecast1Date();
        if (Forecast1Date != null) {
            stmt.bindLong(12, Forecast1Date.getTime());
        }
 
        String Forecast1WeatherId = entity.getForecast1WeatherId();
        if (Forecast1WeatherId != null) {
            stmt.bindString(13, Forecast1WeatherId);
        }
 
        String Forecast1LowTemperature = entity.getForecast1LowTemperature();
        if (Forecast1LowTemperature != null) {
            stmt.bindString(14, Forecast1LowTemperature);
        }
 
        String Forecast1HighTemperature = entity.getForecast1HighTemperature();
        if (Forecast1HighTemperature != null) {
            stmt.bindString(15, Forecast1HighTemperature);
        }
 
        // Day 2 uses indexes 16 to 19, which is its ordinals 15 to 18 plus one.
        java.util.Date Forecast2Date = entity.getForecast2Date();
        if (Forecast2Date != null) {
            stmt.bindLong(16, Forecast2Date.getTime());
        }
 
        String Forecast2WeatherId = entity.getForecast2WeatherId();
        if (Forecast2WeatherId != null) {
            stmt.bindString(17, Forecast2WeatherId);
        }
 
        String Forecast2LowTemperature = entity.getForecast2LowTemperature();
        if (Forecast2LowTemperature != null) {
            stmt.bindString(18, Forecast2LowTemperature);
        }
 
        String Forecast2HighTemperature = entity.getForecast2HighTemperature();
        if (Forecast2HighTemperature != null) {
            stmt.bindString(19, Forecast2HighTemperature);
        }
 
        // Day 3 uses indexes 20 to 23.
        java.util.Date Forecast3Date = entity.getForecast3Date();
        if (Forecast3Date != null) {
            stmt.bindLong(20, Forecast3Date.getTime());
        }
 
        String Forecast3WeatherId = entity.getForecast3WeatherId();
        if (Forecast3WeatherId != null) {
            stmt.bindString(21, Forecast3WeatherId);
        }
 
        String Forecast3LowTemperature = entity.getForecast3LowTemperature();
        if (Forecast3LowTemperature != null) {
            stmt.bindString(22, Forecast3LowTemperature);
        }
 
        String Forecast3HighTemperature = entity.getForecast3HighTemperature();
        if (Forecast3HighTemperature != null) {
            stmt.bindString(23, Forecast3HighTemperature);
        }
 
        // Day 4 uses indexes 24 to 27.
        java.util.Date Forecast4Date = entity.getForecast4Date();
        if (Forecast4Date != null) {
            stmt.bindLong(24, Forecast4Date.getTime());
        }
 
        String Forecast4WeatherId = entity.getForecast4WeatherId();
        if (Forecast4WeatherId != null) {
            stmt.bindString(25, Forecast4WeatherId);
        }
 
        String Forecast4LowTemperature = entity.getForecast4LowTemperature();
        if (Forecast4LowTemperature != null) {
            stmt.bindString(26, Forecast4LowTemperature);
        }
 
        String Forecast4HighTemperature = entity.getForecast4HighTemperature();
        if (Forecast4HighTemperature != null) {
            stmt.bindString(27, Forecast4HighTemperature);
        }
 
        // Day 5 uses indexes 28 to 31, and 31 is the last parameter, matching the 31 columns of
        // the table.
        java.util.Date Forecast5Date = entity.getForecast5Date();
        if (Forecast5Date != null) {
            stmt.bindLong(28, Forecast5Date.getTime());
        }
 
        String Forecast5WeatherId = entity.getForecast5WeatherId();
        if (Forecast5WeatherId != null) {
            stmt.bindString(29, Forecast5WeatherId);
        }
 
        String Forecast5LowTemperature = entity.getForecast5LowTemperature();
        if (Forecast5LowTemperature != null) {
            stmt.bindString(30, Forecast5LowTemperature);
        }
 
        String Forecast5HighTemperature = entity.getForecast5HighTemperature();
        if (Forecast5HighTemperature != null) {
            stmt.bindString(31, Forecast5HighTemperature);
        }
    }

    /**
     * The offset is the cursor column where this entity's columns begin, so the id sits at offset
     * + 0; a NULL id comes back as null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Weather readEntity(Cursor cursor, int offset) {
        // The arguments are positional and must follow the Weather constructor's parameter order.
        // Each value is read at offset plus its Property ordinal; with offset 0, CityName comes
        // from column 2 and Forecast2Date from column 15. Required columns are read with no isNull
        // check because the table's NOT NULL constraints keep them filled, while each forecast
        // column maps SQL NULL to Java null.
        Weather entity = new Weather(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            new java.util.Date(cursor.getLong(offset + 1)), // UpdateTime
            cursor.getString(offset + 2), // CityName
            cursor.getString(offset + 3), // CityCode
            cursor.getString(offset + 4), // CurrentTemperature
            cursor.getString(offset + 5), // CurrentInfo
            cursor.getString(offset + 6), // CurrentWeatherId
            cursor.getString(offset + 7), // PM25Key
            cursor.getString(offset + 8), // PMData
            cursor.getInt(offset + 9), // PMLevel
            cursor.getString(offset + 10), // PMQuality
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // Forecast1Date
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Forecast1WeatherId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Forecast1LowTemperature
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Forecast1HighTemperature
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // Forecast2Date
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // Forecast2WeatherId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Forecast2LowTemperature
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // Forecast2HighTemperature
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // Forecast3Date
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Forecast3WeatherId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Forecast3LowTemperature
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // Forecast3HighTemperature
            cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)), // Forecast4Date
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // Forecast4WeatherId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // Forecast4LowTemperature
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // Forecast4HighTemperature
            cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)), // Forecast5Date
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // Forecast5WeatherId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // Forecast5LowTemperature
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // Forecast5HighTemperature
        );
        // The result is a new object on every call; the overload below fills an existing instance
        // instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Weather entity, int offset) {
        // Every field of the given entity is overwritten, including the id, so the object reflects
        // only the current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateTime(new java.util.Date(cursor.getLong(offset + 1)));
        entity.setCityName(cursor.getString(offset + 2));
        entity.setCityCode(cursor.getString(offset + 3));
        entity.setCurrentTemperature(cursor.getString(offset + 4));
        entity.setCurrentInfo(cursor.getString(offset + 5));
        entity.setCurrentWeatherId(cursor.getString(offset + 6));
        entity.setPM25Key(cursor.getString(offset + 7));
        entity.setPMData(cursor.getString(offset + 8));
        entity.setPMLevel(cursor.getInt(offset + 9));
        entity.setPMQuality(cursor.getString(offset + 10));
        // A NULL forecast column sets the field to null rather than leaving it alone, so a
        // forecast value held from an earlier load does not carry over when the row no longer has
        // it.
        entity.setForecast1Date(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setForecast1WeatherId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setForecast1LowTemperature(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setForecast1HighTemperature(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setForecast2Date(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setForecast2WeatherId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setForecast2LowTemperature(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setForecast2HighTemperature(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setForecast3Date(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setForecast3WeatherId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setForecast3LowTemperature(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setForecast3HighTemperature(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setForecast4Date(cursor.isNull(offset + 23) ? null : new java.util.Date(cursor.getLong(offset + 23)));
        entity.setForecast4WeatherId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setForecast4LowTemperature(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setForecast4HighTemperature(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setForecast5Date(cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)));
        entity.setForecast5WeatherId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setForecast5LowTemperature(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setForecast5HighTemperature(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /**
     * For a table whose key is INTEGER PRIMARY KEY, the rowid returned by the insert is the _id
     * value, so storing it in the entity ties the object to its new row; the same value is
     * returned as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(Weather entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Weather entity) {
        // A null entity gives a null key instead of a NullPointerException, and an entity that has
        // not been inserted also gives null, since its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true reports to the greenDAO base class that Weather objects are mutable and their
     * rows may be updated, which matches the setters used by readEntity and updateKeyAfterInsert.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
