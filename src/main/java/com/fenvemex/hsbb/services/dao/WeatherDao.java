/*
 * Stores WeatherRecord objects in the WEATHER_RECORD table through greenDAO's AbstractDao and
 * hands rows back as WeatherEntity objects. Writing goes through bindValues and the bind helper,
 * which place each of the 33 fields at statement index ordinal + 1, with dates as milliseconds and
 * the rest as strings. Reading goes through readEntity, which creates a WeatherEntity and fills
 * every field from cursor offset + ordinal. Properties, the CREATE TABLE text, bindValues and
 * readEntity share one column order, so a field added or moved must change in all four. getAll and
 * clear wrap loadAll and deleteAll.
 */
package com.fenvemex.hsbb.services.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;
import java.util.List;

/**
 * DAO for table "WEATHER_RECORD". Its rows are read as WeatherEntity, the name under which
 * WeatherAndMottoLayout reads the same row that WeatherView calls WeatherRecord.
 */
public class WeatherDao extends AbstractDao<WeatherRecord, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal rather than using the
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "WEATHER_RECORD";

    /**
     * Properties of entity WeatherRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, equal to the cursor offset readEntity
         * uses; Id is the only primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Date properties sit in INTEGER columns, so conditions built on them compare millisecond
         * numbers.
         */
        public final static Property UpdateTime = new Property(1, java.util.Date.class, "updateTime", false, "UPDATE_TIME");
        public final static Property FetchTime = new Property(2, java.util.Date.class, "fetchTime", false, "FETCH_TIME");
        public final static Property CurrentHumidity = new Property(3, String.class, "currentHumidity", false, "CURRENT_HUMIDITY");
        public final static Property CurrentWindSpeed = new Property(4, String.class, "currentWindSpeed", false, "CURRENT_WIND_SPEED");
        public final static Property ConditionTemperature = new Property(5, String.class, "conditionTemperature", false, "CONDITION_TEMPERATURE");
        public final static Property ConditionInfo = new Property(6, String.class, "conditionInfo", false, "CONDITION_INFO");
        public final static Property ConditionPressure = new Property(7, String.class, "conditionPressure", false, "CONDITION_PRESSURE");
        public final static Property ConditionIcon = new Property(8, String.class, "conditionIcon", false, "CONDITION_ICON");
        public final static Property AqKey = new Property(9, String.class, "aqKey", false, "AQ_KEY");
        public final static Property AqValue = new Property(10, String.class, "aqValue", false, "AQ_VALUE");
        public final static Property AqLevel = new Property(11, String.class, "aqLevel", false, "AQ_LEVEL");
        public final static Property AqLevelText = new Property(12, String.class, "aqLevelText", false, "AQ_LEVEL_TEXT");
        public final static Property Day1Date = new Property(13, java.util.Date.class, "day1Date", false, "DAY1_DATE");
        public final static Property Day1High = new Property(14, String.class, "day1High", false, "DAY1_HIGH");
        public final static Property Day1Low = new Property(15, String.class, "day1Low", false, "DAY1_LOW");
        public final static Property Day1Icon = new Property(16, String.class, "day1Icon", false, "DAY1_ICON");
        public final static Property Day2Date = new Property(17, java.util.Date.class, "day2Date", false, "DAY2_DATE");
        public final static Property Day2High = new Property(18, String.class, "day2High", false, "DAY2_HIGH");
        public final static Property Day2Low = new Property(19, String.class, "day2Low", false, "DAY2_LOW");
        public final static Property Day2Icon = new Property(20, String.class, "day2Icon", false, "DAY2_ICON");
        public final static Property Day3Date = new Property(21, java.util.Date.class, "day3Date", false, "DAY3_DATE");
        public final static Property Day3High = new Property(22, String.class, "day3High", false, "DAY3_HIGH");
        public final static Property Day3Low = new Property(23, String.class, "day3Low", false, "DAY3_LOW");
        public final static Property Day3Icon = new Property(24, String.class, "day3Icon", false, "DAY3_ICON");
        public final static Property Day4Date = new Property(25, java.util.Date.class, "day4Date", false, "DAY4_DATE");
        public final static Property Day4High = new Property(26, String.class, "day4High", false, "DAY4_HIGH");
        public final static Property Day4Low = new Property(27, String.class, "day4Low", false, "DAY4_LOW");
        public final static Property Day4Icon = new Property(28, String.class, "day4Icon", false, "DAY4_ICON");
        public final static Property Day5Date = new Property(29, java.util.Date.class, "day5Date", false, "DAY5_DATE");
        public final static Property Day5High = new Property(30, String.class, "day5High", false, "DAY5_HIGH");
        public final static Property Day5Low = new Property(31, String.class, "day5Low", false, "DAY5_LOW");
        /**
         * Last of the 33 properties, ordinals 0 to 32.
         */
        public final static Property Day5Icon = new Property(32, String.class, "day5Icon", false, "DAY5_ICON");
    }


    public WeatherDao(DaoConfig config) {
        super(config);
    }

    public WeatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls do not fail on an existing table; with false, a
        // second call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The seven Date fields get INTEGER columns to hold milliseconds and the other 25 get
        // TEXT; _id as INTEGER PRIMARY KEY lets SQLite assign the row id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"UPDATE_TIME\" INTEGER," + // 1: updateTime
                "\"FETCH_TIME\" INTEGER," + // 2: fetchTime
                "\"CURRENT_HUMIDITY\" TEXT," + // 3: currentHumidity
                "\"CURRENT_WIND_SPEED\" TEXT," + // 4: currentWindSpeed
                "\"CONDITION_TEMPERATURE\" TEXT," + // 5: conditionTemperature
                "\"CONDITION_INFO\" TEXT," + // 6: conditionInfo
                "\"CONDITION_PRESSURE\" TEXT," + // 7: conditionPressure
                "\"CONDITION_ICON\" TEXT," + // 8: conditionIcon
                "\"AQ_KEY\" TEXT," + // 9: aqKey
                "\"AQ_VALUE\" TEXT," + // 10: aqValue
                "\"AQ_LEVEL\" TEXT," + // 11: aqLevel
                "\"AQ_LEVEL_TEXT\" TEXT," + // 12: aqLevelText
                "\"DAY1_DATE\" INTEGER," + // 13: day1Date
                "\"DAY1_HIGH\" TEXT," + // 14: day1High
                "\"DAY1_LOW\" TEXT," + // 15: day1Low
                "\"DAY1_ICON\" TEXT," + // 16: day1Icon
                "\"DAY2_DATE\" INTEGER," + // 17: day2Date
                "\"DAY2_HIGH\" TEXT," + // 18: day2High
                "\"DAY2_LOW\" TEXT," + // 19: day2Low
                "\"DAY2_ICON\" TEXT," + // 20: day2Icon
                "\"DAY3_DATE\" INTEGER," + // 21: day3Date
                "\"DAY3_HIGH\" TEXT," + // 22: day3High
                "\"DAY3_LOW\" TEXT," + // 23: day3Low
                "\"DAY3_ICON\" TEXT," + // 24: day3Icon
                "\"DAY4_DATE\" INTEGER," + // 25: day4Date
                "\"DAY4_HIGH\" TEXT," + // 26: day4High
                "\"DAY4_LOW\" TEXT," + // 27: day4Low
                "\"DAY4_ICON\" TEXT," + // 28: day4Icon
                "\"DAY5_DATE\" INTEGER," + // 29: day5Date
                "\"DAY5_HIGH\" TEXT," + // 30: day5High
                "\"DAY5_LOW\" TEXT," + // 31: day5Low
                "\"DAY5_ICON\" TEXT );"); // 32: day5Icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherRecord entity) {
        // greenDAO reuses compiled statements and bind skips null values, so without clearing, a
        // field that is null now would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves _id unbound, so SQLite picks the next row id on insert and
        // updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Statement indexes run one ahead of the ordinals: updateTime is ordinal 1 and is bound at
        // index 2.
        bind(stmt, 2, entity.getUpdateTime());
        bind(stmt, 3, entity.getFetchTime());
        bind(stmt, 4, entity.getCurrentHumidity());
        bind(stmt, 5, entity.getCurrentWindSpeed());
        bind(stmt, 6, entity.getConditionTemperature());
        bind(stmt, 7, entity.getConditionInfo());
        bind(stmt, 8, entity.getConditionPressure());
        bind(stmt, 9, entity.getConditionIcon());
        bind(stmt, 10, entity.getAqKey());
        bind(stmt, 11, entity.getAqValue());
        bind(stmt, 12, entity.getAqLevel());
        bind(stmt, 13, entity.getAqLevelText());
        // Forecast fields follow in groups of four per day; day 1's date, ordinal 13, goes to
        // index 14 as milliseconds.
        bind(stmt, 14, entity.getDay1Date());
        bind(stmt, 15, entity.getDay1High());
        bind(stmt, 16, entity.getDay1Low());
        bind(stmt, 17, entity.getDay1Icon());
        bind(stmt, 18, entity.getDay2Date());
        bind(stmt, 19, entity.getDay2High());
        bind(stmt, 20, entity.getDay2Low());
        bind(stmt, 21, entity.getDay2Icon());
        bind(stmt, 22, entity.getDay3Date());
        bind(stmt, 23, entity.getDay3High());
        bind(stmt, 24, entity.getDay3Low());
        bind(stmt, 25, entity.getDay3Icon());
        bind(stmt, 26, entity.getDay4Date());
        bind(stmt, 27, entity.getDay4High());
        bind(stmt, 28, entity.getDay4Low());
        bind(stmt, 29, entity.getDay4Icon());
        bind(stmt, 30, entity.getDay5Date());
        bind(stmt, 31, entity.getDay5High());
        bind(stmt, 32, entity.getDay5Low());
        // Index 33, the last placeholder, matches day5Icon's ordinal 32.
        bind(stmt, 33, entity.getDay5Icon());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherRecord entity) {
        // Wraps the Android statement in greenDAO's adapter and delegates, so the field list lives
        // only in the overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** A null value leaves its column NULL; dates are kept as epoch milliseconds. */
    private static void bind(DatabaseStatement stmt, int index, Object value) {
        // A Date is written as getTime(), for example new Date(1000) as 1000, which readEntity
        // turns back into an equal Date.
        if (value instanceof Date) {
            stmt.bindLong(index, ((Date) value).getTime());
        } else if (value != null) {
            // Every caller passes a getter result typed Date or String, so this cast holds; a
            // value of any other type would throw ClassCastException here.
            stmt.bindString(index, (String) value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row at offset; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeatherRecord readEntity(Cursor cursor, int offset) {
        // Although the declared type is WeatherRecord, the object made here is a WeatherEntity,
        // and getAll's cast depends on that.
        WeatherEntity entity = new WeatherEntity(null);
        // Delegates to the filling overload so both read paths share one mapping; offset lets the
        // row start after other columns, as in a joined cursor.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeatherRecord entity, int offset) {
        // Each field reads offset + its ordinal, and a NULL column becomes null rather than 0 or
        // an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A stored 1000 becomes new Date(1000); a NULL column stays null instead of becoming
        // Date(0).
        entity.setUpdateTime(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setFetchTime(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setCurrentHumidity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentWindSpeed(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setConditionTemperature(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setConditionInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConditionPressure(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setConditionIcon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAqKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAqValue(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAqLevel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAqLevelText(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Day dates at ordinals 13, 17, 21, 25 and 29 are rebuilt from milliseconds the same way.
        entity.setDay1Date(cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)));
        entity.setDay1High(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDay1Low(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDay1Icon(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDay2Date(cursor.isNull(offset + 17) ? null : new Date(cursor.getLong(offset + 17)));
        entity.setDay2High(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDay2Low(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDay2Icon(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDay3Date(cursor.isNull(offset + 21) ? null : new Date(cursor.getLong(offset + 21)));
        entity.setDay3High(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDay3Low(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDay3Icon(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDay4Date(cursor.isNull(offset + 25) ? null : new Date(cursor.getLong(offset + 25)));
        entity.setDay4High(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDay4Low(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDay4Icon(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDay5Date(cursor.isNull(offset + 29) ? null : new Date(cursor.getLong(offset + 29)));
        entity.setDay5High(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDay5Low(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // Ordinal 32 is the last column, so the cursor must hold at least offset + 33 columns.
        entity.setDay5Icon(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
    }

    @Override
    protected final Long updateKeyAfterInsert(WeatherRecord entity, long rowId) {
        // Writes SQLite's row id into the entity so hasKey turns true and later updates target the
        // new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeatherRecord entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeatherRecord entity) {
        // Unlike getKey, this reads entity without a null check, so it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The rows as WeatherEntity. Rows held from an insert of a plain WeatherRecord are let go first,
     * so that each row is read afresh in that form.
     */
    @SuppressWarnings("unchecked")
    public List<WeatherEntity> getAll() {
        // Without this, loadAll would return any object still held in the identity scope, possibly
        // a plain WeatherRecord, and using that element as a WeatherEntity would throw
        // ClassCastException.
        detachAll();
        // Java does not allow a direct cast from List<WeatherRecord> to List<WeatherEntity>, so
        // the cast passes through List<?>; the elements are unchecked and are WeatherEntity only
        // because readEntity builds them so. An empty table yields an empty list.
        return (List<WeatherEntity>) (List<?>) loadAll();
    }

    public void clear() {
        // Removes every row with one DELETE, so a getAll right after returns an empty list.
        deleteAll();
    }
}
