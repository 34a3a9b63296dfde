/*
 * Maps GameConfig objects to rows of the GAME_CONFIG SQLite table on top of greenDAO's
 * AbstractDao, which calls the overridden hooks here when it inserts, loads, updates or refreshes
 * entities. Each of the 36 columns has one fixed position that must agree in four places: the
 * Properties ordinal, the createTable column order, the 1-based parameter index in bindValues
 * (ordinal plus one) and the cursor offset in readEntity (offset plus ordinal). The nested list in
 * subgroupinfo is flattened to TEXT through a GameInnerConverter on write and rebuilt by the same
 * converter on read. The appid field doubles as the row id: it is stored in "_id" and filled in
 * from the row id after an insert.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.hsbb.common.db.converter.GameInnerConverter;
import com.fenvemex.hsbb.common.db.entity.game.GameConfig;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_CONFIG".
 */
public class GameConfigDao extends AbstractDao<GameConfig, Long> {

    /**
     * The same table name also appears as a quoted literal inside createTable and dropTable, so a
     * rename has to touch all three places or the DDL and the queries will disagree.
     */
    public static final String TABLENAME = "GAME_CONFIG";

    /**
     * Properties of entity GameConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, its ordinal, Java type, entity field name, a primary-key
         * flag and the SQL column name. This is the only key column, stored under "_id", so its
         * Long value is the SQLite row id used by readKey, getKey and updateKeyAfterInsert.
         */
        public final static Property Appid = new Property(0, Long.class, "appid", true, "_id");
        public final static Property Groupid = new Property(1, Integer.class, "groupid", false, "GROUPID");
        public final static Property Posid = new Property(2, Integer.class, "posid", false, "POSID");
        public final static Property Orderno = new Property(3, Integer.class, "orderno", false, "ORDERNO");
        public final static Property Elemtype = new Property(4, Integer.class, "elemtype", false, "ELEMTYPE");
        public final static Property Showname = new Property(5, String.class, "showname", false, "SHOWNAME");
        public final static Property Recommword = new Property(6, String.class, "recommword", false, "RECOMMWORD");
        /**
         * Declared with the primitive int.class rather than Integer, which is why this column and
         * RECOMMLEVEL are NOT NULL in createTable and are bound and read without any null check.
         */
        public final static Property Recommflag = new Property(7, int.class, "recommflag", false, "RECOMMFLAG");
        public final static Property Recommlevel = new Property(8, int.class, "recommlevel", false, "RECOMMLEVEL");
        public final static Property Iconurl = new Property(9, String.class, "iconurl", false, "ICONURL");
        public final static Property Thumbpicurl = new Property(10, String.class, "thumbpicurl", false, "THUMBPICURL");
        public final static Property Adspicurl = new Property(11, String.class, "adspicurl", false, "ADSPICURL");
        public final static Property Publishtime = new Property(12, String.class, "publishtime", false, "PUBLISHTIME");
        public final static Property Showtype = new Property(13, Integer.class, "showtype", false, "SHOWTYPE");
        public final static Property Starttime = new Property(14, String.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(15, String.class, "endtime", false, "ENDTIME");
        public final static Property Packname = new Property(16, String.class, "packname", false, "PACKNAME");
        public final static Property Mainpackid = new Property(17, String.class, "mainpackid", false, "MAINPACKID");
        public final static Property Mainvercode = new Property(18, String.class, "mainvercode", false, "MAINVERCODE");
        public final static Property Mainsigncode = new Property(19, String.class, "mainsigncode", false, "MAINSIGNCODE");
        public final static Property Mainvername = new Property(20, String.class, "mainvername", false, "MAINVERNAME");
        public final static Property Mainpacksize = new Property(21, Integer.class, "mainpacksize", false, "MAINPACKSIZE");
        public final static Property Apptypename = new Property(22, String.class, "apptypename", false, "APPTYPENAME");
        public final static Property Downtimes = new Property(23, Integer.class, "downtimes", false, "DOWNTIMES");
        public final static Property Jumplinkid = new Property(24, Integer.class, "jumplinkid", false, "JUMPLINKID");
        public final static Property Jumplinkurl = new Property(25, String.class, "jumplinkurl", false, "JUMPLINKURL");
        public final static Property Jumpgroupid = new Property(26, Integer.class, "jumpgroupid", false, "JUMPGROUPID");
        public final static Property Jumpgrouptype = new Property(27, Integer.class, "jumpgrouptype", false, "JUMPGROUPTYPE");
        public final static Property Umpordertype = new Property(28, Integer.class, "umpordertype", false, "UMPORDERTYPE");
        public final static Property Recommflagword = new Property(29, String.class, "recommflagword", false, "RECOMMFLAGWORD");
        public final static Property H5game = new Property(30, Integer.class, "h5game", false, "H5GAME");
        public final static Property Packurl = new Property(31, String.class, "packurl", false, "PACKURL");
        /**
         * The camelCase field name maps to an underscored column (playTime to PLAY_TIME), unlike
         * the lowercase-only fields above; queries must use the column name, not the field name.
         */
        public final static Property PlayTime = new Property(32, Long.class, "playTime", false, "PLAY_TIME");
        public final static Property GeneralizeUrl = new Property(33, String.class, "generalizeUrl", false, "GENERALIZE_URL");
        public final static Property GameIndex = new Property(34, Integer.class, "gameIndex", false, "GAME_INDEX");
        /**
         * Typed as String because the column holds the converter's TEXT form, even though the
         * entity field is a List of GameConfig; queries on this property compare against that
         * serialized text, not against list contents.
         */
        public final static Property Subgroupinfo = new Property(35, String.class, "subgroupinfo", false, "SUBGROUPINFO");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads, so writing and reading a subgroupinfo value always use the same format.
     */
    private final GameInnerConverter subgroupinfoConverter = new GameInnerConverter();

    /**
     * Builds a DAO from configuration alone, without a session.
     */
    public GameConfigDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also receives the owning DaoSession, passed straight to AbstractDao.
     */
    public GameConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "GAME_CONFIG"
        // (...), so calling it on an existing table does nothing; with false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the physical positions that readEntity reads by offset, so a
        // new column must be appended in the same place in Properties, both bindValues overloads
        // and both readEntity overloads. Only the two primitive-backed columns carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: appid
                "\"GROUPID\" INTEGER," + // 1: groupid
                "\"POSID\" INTEGER," + // 2: posid
                "\"ORDERNO\" INTEGER," + // 3: orderno
                "\"ELEMTYPE\" INTEGER," + // 4: elemtype
                "\"SHOWNAME\" TEXT," + // 5: showname
                "\"RECOMMWORD\" TEXT," + // 6: recommword
                "\"RECOMMFLAG\" INTEGER NOT NULL ," + // 7: recommflag
                "\"RECOMMLEVEL\" INTEGER NOT NULL ," + // 8: recommlevel
                "\"ICONURL\" TEXT," + // 9: iconurl
                "\"THUMBPICURL\" TEXT," + // 10: thumbpicurl
                "\"ADSPICURL\" TEXT," + // 11: adspicurl
                "\"PUBLISHTIME\" TEXT," + // 12: publishtime
                "\"SHOWTYPE\" INTEGER," + // 13: showtype
                "\"STARTTIME\" TEXT," + // 14: starttime
                "\"ENDTIME\" TEXT," + // 15: endtime
                "\"PACKNAME\" TEXT," + // 16: packname
                "\"MAINPACKID\" TEXT," + // 17: mainpackid
                "\"MAINVERCODE\" TEXT," + // 18: mainvercode
                "\"MAINSIGNCODE\" TEXT," + // 19: mainsigncode
                "\"MAINVERNAME\" TEXT," + // 20: mainvername
                "\"MAINPACKSIZE\" INTEGER," + // 21: mainpacksize
                "\"APPTYPENAME\" TEXT," + // 22: apptypename
                "\"DOWNTIMES\" INTEGER," + // 23: downtimes
                "\"JUMPLINKID\" INTEGER," + // 24: jumplinkid
                "\"JUMPLINKURL\" TEXT," + // 25: jumplinkurl
                "\"JUMPGROUPID\" INTEGER," + // 26: jumpgroupid
                "\"JUMPGROUPTYPE\" INTEGER," + // 27: jumpgrouptype
                "\"UMPORDERTYPE\" INTEGER," + // 28: umpordertype
                "\"RECOMMFLAGWORD\" TEXT," + // 29: recommflagword
                "\"H5GAME\" INTEGER," + // 30: h5game
                "\"PACKURL\" TEXT," + // 31: packurl
                "\"PLAY_TIME\" INTEGER," + // 32: playTime
                "\"GENERALIZE_URL\" TEXT," + // 33: generalizeUrl
                "\"GAME_INDEX\" INTEGER," + // 34: gameIndex
                "\"SUBGROUPINFO\" TEXT);"); // 35: subgroupinfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_CONFIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GameConfig entity) {
        // Bindings are cleared first because a skipped null field only leaves its parameter NULL
        // if nothing is left over; without this, a statement used for a second entity would keep
        // the previous entity's value in every column whose field is now null.
        stmt.clearBindings();
 
        // A null appid leaves parameter 1 unbound, so on insert SQLite assigns a new row id to the
        // INTEGER PRIMARY KEY column, which updateKeyAfterInsert then copies back into the entity.
        Long appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(1, appid);
        }
 
        Integer groupid = entity.getGroupid();
        if (groupid != null) {
            // Integer fields are unboxed and widened to long, since the statement has only
            // bindLong for integer values; groupid 7 is stored as the INTEGER 7.
            stmt.bindLong(2, groupid);
        }
 
        Integer posid = entity.getPosid();
        if (posid != null) {
            stmt.bindLong(3, posid);
        }
 
        Integer orderno = entity.getOrderno();
        if (orderno != null) {
            stmt.bindLong(4, orderno);
        }
 
        Integer elemtype = entity.getElemtype();
        if (elemtype != null) {
            stmt.bindLong(5, elemtype);
        }
 
        String showname = entity.getShowname();
        if (showname != null) {
            stmt.bindString(6, showname);
        }
 
        String recommword = entity.getRecommword();
        if (recommword != null) {
            stmt.bindString(7, recommword);
        }
        // Bound without a null check because the getter returns a primitive int, matching the NOT
        // NULL constraint on RECOMMFLAG; the same holds for RECOMMLEVEL on the next line.
        stmt.bindLong(8, entity.getRecommflag());
        stmt.bindLong(9, entity.getRecommlevel());
 
        String iconurl = entity.getIconurl();
        if (iconurl != null) {
            stmt.bindString(10, iconurl);
        }
 
        String thumbpicurl = entity.getThumbpicurl();
        if (thumbpicurl != null) {
            stmt.bindString(11, thumbpicurl);
        }
 
        String adspicurl = entity.getAdspicurl();
        if (adspicurl != null) {
            stmt.bindString(12, adspicurl);
        }
 
        String publishtime = entity.getPublishtime();
        if (publishtime != null) {
            // Times are bound as plain strings, so they sort and compare as TEXT, not as dates.
            stmt.bindString(13, publishtime);
        }
 
        Integer showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindLong(14, showtype);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(15, starttime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(16, endtime);
        }
 
        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(17, packname);
        }
 
        String mainpackid = entity.getMainpackid();
        if (mainpackid != null) {
            stmt.bindString(18, mainpackid);
        }
 
        String mainvercode = entity.getMainvercode();
        if (mainvercode != null) {
            stmt.bindString(19, mainvercode);
        }
 
        String mainsigncode = entity.getMainsigncode();
        if (mainsigncode != null) {
            stmt.bindString(20, mainsigncode);
        }
 
        String mainvername = entity.getMainvername();
        if (mainvername != null) {
            stmt.bindString(21, mainvername);
        }
 
        Integer mainpacksize = entity.getMainpacksize();
        if (mainpacksize != null) {
            // Parameter indexes run one ahead of the Properties ordinals: mainpacksize has ordinal
            // 21 and binds at 22.
            stmt.bindLong(22, mainpacksize);
        }
 
        String apptypename = entity.getApptypename();
        if (apptypename != null) {
            stmt.bindString(23, apptypename);
        }
 
        Integer downtimes = entity.getDowntimes();
        if (downtimes != null) {
            stmt.bindLong(24, downtimes);
        }
 
        Integer jumplinkid = entity.getJumplinkid();
        if (jumplinkid != null) {
            stmt.bindLong(25, jumplinkid);
        }
 
        String jumplinkurl = entity.getJumplinkurl();
        if (jumplinkurl != null) {
            stmt.bindString(26, jumplinkurl);
        }
 
        Integer jumpgroupid = entity.getJumpgroupid();
        if (jumpgroupid != null) {
            stmt.bindLong(27, jumpgroupid);
        }
 
        Integer jumpgrouptype = entity.getJumpgrouptype();
        if (jumpgrouptype != null) {
            stmt.bindLong(28, jumpgrouptype);
        }
 
        Integer umpordertype = entity.getUmpordertype();
        if (umpordertype != null) {
            stmt.bindLong(29, umpordertype);
        }
 
        String recommflagword = entity.getRecommflagword();
        if (recommflagword != null) {
            stmt.bindString(30, recommflagword);
        }
 
        Integer h5game = entity.getH5game();
        if (h5game != null) {
            stmt.bindLong(31, h5game);
        }
 
        String packurl = entity.getPackurl();
        if (packurl != null) {
            stmt.bindString(32, packurl);
        }
 
        Long playTime = entity.getPlayTime();
        if (playTime != null) {
            // playTime is already a Long, so it binds with no widening, the same as appid.
            stmt.bindLong(33, playTime);
        }
 
        String generalizeUrl = entity.getGeneralizeUrl();
        if (generalizeUrl != null) {
            stmt.bindString(34, generalizeUrl);
        }
 
        Integer gameIndex = entity.getGameIndex();
        if (gameIndex != null) {
            stmt.bindLong(35, gameIndex);
        }
 
        // The list is converted only when present; a null list leaves parameter 36 NULL, which
        // readEntity turns back into null rather than passing it to the converter.
        List<GameConfig> subgroupinfo = entity.getSubgroupinfo();
        if (subgroupinfo != null) {
            // Stores whatever string the converter returns for the list; readEntity relies on
            // convertToEntityProperty accepting that same string.
            stmt.bindString(36, subgroupinfoConverter.convertToDatabaseValue(subgroupinfo));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GameConfig entity) {
        // Same binding sequence as the DatabaseStatement overload, for a raw Android
        // SQLiteStatement; the two bodies must stay in step, or entities would be written
        // differently depending on which statement type AbstractDao uses.
        stmt.clearBindings();
 
        Long appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(1, appid);
        }
 
        Integer groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindLong(2, groupid);
        }
 
        Integer posid = entity.getPosid();
        if (posid != null) {
            stmt.bindLong(3, posid);
        }
 
        Integer orderno = entity.getOrderno();
        if (orderno != null) {
            stmt.bindLong(4, orderno);
        }
 
        Integer elemtype = entity.getElemtype();
        if (elemtype != null) {
            stmt.bindLong(5, elemtype);
        }
 
        String showname = entity.getShowname();
        if (showname != null) {
            stmt.bindString(6, showname);
        }
 
        String recommword = entity.getRecommword();
        if (recommword != null) {
            stmt.bindString(7, recommword);
        }
        // Primitive fields again bound unconditionally, mirroring the other overload.
        stmt.bindLong(8, entity.getRecommflag());
        stmt.bindLong(9, entity.getRecommlevel());
 
        String iconurl = entity.getIconurl();
        if (iconurl != null) {
            stmt.bindString(10, iconurl);
        }
 
        String thumbpicurl = entity.getThumbpicurl();
        if (thumbpicurl != null) {
            stmt.bindString(11, thumbpicurl);
        }
 
        String adspicurl = entity.getAdspicurl();
        if (adspicurl != null) {
            stmt.bindString(12, adspicurl);
        }
 
        String publishtime = entity.getPublishtime();
        if (publishtime != null) {
            stmt.bindString(13, publishtime);
        }
 
        Integer showtype = entity.getShowtype();
        if (showtype != null) {
            stmt.bindLong(14, showtype);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(15, starttime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(16, endtime);
        }
 
        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(17, packname);
        }
 
        String mainpackid = entity.getMainpackid();
        if (mainpackid != null) {
            stmt.bindString(18, mainpackid);
        }
 
        String mainvercode = entity.getMainvercode();
        if (mainvercode != null) {
            stmt.bindString(19, mainvercode);
        }
 
        String mainsigncode = entity.getMainsigncode();
        if (mainsigncode != null) {
            stmt.bindString(20, mainsigncode);
        }
 
        String mainvername = entity.getMainvername();
        if (mainvername != null) {
            stmt.bindString(21, mainvername);
        }
 
        Integer mainpacksize = entity.getMainpacksize();
        if (mainpacksize != null) {
            stmt.bindLong(22, mainpacksize);
        }
 
        String apptypename = entity.getApptypename();
        if (apptypename != null) {
            stmt.bindString(23, apptypename);
        }
 
        Integer downtimes = entity.getDowntimes();
        if (downtimes != null) {
            stmt.bindLong(24, downtimes);
        }
 
        Integer jumplinkid = entity.getJumplinkid();
        if (jumplinkid != null) {
            stmt.bindLong(25, jumplinkid);
        }
 
        String jumplinkurl = entity.getJumplinkurl();
        if (jumplinkurl != null) {
            stmt.bindString(26, jumplinkurl);
        }
 
        Integer jumpgroupid = entity.getJumpgroupid();
        if (jumpgroupid != null) {
            stmt.bindLong(27, jumpgroupid);
        }
 
        Integer jumpgrouptype = entity.getJumpgrouptype();
        if (jumpgrouptype != null) {
            stmt.bindLong(28, jumpgrouptype);
        }
 
        Integer umpordertype = entity.getUmpordertype();
        if (umpordertype != null) {
            stmt.bindLong(29, umpordertype);
        }
 
        String recommflagword = entity.getRecommflagword();
        if (recommflagword != null) {
            stmt.bindString(30, recommflagword);
        }
 
        Integer h5game = entity.getH5game();
        if (h5game != null) {
            stmt.bindLong(31, h5game);
        }
 
        String packurl = entity.getPackurl();
        if (packurl != null) {
            stmt.bindString(32, packurl);
        }
 
        Long playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindLong(33, playTime);
        }
 
        String generalizeUrl = entity.getGeneralizeUrl();
        if (generalizeUrl != null) {
            stmt.bindString(34, generalizeUrl);
        }
 
        Integer gameIndex = entity.getGameIndex();
        if (gameIndex != null) {
            stmt.bindLong(35, gameIndex);
        }
 
        List<GameConfig> subgroupinfo = entity.getSubgroupinfo();
        if (subgroupinfo != null) {
            // Uses the same converter as the other overload, so the stored text format does not
            // depend on the statement type.
            stmt.bindString(36, subgroupinfoConverter.convertToDatabaseValue(subgroupinfo));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; the offset lets the
        // entity's columns start later in a wider result row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GameConfig readEntity(Cursor cursor, int offset) {
        // Arguments go to the GameConfig constructor in column order, so the constructor's
        // parameter order must match exactly. Each nullable column is tested with isNull first,
        // because getInt, getLong and getString cannot return a null Integer or Long, and a NULL
        // must stay null rather than become a number. With offset 0, subgroupinfo is read from
        // column 35; with offset 5, from column 40. The two primitive columns skip the check,
        // relying on their NOT NULL constraint.
        GameConfig entity = new GameConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // appid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // groupid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // posid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // orderno
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // elemtype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // showname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // recommword
            cursor.getInt(offset + 7), // recommflag
            cursor.getInt(offset + 8), // recommlevel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iconurl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // thumbpicurl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // adspicurl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // publishtime
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // showtype
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // starttime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // endtime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // packname
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mainpackid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mainvercode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // mainsigncode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mainvername
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // mainpacksize
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // apptypename
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // downtimes
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // jumplinkid
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // jumplinkurl
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // jumpgroupid
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // jumpgrouptype
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // umpordertype
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // recommflagword
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // h5game
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // packurl
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // playTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // generalizeUrl
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // gameIndex
            cursor.isNull(offset + 35) ? null : subgroupinfoConverter.convertToEntityProperty(cursor.getString(offset + 35)) // subgroupinfo
        );
        // Returns a fresh instance; the three-argument overload below refills an existing one
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GameConfig entity, int offset) {
        // Overwrites every field of an entity the caller already holds, including its appid, using
        // the same offsets and null handling as the constructing overload; a column that is NULL
        // sets the field to null instead of leaving its old value.
        entity.setAppid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPosid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setOrderno(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setElemtype(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setShowname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecommword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Read with no isNull check; the NOT NULL constraint keeps this column, and RECOMMLEVEL on
        // the next line, from ever holding NULL.
        entity.setRecommflag(cursor.getInt(offset + 7));
        entity.setRecommlevel(cursor.getInt(offset + 8));
        entity.setIconurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setThumbpicurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAdspicurl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPublishtime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShowtype(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setStarttime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndtime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPackname(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMainpackid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMainvercode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMainsigncode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMainvername(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMainpacksize(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setApptypename(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDowntimes(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setJumplinkid(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setJumplinkurl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setJumpgroupid(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setJumpgrouptype(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setUmpordertype(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setRecommflagword(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setH5game(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setPackurl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // Read as a long, matching the Long type bound in bindValues.
        entity.setPlayTime(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setGeneralizeUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setGameIndex(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        // The converter sees only non-null text; a NULL column gives a null list, not an empty
        // one.
        entity.setSubgroupinfo(cursor.isNull(offset + 35) ? null : subgroupinfoConverter.convertToEntityProperty(cursor.getString(offset + 35)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GameConfig entity, long rowId) {
        // Called after an insert with the row id SQLite assigned or kept; writing it into appid
        // keeps the in-memory entity and its row linked, for example an entity inserted with a
        // null appid that receives row id 12 now reports key 12.
        entity.setAppid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GameConfig entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getAppid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GameConfig entity) {
        // True only once appid is set, either by the caller or by updateKeyAfterInsert; an entity
        // that has not been inserted yet normally reports false.
        return entity.getAppid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates and refreshes for this entity type, relying
        // on bindValues and the three-argument readEntity above.
        return true;
    }
    
}
