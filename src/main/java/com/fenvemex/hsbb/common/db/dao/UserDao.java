/*
 * Maps User objects to the USER SQLite table, which has twenty-five columns, through greenDAO's
 * AbstractDao. bindValues copies an entity into statement parameters 1 to 25. readEntity copies a
 * cursor row into a new or existing User. updateKeyAfterInsert stores the row id SQLite assigned
 * back into the entity. Boxed fields such as strings and the nullable Integer fields map to
 * nullable columns and are bound only when present. The primitive ints status, actPoint and
 * privacySwitch map to NOT NULL columns and are always bound. The User constructor takes one more
 * argument than there are columns, peanutCodeList, which this table does not store and which is
 * always passed as null.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out instead of
     * using this constant.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the cursor column offset + n and the bind index n + 1. For example,
         * PrivacySwitch has ordinal 24, is bound at 25 and is read from offset + 24.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The entity property names are Uuid, Ucode and Fav as given here; QueryBuilder conditions
         * use the column names UUID, UCODE and FAV.
         */
        public final static Property Uuid = new Property(1, String.class, "Uuid", false, "UUID");
        public final static Property Ucode = new Property(2, String.class, "Ucode", false, "UCODE");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadUrl = new Property(4, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Fav = new Property(6, String.class, "Fav", false, "FAV");
        /**
         * The Integer type makes sex nullable, matching its INTEGER column without NOT NULL;
         * Point, Level, IsSafe and Experience follow the same rule.
         */
        public final static Property Sex = new Property(7, Integer.class, "sex", false, "SEX");
        public final static Property Point = new Property(8, Integer.class, "point", false, "POINT");
        public final static Property BirthDate = new Property(9, String.class, "birthDate", false, "BIRTH_DATE");
        public final static Property Hobbys = new Property(10, String.class, "hobbys", false, "HOBBYS");
        public final static Property Level = new Property(11, Integer.class, "level", false, "LEVEL");
        public final static Property Remark = new Property(12, String.class, "remark", false, "REMARK");
        public final static Property Region = new Property(13, String.class, "region", false, "REGION");
        public final static Property UserId = new Property(14, String.class, "userId", false, "USER_ID");
        public final static Property IsSafe = new Property(15, Integer.class, "isSafe", false, "IS_SAFE");
        public final static Property LevelTitle = new Property(16, String.class, "levelTitle", false, "LEVEL_TITLE");
        public final static Property Experience = new Property(17, Integer.class, "experience", false, "EXPERIENCE");
        public final static Property LevelPicUrl = new Property(18, String.class, "levelPicUrl", false, "LEVEL_PIC_URL");
        public final static Property RegisterGetMoney = new Property(19, String.class, "registerGetMoney", false, "REGISTER_GET_MONEY");
        public final static Property LastLoginDeviceCode = new Property(20, String.class, "lastLoginDeviceCode", false, "LAST_LOGIN_DEVICE_CODE");
        /**
         * Status, ActPoint and PrivacySwitch use primitive int, so their columns are NOT NULL and
         * they are bound and read without null checks.
         */
        public final static Property Status = new Property(21, int.class, "status", false, "STATUS");
        public final static Property ActPoint = new Property(22, int.class, "actPoint", false, "ACT_POINT");
        public final static Property Uid = new Property(23, String.class, "uid", false, "UID");
        public final static Property PrivacySwitch = new Property(24, int.class, "privacySwitch", false, "PRIVACY_SWITCH");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists fails; with it, an existing
        // table is left untouched, even if its columns differ.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list covers ordinals 0 to 24 only; no column holds peanutCodeList, so that
        // field never reaches the database.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"UUID\" TEXT," + // 1: Uuid
                "\"UCODE\" TEXT," + // 2: Ucode
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"HEAD_URL\" TEXT," + // 4: headUrl
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"FAV\" TEXT," + // 6: Fav
                "\"SEX\" INTEGER," + // 7: sex
                "\"POINT\" INTEGER," + // 8: point
                "\"BIRTH_DATE\" TEXT," + // 9: birthDate
                "\"HOBBYS\" TEXT," + // 10: hobbys
                "\"LEVEL\" INTEGER," + // 11: level
                "\"REMARK\" TEXT," + // 12: remark
                "\"REGION\" TEXT," + // 13: region
                "\"USER_ID\" TEXT," + // 14: userId
                "\"IS_SAFE\" INTEGER," + // 15: isSafe
                "\"LEVEL_TITLE\" TEXT," + // 16: levelTitle
                "\"EXPERIENCE\" INTEGER," + // 17: experience
                "\"LEVEL_PIC_URL\" TEXT," + // 18: levelPicUrl
                "\"REGISTER_GET_MONEY\" TEXT," + // 19: registerGetMoney
                "\"LAST_LOGIN_DEVICE_CODE\" TEXT," + // 20: lastLoginDeviceCode
                "\"STATUS\" INTEGER NOT NULL," + // 21: status
                "\"ACT_POINT\" INTEGER NOT NULL," + // 22: actPoint
                "\"UID\" TEXT," + // 23: uid
                "\"PRIVACY_SWITCH\" INTEGER NOT NULL );"); // 24: privacySwitch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // The statement may still hold the previous entity's values. Clearing it first lets every
        // nullable field skipped below be written as NULL.
        stmt.clearBindings();

        // The id is bound only when set. A null id leaves _id NULL on insert, so SQLite assigns
        // the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Uuid = entity.getUuid();
        if (Uuid != null) {
            stmt.bindString(2, Uuid);
        }

        String Ucode = entity.getUcode();
        if (Ucode != null) {
            stmt.bindString(3, Ucode);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(5, headUrl);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String Fav = entity.getFav();
        if (Fav != null) {
            stmt.bindString(7, Fav);
        }

        // Integer fields are unboxed after the null check and widened to long, because bindLong is
        // the only integer binder.
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(8, sex);
        }

        Integer point = entity.getPoint();
        if (point != null) {
            stmt.bindLong(9, point);
        }

        String birthDate = entity.getBirthDate();
        if (birthDate != null) {
            stmt.bindString(10, birthDate);
        }

        String hobbys = entity.getHobbys();
        if (hobbys != null) {
            stmt.bindString(11, hobbys);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(12, level);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(13, remark);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(14, region);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }

        Integer isSafe = entity.getIsSafe();
        if (isSafe != null) {
            stmt.bindLong(16, isSafe);
        }

        String levelTitle = entity.getLevelTitle();
        if (levelTitle != null) {
            stmt.bindString(17, levelTitle);
        }

        Integer experience = entity.getExperience();
        if (experience != null) {
            stmt.bindLong(18, experience);
        }

        String levelPicUrl = entity.getLevelPicUrl();
        if (levelPicUrl != null) {
            stmt.bindString(19, levelPicUrl);
        }

        String registerGetMoney = entity.getRegisterGetMoney();
        if (registerGetMoney != null) {
            stmt.bindString(20, registerGetMoney);
        }

        // Index 21 holds lastLoginDeviceCode, ordinal 20; the indices keep the plus-one offset
        // from Properties, with no gap for peanutCodeList.
        String lastLoginDeviceCode = entity.getLastLoginDeviceCode();
        if (lastLoginDeviceCode != null) {
            stmt.bindString(21, lastLoginDeviceCode);
        }
        // status and actPoint are primitive ints, so they are bound unconditionally to their NOT
        // NULL columns.
        stmt.bindLong(22, entity.getStatus());
        stmt.bindLong(23, entity.getActPoint());

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(24, uid);
        }
        // privacySwitch fills the last parameter, 25, which matches the twenty-five columns of
        // createTable.
        stmt.bindLong(25, entity.getPrivacySwitch());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Performs the same bindings as the DatabaseStatement overload on a raw platform
        // statement; both overloads must be kept identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Uuid = entity.getUuid();
        if (Uuid != null) {
            stmt.bindString(2, Uuid);
        }

        String Ucode = entity.getUcode();
        if (Ucode != null) {
            stmt.bindString(3, Ucode);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(5, headUrl);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String Fav = entity.getFav();
        if (Fav != null) {
            stmt.bindString(7, Fav);
        }

        // sex is bound at 8 because its ordinal is 7; a null value leaves the parameter NULL after
        // the clearBindings call above.
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(8, sex);
        }

        Integer point = entity.getPoint();
        if (point != null) {
            stmt.bindLong(9, point);
        }

        String birthDate = entity.getBirthDate();
        if (birthDate != null) {
            stmt.bindString(10, birthDate);
        }

        String hobbys = entity.getHobbys();
        if (hobbys != null) {
            stmt.bindString(11, hobbys);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(12, level);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(13, remark);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(14, region);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }

        Integer isSafe = entity.getIsSafe();
        if (isSafe != null) {
            stmt.bindLong(16, isSafe);
        }

        String levelTitle = entity.getLevelTitle();
        if (levelTitle != null) {
            stmt.bindString(17, levelTitle);
        }

        Integer experience = entity.getExperience();
        if (experience != null) {
            stmt.bindLong(18, experience);
        }

        String levelPicUrl = entity.getLevelPicUrl();
        if (levelPicUrl != null) {
            stmt.bindString(19, levelPicUrl);
        }

        String registerGetMoney = entity.getRegisterGetMoney();
        if (registerGetMoney != null) {
            stmt.bindString(20, registerGetMoney);
        }

        String lastLoginDeviceCode = entity.getLastLoginDeviceCode();
        if (lastLoginDeviceCode != null) {
            stmt.bindString(21, lastLoginDeviceCode);
        }
        stmt.bindLong(22, entity.getStatus());
        stmt.bindLong(23, entity.getActPoint());

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(24, uid);
        }
        // Any new column must be added here and in the DatabaseStatement overload with the same
        // index.
        stmt.bindLong(25, entity.getPrivacySwitch());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. A nonzero offset lets a row carry other columns before this
        // entity's block, for example offset 3 reads _id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the User constructor, not the column order: argument 20 is
        // peanutCodeList, always null. From registerGetMoney on, each cursor column therefore sits
        // one place earlier than its argument, for example column offset + 19 feeds argument 21.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Ucode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Fav
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // point
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // birthDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hobbys
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // level
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // remark
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // region
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // isSafe
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // levelTitle
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // experience
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // levelPicUrl
            null, // peanutCodeList
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // registerGetMoney
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lastLoginDeviceCode
            cursor.getInt(offset + 21), // status
            cursor.getInt(offset + 22), // actPoint
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // uid
            cursor.getInt(offset + 24) // privacySwitch
        );
        // Each call returns a new object whose peanutCodeList is null, because the table does not
        // store it.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User in place. Only persisted fields are set, so its peanutCodeList
        // keeps whatever value it held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFav(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Nullable Integer columns go through isNull first so a SQL NULL becomes a Java null
        // instead of a number.
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPoint(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setBirthDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHobbys(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLevel(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRemark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRegion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsSafe(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setLevelTitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExperience(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setLevelPicUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRegisterGetMoney(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLastLoginDeviceCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // status, actPoint and privacySwitch are read without null checks because their columns
        // are NOT NULL.
        entity.setStatus(cursor.getInt(offset + 21));
        entity.setActPoint(cursor.getInt(offset + 22));
        entity.setUid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPrivacySwitch(cursor.getInt(offset + 24));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, it aliases the rowid, so the rowId from the
        // insert is the entity's primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Calls getId directly, so the entity must not be null; a null id means no key has been
        // assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that User rows have a key and may be updated.
        return true;
    }
    
}
