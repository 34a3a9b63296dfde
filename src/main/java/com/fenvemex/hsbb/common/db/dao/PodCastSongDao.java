/*
 * Maps PodCastSong objects to the POD_CAST_SONG table through greenDAO. The nullable Long id in
 * "_id" is the key, and podcastId is an ordinary NOT NULL column. bindValues writes nine columns
 * in order, leaving null strings and a null id unbound. SQLite then fills the key, and
 * updateKeyAfterInsert copies it back into the object. readKey and both readEntity methods reverse
 * that mapping from a cursor row. The Properties ordinals, the CREATE statement's column list, the
 * bind indices (ordinal + 1) and the cursor offsets (offset + ordinal) must all stay aligned.
 */
package com.fenvemex.hsbb.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "POD_CAST_SONG".
*/
public class PodCastSongDao extends AbstractDao<PodCastSong, Long> {

    public static final String TABLENAME = "POD_CAST_SONG";

    /**
     * Properties of entity PodCastSong.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key, mapped to "_id". PodcastId, despite its name, is a separate
         * non-key int column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PodcastId = new Property(1, int.class, "podcastId", false, "PODCAST_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        public final static Property PodcastUrl = new Property(5, String.class, "podcastUrl", false, "PODCAST_URL");
        /**
         * PodcastLength is the only primitive long field. SQLite INTEGER stores 64-bit values, so
         * the full range of a Java long round-trips through getLong.
         */
        public final static Property PodcastLength = new Property(6, long.class, "podcastLength", false, "PODCAST_LENGTH");
        public final static Property PlayCnt = new Property(7, int.class, "playCnt", false, "PLAY_CNT");
        public final static Property HeadUrl = new Property(8, String.class, "headUrl", false, "HEAD_URL");
    }


    public PodCastSongDao(DaoConfig config) {
        super(config);
    }
    
    public PodCastSongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes a plain CREATE TABLE, which errors if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the row id and allows NULL at insert, while HEAD_URL
        // is the last column and the only nullable one after the two NOT NULL integers.
        db.execSQL("CREATE TABLE " + constraint + "\"POD_CAST_SONG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"PODCAST_ID\" INTEGER NOT NULL," + // 1: podcastId
                "\"TITLE\" TEXT," + // 2: title
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"IMG\" TEXT," + // 4: img
                "\"PODCAST_URL\" TEXT," + // 5: podcastUrl
                "\"PODCAST_LENGTH\" INTEGER NOT NULL," + // 6: podcastLength
                "\"PLAY_CNT\" INTEGER NOT NULL ," + // 7: playCnt
                "\"HEAD_URL\" TEXT);"); // 8: headUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POD_CAST_SONG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PodCastSong entity) {
        // Clearing resets all nine parameters to NULL, so a field skipped below never keeps a
        // value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite assign the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // podcastId is bound at index 2 whether or not an id was bound, because bind positions are
        // fixed and never shift.
        stmt.bindLong(2, entity.getPodcastId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }

        String podcastUrl = entity.getPodcastUrl();
        if (podcastUrl != null) {
            stmt.bindString(6, podcastUrl);
        }
        // Both primitives are always bound, matching PODCAST_LENGTH and PLAY_CNT being NOT NULL.
        stmt.bindLong(7, entity.getPodcastLength());
        stmt.bindLong(8, entity.getPlayCnt());

        // headUrl takes the ninth and last parameter, ordinal 8.
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(9, headUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PodCastSong entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPodcastId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }

        String podcastUrl = entity.getPodcastUrl();
        if (podcastUrl != null) {
            stmt.bindString(6, podcastUrl);
        }
        stmt.bindLong(7, entity.getPodcastLength());
        stmt.bindLong(8, entity.getPlayCnt());

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(9, headUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when "_id" is NULL at this offset, and otherwise returns the long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PodCastSong readEntity(Cursor cursor, int offset) {
        // The arguments run in ordinal order 0 to 8 and must match the PodCastSong constructor's
        // parameters. podcastId, podcastLength and playCnt are read without null checks.
        PodCastSong entity = new PodCastSong( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // podcastId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // podcastUrl
            cursor.getLong(offset + 6), // podcastLength
            cursor.getInt(offset + 7), // playCnt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // headUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PodCastSong entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPodcastId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPodcastUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPodcastLength(cursor.getLong(offset + 6));
        entity.setPlayCnt(cursor.getInt(offset + 7));
        entity.setHeadUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PodCastSong entity, long rowId) {
        // Stores the row id SQLite used, either the bound id or the one it assigned, in the entity
        // and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PodCastSong entity) {
        if(entity != null) {
            // A null entity gives a null key rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PodCastSong entity) {
        // True only when an id is set. A null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh PodCastSong instances in place.
        return true;
    }
    
}
