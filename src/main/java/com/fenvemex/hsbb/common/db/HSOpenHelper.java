/*
 * Brings the app's SQLite schema, managed through greenDAO, up to date from whatever version is
 * stored on the device. The open helper calls onUpgrade with the stored version. The switch enters
 * at that version's case and falls through every later case, so the steps run in ascending order.
 * Each step either adds columns with ALTER TABLE or creates tables through the generated DAO
 * classes. Several steps check oldVersion because a table created by an earlier step already has
 * the column. A version with no case drops and rebuilds every table and warns the user with a
 * toast.
 */
package com.fenvemex.hsbb.common.db;

import android.content.Context;
import android.widget.Toast;

import com.fenvemex.hsbb.common.db.dao.APPSettingDao;
import com.fenvemex.hsbb.common.db.dao.DaoMaster;
import com.fenvemex.hsbb.common.db.dao.GameConfigDao;
import com.fenvemex.hsbb.common.db.dao.GameEntranceDao;
import com.fenvemex.hsbb.common.db.dao.GameGroupDao;
import com.fenvemex.hsbb.common.db.dao.HSArticleAdConfigDao;
import com.fenvemex.hsbb.common.db.dao.HSBannerDao;
import com.fenvemex.hsbb.common.db.dao.HSChannelDao;
import com.fenvemex.hsbb.common.db.dao.HSCityDao;
import com.fenvemex.hsbb.common.db.dao.HSConfigDao;
import com.fenvemex.hsbb.common.db.dao.HSNavDao;
import com.fenvemex.hsbb.common.db.dao.HSNewAlbumDao;
import com.fenvemex.hsbb.common.db.dao.HSNewsCollectDao;
import com.fenvemex.hsbb.common.db.dao.HSNewsDao;
import com.fenvemex.hsbb.common.db.dao.HSNewsDetailsDao;
import com.fenvemex.hsbb.common.db.dao.HSNewsImgDao;
import com.fenvemex.hsbb.common.db.dao.HSOprateInfoDao;
import com.fenvemex.hsbb.common.db.dao.HSPgcDao;
import com.fenvemex.hsbb.common.db.dao.HSPgcNewsDao;
import com.fenvemex.hsbb.common.db.dao.HSVideoAdConfigDao;
import com.fenvemex.hsbb.common.db.dao.HSVideoDao;
import com.fenvemex.hsbb.common.db.dao.HistoryGameBeanDao;
import com.fenvemex.hsbb.common.db.dao.PodCastSongDao;
import com.fenvemex.hsbb.common.db.dao.SearchHistoryBeanDao;
import com.fenvemex.hsbb.common.db.dao.SearchPositionBeanDao;
import com.fenvemex.hsbb.common.db.dao.TasksManagerModelDao;
import com.fenvemex.hsbb.common.db.dao.UserDao;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the named greenDAO database and migrates it; creation on a fresh install is left to the
 * DaoMaster.OpenHelper parent.
 */
public class HSOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Kept only so the fallback branch can show a toast; that branch skips the toast when this is
     * null.
     */
    private Context mContext;

    /**
     * name is the database file name passed straight to the greenDAO helper.
     */
    public HSOpenHelper(Context context, String name) {
        super(context, name);
        mContext = context;
    }

    /**
     * Runs inside the open helper's upgrade, so the steps succeed or fail as one unit; one failing
     * statement aborts the upgrade.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Cases fall through on purpose so every step from oldVersion onward is applied
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                //user表无fav,sex,birthday三个字段,需要增加
                db.execSQL("ALTER TABLE User ADD COLUMN Fav TEXT DEFAULT 'null'");
                db.execSQL("ALTER TABLE User ADD COLUMN Sex INTEGER DEFAULT -1");
                db.execSQL("ALTER TABLE User ADD COLUMN Birthday INTEGER DEFAULT -1");
                db.execSQL("ALTER TABLE User ADD COLUMN Score_Total INTEGER DEFAULT -1");
            case 6:
                //fmessage表无uuid字段,需要增加
                db.execSQL("ALTER TABLE FMessage ADD COLUMN Uuid TEXT DEFAULT NULL");
            case 7:
            case 8:
            case 9:
                //user表无User_Level字段,需要增加
                db.execSQL("ALTER TABLE User ADD COLUMN User_Level INTEGER DEFAULT 0");
            case 10:
            case 11:
                //更新数据库配置
                db.execSQL("ALTER TABLE USER ADD COLUMN HEADURL TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE USER ADD COLUMN REGION TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE SMESSAGE_DETAIL ADD COLUMN MSG_ID TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE SMESSAGE_DETAIL ADD COLUMN TYPE TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE USER ADD COLUMN REMARK TEXT DEFAULT NULL");
                // With no DEFAULT, rows that already exist get NULL here.
                db.execSQL("ALTER TABLE USER ADD COLUMN USER_ID TEXT");
                // Passing true makes greenDAO use CREATE TABLE IF NOT EXISTS, so tables that
                // already exist, such as USER altered just above, keep their rows and columns.
                UserDao.createTable(db, true);
                HSCityDao.createTable(db, true);
                HSChannelDao.createTable(db, true);//频道配置列表
                HSNavDao.createTable(db, true);   //导航条配置列表
                HSConfigDao.createTable(db, true);//配置列表
                HSNewsImgDao.createTable(db, true);
                HSNewsDao.createTable(db, true);
                HSNewsDetailsDao.createTable(db, true);
                HSBannerDao.createTable(db, true);
                HSArticleAdConfigDao.createTable(db, true);
                HSArticleAdConfigDao.createTable(db, true);
                HSVideoAdConfigDao.createTable(db, true);
                HSNewAlbumDao.createTable(db, true);
                HSVideoDao.createTable(db, true);
                HSNewsCollectDao.createTable(db, true);//收藏
            // Versions 12 and below reach here after case 11, so HSNEWS gains PGC_ID whether it
            // was just created or already existed.
            case 12:
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN PGC_ID INTEGER");
                // These tables are first created at this step. Later steps guard their ALTERs on
                // them with oldVersion > 12, because a table created here already has the entity's
                // current columns.
                HSPgcDao.createTable(db, true);
                HSOprateInfoDao.createTable(db, true);
                HSPgcNewsDao.createTable(db, true);
            case 13:
                APPSettingDao.createTable(db, true);
            case 14:
                //用户表无IS_SAFE，LEVEL_TITLE，EXPERIENCE字段，需要增加
                db.execSQL("ALTER TABLE USER ADD COLUMN IS_SAFE INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE USER ADD COLUMN LEVEL_TITLE TEXT");
                db.execSQL("ALTER TABLE USER ADD COLUMN EXPERIENCE INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE USER ADD COLUMN LEVEL_PIC_URL TEXT");
            // Example: from version 14 the HSOPRATE_INFO table dates from an older step, so the
            // three ALTERs run. From version 10 it was just built by case 12, so they are skipped;
            // SQLite rejects adding a column that already exists.
            case 15:
                //视频库加字段
                if (oldVersion > 12) {
                    db.execSQL("ALTER TABLE HSOPRATE_INFO ADD COLUMN TYPE INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE HSOPRATE_INFO ADD COLUMN VIDEO_LENGTH INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE HSOPRATE_INFO ADD COLUMN VIDEO_SIZE INTEGER DEFAULT 0");
                }
                db.execSQL("ALTER TABLE HSCHANNEL ADD COLUMN SRC_TYPE INTEGER");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN WIDTH INTEGER");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN HEIGHT INTEGER");
            case 16:
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN A360 TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN C360 TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN SOURCE360 TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN SID360 TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN S360 TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN STYLE360 TEXT");
                if (oldVersion > 12) {
                    db.execSQL("ALTER TABLE HSPGC ADD COLUMN TYPE INTEGER");
                    db.execSQL("ALTER TABLE HSPGC ADD COLUMN MORE_URL TEXT");
                }
            case 17:
                db.execSQL("ALTER TABLE USER ADD COLUMN BIND_THIRD_SOURCE TEXT");
            case 18:
                db.execSQL("ALTER TABLE USER ADD COLUMN PEANUT_CODE_LIST TEXT");
                db.execSQL("ALTER TABLE USER ADD COLUMN VIP_TYPE INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE USER ADD COLUMN VIP_EXPIRED_TIME TEXT");
                // GAME_CONFIG and HISTORY_GAME_BEAN start here, which is why later steps on them
                // require oldVersion > 18.
                GameConfigDao.createTable(db, true);
                // The STATISTICS_INFO table is altered here but never created anywhere in this
                // method.
                db.execSQL("ALTER TABLE STATISTICS_INFO ADD COLUMN BRAND TEXT");
                db.execSQL("ALTER TABLE STATISTICS_INFO ADD COLUMN MANUFACTURER TEXT");
                db.execSQL("ALTER TABLE STATISTICS_INFO ADD COLUMN DEVICE TEXT");
                db.execSQL("ALTER TABLE STATISTICS_INFO ADD COLUMN DISPLAY TEXT");
                db.execSQL("ALTER TABLE STATISTICS_INFO ADD COLUMN SDK TEXT");
                db.execSQL("ALTER TABLE STATISTICS_INFO ADD COLUMN PRODUCT TEXT");
                db.execSQL("ALTER TABLE STATISTICS_INFO ADD COLUMN NETWORKOPERATORNAME TEXT");
                HistoryGameBeanDao.createTable(db,true);
            case 19:
            case 20:
                // Same reasoning as case 15: HSPGC built at case 12 already has MORE_TEXT.
                if (oldVersion > 12)
                    db.execSQL("ALTER TABLE HSPGC ADD COLUMN MORE_TEXT TEXT");
            case 21:
                //游戏列表增加推广链接,首次安装不执行
                if (oldVersion > 18)
                    db.execSQL("ALTER TABLE GAME_CONFIG ADD COLUMN GENERALIZE_URL TEXT");
            case 22:
                db.execSQL("ALTER TABLE USER ADD COLUMN IS_SET_TASTE INTEGER");
                db.execSQL("ALTER TABLE USER ADD COLUMN IS_SET_SECURITY INTEGER");
                db.execSQL("ALTER TABLE USER ADD COLUMN LAST_LOGIN_DEVICE_CODE TEXT");
                if (oldVersion > 12)
                    db.execSQL("ALTER TABLE HSOPRATE_INFO ADD COLUMN OPERATE_TIME_ID INTEGER");
            case 23:
                db.execSQL("ALTER TABLE HSCHANNEL ADD COLUMN NAV_LIST TEXT");  //nav_list

                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN CHANNEL TEXT");//channel

                db.execSQL("ALTER TABLE USER ADD COLUMN STATUS INTEGER");//status

                db.execSQL("ALTER TABLE HSNEWS_COLLECT ADD COLUMN WIDTH INTEGER"); //宽
                db.execSQL("ALTER TABLE HSNEWS_COLLECT ADD COLUMN HEIGHT INTEGER");//高

            // The oldVersion > 18 guard keeps these two ALTERs off a GAME_CONFIG table that case
            // 18 just created with them.
            case 24:
                //游戏列表增加字段,首次安装不执行
                if (oldVersion > 18){
                    db.execSQL("ALTER TABLE GAME_CONFIG ADD COLUMN GAME_INDEX INTEGER"); //games
                    db.execSQL("ALTER TABLE GAME_CONFIG ADD COLUMN SUBGROUPINFO TEXT");  //games
                }
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN B_MARK TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN B_MARK_C TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN D_URL TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN D_DESC TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN SHOW_IMP_URL TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN SOURCE_TYPE INTEGER"); //news
            case 25:
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN IS_OPERATION INTEGER");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN AID TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN ITEM_TYPE TEXT");
            case 26:
                // GAME_ENTRANCE starts here, matching the oldVersion > 26 guard at case 33.
                GameEntranceDao.createTable(db, true);
                SearchHistoryBeanDao.createTable(db, true);
                db.execSQL("ALTER TABLE HSCITY ADD COLUMN NAV_LIST");//navigations table
            case 27:
                SearchPositionBeanDao.createTable(db,true);
            case 28:
                //本地下载记录表添加
                TasksManagerModelDao.createTable(db, true);
                //记录当前栏目名称
                db.execSQL("ALTER TABLE HSCITY ADD COLUMN CHANNEL_NAME TEXT");//channel_name
            case 29:
                GameGroupDao.createTable(db, true);
            case 30:
                //本地下载记录表加字段
                if (oldVersion > 28) {
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN APPID INTEGER");
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN MAINPACKID TEXT");
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN IS_SHOW_NOTIFY INTEGER");
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN IMG_URL TEXT");
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN NAME TEXT");
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN PACKAGE_NAME TEXT");
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN DOWNLOAD_TYPE INTEGER");
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN TIME INTEGER");
                }
            case 31:
                // Dropping and recreating discards every stored channel row and rebuilds HSCHANNEL
                // in its current form. That is why case 41 adds IS_RED_CORNER only for oldVersion
                // > 31.
                HSChannelDao.dropTable(db,true);
                HSChannelDao.createTable(db,true);
            case 32:
                db.execSQL("ALTER TABLE USER ADD COLUMN PAY_ACCOUNTS TEXT");
                if (oldVersion > 12)
                    db.execSQL("ALTER TABLE HSPGC_NEWS ADD COLUMN MARK TEXT");//PGCNewsDao
                db.execSQL("ALTER TABLE HSNEWS_COLLECT ADD COLUMN IS_OPERATION INTEGER");
            case 33:
                // Example: from version 30 both tables predate this step, so both ALTERs run. From
                // version 20, GAME_ENTRANCE comes from case 26, so only HISTORY_GAME_BEAN is
                // altered.
                if(oldVersion>26)
                    db.execSQL("ALTER TABLE GAME_ENTRANCE ADD COLUMN GROUP_ID INTEGER");
                if(oldVersion>18)
                    db.execSQL("ALTER TABLE HISTORY_GAME_BEAN ADD COLUMN GROUP_ID INTEGER");
            case 34:
                db.execSQL("ALTER TABLE USER ADD COLUMN REGISTER_GET_MONEY TEXT");//user表
            case 35:
                db.execSQL("ALTER TABLE USER ADD COLUMN PRESENTED_AMOUNT REAL");
                db.execSQL("ALTER TABLE USER ADD COLUMN NOT_EFFECTIVE_AMOUNT REAL");
            case 36:
                //新闻表新增广告监测链接
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN SHOW_AD_URLS TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN CLICK_AD_URLS TEXT");
                // Same table and guard as case 30.
                if (oldVersion > 28) {
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN REPORT_DOWNLOAD_URL TEXT");
                    db.execSQL("ALTER TABLE TASKS_MANAGER_MODEL ADD COLUMN REPORT_INSTALL_URL TEXT");
                }
            case 37:
                db.execSQL("ALTER TABLE USER ADD COLUMN ACT_POINT INTEGER");
            case 38:
                db.execSQL("ALTER TABLE USER ADD COLUMN UID TEXT");
                db.execSQL("ALTER TABLE USER ADD BIRTH_DATE UID TEXT");
                db.execSQL("ALTER TABLE USER ADD HOBBYS UID TEXT");
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN IS_HOT INTEGER");
            case 39:
                // SQLite before 3.35 (most devices) has no DROP COLUMN, so USER is rebuilt in the
                // entity's form and its rows copied over. That leaves out BIRTHDAY,
                // BIND_THIRD_SOURCE, PAY_ACCOUNTS, VIP_TYPE, VIP_EXPIRED_TIME, IS_SET_SECURITY,
                // IS_SET_TASTE, PRESENTED_AMOUNT and NOT_EFFECTIVE_AMOUNT, and builds PRIVACY_SWITCH.
                db.execSQL("ALTER TABLE USER RENAME TO USER_OLD");
                UserDao.createTable(db, false);
                // INSERT ... SELECT matches columns by position, so this list must follow the new
                // USER table's column order; it has 25 values. IFNULL turns the NULLs left in
                // STATUS and ACT_POINT by their default-less ALTERs into 0. The final literal 0
                // fills the one new column that USER_OLD lacks.
                db.execSQL("INSERT INTO USER SELECT _id, UUID, UCODE, NICK_NAME, HEAD_URL, MOBILE, FAV, SEX, POINT,"
                        + " BIRTH_DATE, HOBBYS, LEVEL, REMARK, REGION, USER_ID, IS_SAFE, LEVEL_TITLE, EXPERIENCE,"
                        + " LEVEL_PIC_URL, REGISTER_GET_MONEY, LAST_LOGIN_DEVICE_CODE, IFNULL(STATUS, 0),"
                        + " IFNULL(ACT_POINT, 0), UID, 0 FROM USER_OLD");
                // Dropping USER_OLD only after the copy keeps the old rows available until they
                // are in USER.
                db.execSQL("DROP TABLE USER_OLD");
            case 40:
                db.execSQL("ALTER TABLE HSNEWS ADD COLUMN VIDEO_URL");
                if (oldVersion > 12)
                    db.execSQL("ALTER TABLE HSOPRATE_INFO ADD COLUMN VIDEO_URL");
            case 41:
                // From 31 or lower, HSCHANNEL was rebuilt at case 31 and already has this column.
                if (oldVersion > 31)
                    db.execSQL("ALTER TABLE HSCHANNEL ADD COLUMN IS_RED_CORNER INTEGER");
            case 42:
                // oldVersion 39 or lower has this column from the USER table built at case 39.
                if (oldVersion > 39)
                    db.execSQL("ALTER TABLE USER ADD COLUMN PRIVACY_SWITCH INTEGER");
            case 43:
                // Creates the podcast song table, the newest step. Every known starting version
                // ends here.
                PodCastSongDao.createTable(db,true);
                // This break is the only exit for versions 1 to 43; without it control would fall
                // into the destructive default branch.
                break;
            // Reached for any oldVersion outside 1 to 43, for example 0 or 44. No migration path
            // exists for these, so the schema is rebuilt instead.
            default:
                // Unknown old version: rebuild all tables
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
                if(mContext!=null){
                    // The toast says the database upgrade failed and asks the user to delete and
                    // reinstall the app.
                    Toast.makeText(mContext,"升级数据库出错，请手动删除APP重新安装！",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
