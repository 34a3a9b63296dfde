/*
 * Maps HSChannel objects to rows of the HSCHANNEL table through greenDAO's AbstractDao, keyed by
 * the text channel key. Writes go through a bindValues overload, which fills statement parameters
 * 1 to 18 in column order. Reads go through readKey and the two readEntity methods, which take the
 * same columns from a cursor starting at a caller-given offset. The two list fields are stored as
 * single TEXT columns: the converter fields turn each list into a string on write and back into a
 * list on read. The column order in createTable, the Properties ordinals, the bind indexes and the
 * cursor offsets must all agree, so adding or moving a column means changing every one of them.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenvemex.hsbb.common.db.converter.ChannelBannerConverter;
import com.fenvemex.hsbb.common.db.converter.ChildChannelConverter;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.entity.ChannelBannerBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HSCHANNEL".
*/
public class HSChannelDao extends AbstractDao<HSChannel, String> {

    /**
     * Table name used for queries on this DAO; createTable and dropTable repeat it as a quoted
     * literal, so a rename has to change all three.
     */
    public static final String TABLENAME = "HSCHANNEL";

    /**
     * Properties of entity HSChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal: it is the cursor offset used
         * in readEntity and one less than the index used in bindValues. The true flag makes
         * ChannelKey the primary key.
         */
        public final static Property ChannelKey = new Property(0, String.class, "channelKey", true, "CHANNEL_KEY");
        public final static Property ChannelDescribe = new Property(1, String.class, "channelDescribe", false, "CHANNEL_DESCRIBE");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property CityName = new Property(3, String.class, "cityName", false, "CITY_NAME");
        public final static Property ChannelName = new Property(4, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property ShowType = new Property(5, Integer.class, "showType", false, "SHOW_TYPE");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property IsShow = new Property(7, Integer.class, "isShow", false, "IS_SHOW");
        public final static Property PicUrl = new Property(8, String.class, "picUrl", false, "PIC_URL");
        /**
         * ChildrenChannelList and ChannelBannerList are typed String here because the column holds
         * the converter's text, while the entity itself holds Lists.
         */
        public final static Property ChildrenChannelList = new Property(9, String.class, "childrenChannelList", false, "CHILDREN_CHANNEL_LIST");
        public final static Property ChannelBannerList = new Property(10, String.class, "channelBannerList", false, "CHANNEL_BANNER_LIST");
        public final static Property IsLocal = new Property(11, Integer.class, "isLocal", false, "IS_LOCAL");
        public final static Property IsEdit = new Property(12, Integer.class, "isEdit", false, "IS_EDIT");
        public final static Property IsRecommend = new Property(13, Integer.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property IsLink = new Property(14, Integer.class, "isLink", false, "IS_LINK");
        public final static Property SrcType = new Property(15, Integer.class, "srcType", false, "SRC_TYPE");
        public final static Property LinkUrl = new Property(16, String.class, "linkUrl", false, "LINK_URL");
        /**
         * IsRedCorner is the only primitive property, matching the NOT NULL column, so it is bound
         * and read without a null check.
         */
        public final static Property IsRedCorner = new Property(17, int.class, "isRedCorner", false, "IS_RED_CORNER");
    }

    /**
     * Converters are per-instance fields used by both bindValues overloads and both readEntity
     * methods, so reads and writes always go through the same pair.
     */
    private final ChildChannelConverter childrenChannelListConverter = new ChildChannelConverter();
    private final ChannelBannerConverter channelBannerListConverter = new ChannelBannerConverter();

    public HSChannelDao(DaoConfig config) {
        super(config);
    }
    
    public HSChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHANNEL_KEY is the TEXT primary key and IS_RED_CORNER the only other NOT NULL column;
        // every other column accepts NULL, which is how a null entity field is stored.
        db.execSQL("CREATE TABLE " + constraint + "\"HSCHANNEL\" (" + //
                "\"CHANNEL_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: channelKey
                "\"CHANNEL_DESCRIBE\" TEXT," + // 1: channelDescribe
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"CITY_NAME\" TEXT," + // 3: cityName
                "\"CHANNEL_NAME\" TEXT," + // 4: channelName
                "\"SHOW_TYPE\" INTEGER," + // 5: showType
                "\"TYPE\" INTEGER," + // 6: type
                "\"IS_SHOW\" INTEGER," + // 7: isShow
                "\"PIC_URL\" TEXT," + // 8: picUrl
                "\"CHILDREN_CHANNEL_LIST\" TEXT," + // 9: childrenChannelList
                "\"CHANNEL_BANNER_LIST\" TEXT," + // 10: channelBannerList
                "\"IS_LOCAL\" INTEGER," + // 11: isLocal
                "\"IS_EDIT\" INTEGER," + // 12: isEdit
                "\"IS_RECOMMEND\" INTEGER," + // 13: isRecommend
                "\"IS_LINK\" INTEGER," + // 14: isLink
                "\"SRC_TYPE\" INTEGER," + // 15: srcType
                "\"LINK_URL\" TEXT," + // 16: linkUrl
                "\"IS_RED_CORNER\" INTEGER NOT NULL );"); // 17: isRedCorner
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op; with false, SQLite
        // reports an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HSCHANNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HSChannel entity) {
        // Clearing is needed because a statement can be reused for several entities: a field that
        // is null now would otherwise keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            // Bind indexes are one-based, so channelKey (ordinal 0) goes to index 1. A null key
            // leaves index 1 NULL, which the NOT NULL primary key makes SQLite reject.
            stmt.bindString(1, channelKey);
        }
 
        String channelDescribe = entity.getChannelDescribe();
        if (channelDescribe != null) {
            stmt.bindString(2, channelDescribe);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(5, channelName);
        }
 
        Integer showType = entity.getShowType();
        if (showType != null) {
            // The Integer is unboxed and widened for bindLong, so a showType of 3 is bound as 3L;
            // a null showType leaves index 6 NULL.
            stmt.bindLong(6, showType);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
 
        Integer isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(8, isShow);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(9, picUrl);
        }
 
        List<HSChannel> childrenChannelList = entity.getChildrenChannelList();
        if (childrenChannelList != null) {
            // The whole child list becomes one string at index 10. An empty list still goes
            // through the converter; only a null list leaves the column NULL.
            stmt.bindString(10, childrenChannelListConverter.convertToDatabaseValue(childrenChannelList));
        }
 
        List<ChannelBannerBean> channelBannerList = entity.getChannelBannerList();
        if (channelBannerList != null) {
            // Same pattern for the banner list at index 11, the column after the child list.
            stmt.bindString(11, channelBannerListConverter.convertToDatabaseValue(channelBannerList));
        }
 
        Integer isLocal = entity.getIsLocal();
        if (isLocal != null) {
            stmt.bindLong(12, isLocal);
        }
 
        Integer isEdit = entity.getIsEdit();
        if (isEdit != null) {
            stmt.bindLong(13, isEdit);
        }
 
        Integer isRecommend = entity.getIsRecommend();
        if (isRecommend != null) {
            stmt.bindLong(14, isRecommend);
        }
 
        Integer isLink = entity.getIsLink();
        if (isLink != null) {
            stmt.bindLong(15, isLink);
        }
 
        Integer srcType = entity.getSrcType();
        if (srcType != null) {
            stmt.bindLong(16, srcType);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(17, linkUrl);
        }
        // getIsRedCorner returns int, so index 18 is bound on every call and the NOT NULL column
        // always gets a value.
        stmt.bindLong(18, entity.getIsRedCorner());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HSChannel entity) {
        // Binds exactly as the DatabaseStatement overload does, but on a raw SQLiteStatement; the
        // two bodies must be edited together or the two write paths would store different rows.
        stmt.clearBindings();
 
        String channelKey = entity.getChannelKey();
        if (channelKey != null) {
            stmt.bindString(1, channelKey);
        }
 
        String channelDescribe = entity.getChannelDescribe();
        if (channelDescribe != null) {
            stmt.bindString(2, channelDescribe);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }
 
        String channelName = entity.getChannelName();
        if (channelName != null) {
            stmt.bindString(5, channelName);
        }
 
        Integer showType = entity.getShowType();
        if (showType != null) {
            stmt.bindLong(6, showType);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
 
        Integer isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(8, isShow);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(9, picUrl);
        }
 
        List<HSChannel> childrenChannelList = entity.getChildrenChannelList();
        if (childrenChannelList != null) {
            stmt.bindString(10, childrenChannelListConverter.convertToDatabaseValue(childrenChannelList));
        }
 
        List<ChannelBannerBean> channelBannerList = entity.getChannelBannerList();
        if (channelBannerList != null) {
            stmt.bindString(11, channelBannerListConverter.convertToDatabaseValue(channelBannerList));
        }
 
        Integer isLocal = entity.getIsLocal();
        if (isLocal != null) {
            stmt.bindLong(12, isLocal);
        }
 
        Integer isEdit = entity.getIsEdit();
        if (isEdit != null) {
            stmt.bindLong(13, isEdit);
        }
 
        Integer isRecommend = entity.getIsRecommend();
        if (isRecommend != null) {
            stmt.bindLong(14, isRecommend);
        }
 
        Integer isLink = entity.getIsLink();
        if (isLink != null) {
            stmt.bindLong(15, isLink);
        }
 
        Integer srcType = entity.getSrcType();
        if (srcType != null) {
            stmt.bindLong(16, srcType);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(17, linkUrl);
        }
        stmt.bindLong(18, entity.getIsRedCorner());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset + 0; a NULL
        // column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HSChannel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Properties order, the value for ordinal i coming from
        // offset + i; for example channelBannerList comes from offset + 10, and the converter is
        // called only when that column is not NULL.
        HSChannel entity = new HSChannel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // channelKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelDescribe
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // showType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isShow
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // picUrl
            cursor.isNull(offset + 9) ? null : childrenChannelListConverter.convertToEntityProperty(cursor.getString(offset + 9)), // childrenChannelList
            cursor.isNull(offset + 10) ? null : channelBannerListConverter.convertToEntityProperty(cursor.getString(offset + 10)), // channelBannerList
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isLocal
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // isEdit
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // isRecommend
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // isLink
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // srcType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // linkUrl
            cursor.getInt(offset + 17) // isRedCorner
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HSChannel entity, int offset) {
        // Refills an existing entity instead of building a new one; each setter reads the same
        // offset as the constructor path, and a NULL column sets the field to null.
        entity.setChannelKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChannelDescribe(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShowType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsShow(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPicUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChildrenChannelList(cursor.isNull(offset + 9) ? null : childrenChannelListConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setChannelBannerList(cursor.isNull(offset + 10) ? null : channelBannerListConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setIsLocal(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setIsEdit(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setIsRecommend(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsLink(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSrcType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setLinkUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Read without a null check because the NOT NULL column always holds a value.
        entity.setIsRedCorner(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HSChannel entity, long rowId) {
        // The key is the caller-set channel key, so the SQLite rowId is ignored and the entity is
        // not changed.
        return entity.getChannelKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HSChannel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getChannelKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HSChannel entity) {
        // Unlike getKey this dereferences entity directly, so a null entity throws
        // NullPointerException; an entity whose channel key is null gives false.
        return entity.getChannelKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class that HSChannel objects can be updated in place.
        return true;
    }
    
}
