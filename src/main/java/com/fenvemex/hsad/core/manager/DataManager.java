/*
 * Singleton that keeps ad entities in memory, grouped by group key, and writes every state change
 * through AdDao. init loads all stored rows. Later, doDelayTask deletes expired or finished rows,
 * queues error records from the expired ones for reporting, and puts the rest into the map with
 * in-progress events reset. The update methods lock the entity, change a status field, save it and
 * usually call UploadTrigger; the show, click, start-download, download and install steps only
 * change a field that is still 0. The query methods copy the map under its lock and filter by
 * status.
 */
package com.fenvemex.hsad.core.manager;

import com.fenvemex.hsad.core.databases.dao.AdCleaner;
import com.fenvemex.hsad.core.databases.dao.AdDao;
import com.fenvemex.hsad.core.databases.dao.DbMigration;
import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.databases.entity.AdEvent;
import com.fenvemex.hsad.core.databases.entity.UploadRecord;
import com.fenvemex.hsad.core.error.ErrorReporter;
import com.fenvemex.hsad.core.upload.UploadTrigger;
import com.fenvemex.hsad.core.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DataManager {

    /**
     * Caps the UploadRecords one doDelayTask pass creates, summed over all expired ads.
     */
    private final static int MAX_ERROR_COUNT = 20;

    private static volatile DataManager instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    //内存数据
    private HashMap mAdMap = new HashMap();

    private DataManager() {

    }

    private AdDao mDao = new AdDao();

    /**
     * Rows loaded by init, held only until doDelayTask handles them and clears the field.
     */
    private List mOldAdDatas;

    public void init() {
        mDao.open();
        mOldAdDatas = mDao.loadAll();
    }

    /**
     * Must follow init. Kept rows enter mAdMap only here, so getAdDatas does not see stored ads
     * until this delayed pass runs; with no loaded rows only AdCleaner runs.
     */
    public void doDelayTask() {
        new AdCleaner().clean();

        if (mOldAdDatas != null && mOldAdDatas.size() > 0) {
            List needDeleteList = new ArrayList();
            for (Object aMOldAdDatas : mOldAdDatas) {
                AdDataEntity oldData = (AdDataEntity) aMOldAdDatas;
                // needDo false makes the decision without deleting; deletion happens in the loop
                // below.
                if (checkToDelete(oldData, false)) {
                    needDeleteList.add(oldData);
                } else {
                    resetStatus(oldData);
                    addEntityToAdMap(oldData);
                }
            }
            mOldAdDatas = null;
            if (needDeleteList.size() > 0) {
                DbMigration migration = new DbMigration();
                int totalErrCount = 0;
                for (Object aNeedDeleteList : needDeleteList) {
                    AdDataEntity oldData = (AdDataEntity) aNeedDeleteList;
                    // Records are made only for expired ads while under the cap, and the count
                    // carries across event lists: if show events add 18, click events can add only
                    // 2 more.
                    if (totalErrCount < MAX_ERROR_COUNT && isInvalid(oldData)) {
                        totalErrCount = insertOrderError(migration, oldData, oldData.getShowEvents(), totalErrCount);
                        totalErrCount = insertOrderError(migration, oldData, oldData.getClickEvents(), totalErrCount);
                        totalErrCount = insertOrderError(migration, oldData, oldData.getDownloadEvents(), totalErrCount);
                        totalErrCount = insertOrderError(migration, oldData, oldData.getInstallEvents(), totalErrCount);
                        totalErrCount = insertOrderError(migration, oldData, oldData.getVmEvents(), totalErrCount);
                    }
                    // Each selected row is deleted from the database, with or without records;
                    // these rows never entered mAdMap.
                    mDao.deleteById(oldData.getId());
                }
                // Reported once, with all records gathered in this pass.
                ErrorReporter.getInstance().reportOrderErrors(migration);
            }
        }
    }

    private void resetStatus(AdDataEntity oldData) {
        resetStatus(oldData.getShowEvents());
        resetStatus(oldData.getClickEvents());
        resetStatus(oldData.getDownloadEvents());
        resetStatus(oldData.getInstallEvents());
        resetStatus(oldData.getVmEvents());
    }

    /**
     * Events left at status 1 from an earlier run become 3; other values stay.
     */
    private void resetStatus(List list) {
        if (list != null) {
            for (Object item : list) {
                AdEvent e = (AdEvent) item;
                if (e.status == 1) {
                    e.status = 3;
                }
            }
        }
    }

    /**
     * Only a positive id from the DAO adds the entity to its in-memory group.
     */
    public int insert(AdDataEntity data) {
        int id = mDao.insert(data);
        if (id > 0) {
            addEntityToAdMap(data);
        }
        return id;
    }

    public void updateAdData(AdDataEntity data) {
        mDao.update(data);
    }

    public void updateAdData(AdDataEntity data, int index, List list) {
        mDao.updateEvents(data, index, list);
    }

    /**
     * Returns without writing when the entity is already marked used.
     */
    public void updateAdDataUsed(AdDataEntity data, int used) {
        if (data != null) {
            if (data.isUsed()) {
                return;
            }
            synchronized (data) {
                data.setUsed(used);
                updateAdData(data);
            }
        }
    }

    /**
     * The 0 check makes the show transition one-shot, but UploadTrigger fires on every non-null
     * call, repeats included.
     */
    public void updateAdShow(AdDataEntity data) {
        if (data != null) {
            synchronized (data) {
                if (data.getShowStatus() == 0) {
                    data.setShowStatus(1);
                    updateNeedUploadStatus(data, data.getShowEvents());
                    updateAdData(data);
                }
            }
            UploadTrigger.trigger();
        }
    }

    public void updateAdClick(AdDataEntity data) {
        if (data != null) {
            synchronized (data) {
                if (data.getClickStatus() == 0) {
                    data.setClickStatus(1);
                    updateNeedUploadStatus(data, data.getClickEvents());
                    updateAdData(data);
                }
            }
            UploadTrigger.trigger();
        }
    }

    public void updateStartDownload(AdDataEntity data) {
        if (data != null) {
            synchronized (data) {
                if (data.getDownloadStatus() == 0) {
                    data.setDownloadStatus(1);
                    updateAdData(data);
                }
            }
        }
    }

    /**
     * Completion counts only for an ad already shown and clicked; then downloadDone goes to 1 and
     * downloadStatus to 2 together, and isExternal decides whether an upload is triggered.
     */
    public void updateAdDownload(AdDataEntity data, boolean isExternal) {
        if (data != null) {
            synchronized (data) {
                if (data.getShowStatus() != 0 && data.getClickStatus() != 0) {
                    if (data.getDownloadDone() == 0) {
                        data.setDownloadDone(1);
                        updateNeedUploadStatus(data, data.getDownloadEvents());
                        data.setDownloadStatus(2);
                        updateAdData(data);
                    }
                }
            }
            if (isExternal) {
                UploadTrigger.trigger();
            }
        }
    }

    public void updateAdInstall(AdDataEntity data) {
        if (data != null) {
            synchronized (data) {
                if (data.getInstallStatus() == 0) {
                    data.setInstallStatus(1);
                    updateNeedUploadStatus(data, data.getInstallEvents());
                    updateAdData(data);
                }
            }
            UploadTrigger.trigger();
        }
    }

    /**
     * Unlike the other updates, vmStatus is set to 1 and saved on every call, with no one-shot
     * check.
     */
    public void updateAdVM(AdDataEntity data) {
        if (data != null) {
            synchronized (data) {
                data.setVmStatus(1);
                updateAdData(data);
            }
            UploadTrigger.trigger();
        }
    }

    /**
     * For any upload mode other than 1, each event in the list gets status 3; with mode 1 the
     * events are left as they are.
     */
    private void updateNeedUploadStatus(AdDataEntity data, List list) {
        if (list != null) {
            for (Object item : list) {
                AdEvent e = (AdEvent) item;
                if (data.getUploadMode() != 1) {
                    e.status = 3;
                }
            }
        }
    }

    /**
     * Used ads are never deleted here; otherwise a matching ad is removed at once from the map and
     * the database.
     */
    public void checkToDelete(AdDataEntity data) {
        if (data.isUsed()) {
            return;
        }
        checkToDelete(data, true);
    }

    /**
     * Only ads with keepFlag 0 qualify, and then only when expired or actioned; null returns
     * false.
     */
    private boolean checkToDelete(AdDataEntity data, boolean needDo) {
        if (data != null && data.getKeepFlag() == 0) {
            if (isInvalid(data) || isActioned(data)) {
                if (needDo) {
                    deleteByAdData(data);
                }
                return true;
            }
        }
        return false;
    }

    private boolean isInvalid(AdDataEntity data) {
        // An ad expires 28 hours after its parsed timestamp: 28 * 3600 * 1000 = 100,800,000 ms,
        // which fits in an int.
        return System.currentTimeMillis() >= CommonUtils.parseTime(data.getTimestamp()) + 28 * 3600 * 1000;
    }

    /**
     * A kept ad is never done and an unshown one always is. Type 1 needs show status 2; type 2
     * needs show status 2 with a click status other than 1; type 3 needs show status 2 with either
     * no click or click, download and install all at 2; other types return false once shown.
     */
    private boolean isActioned(AdDataEntity data) {
        boolean isActioned = false;
        int type = data.getAdType();
        if (data.isKept()) {
            return false;
        }
        if (data.getShowStatus() == 0) {
            return true;
        }
        if (1 == type) {
            if (data.getShowStatus() == 2) {
                isActioned = true;
            }
        } else if (2 == type) {
            if (data.getShowStatus() == 2 && data.getClickStatus() != 1) {
                isActioned = true;
            }
        } else if (3 == type) {
            if (data.getShowStatus() == 2) {
                if (data.getClickStatus() == 0) {
                    isActioned = true;
                } else if (data.getClickStatus() == 2 && data.getDownloadDone() == 2 && data.getInstallStatus() == 2) {
                    // 点击成功且完成下载安装的
                    isActioned = true;
                }
            }
        }
        return isActioned;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private int insertOrderError(DbMigration migration, AdDataEntity data, List list, int totalCount) {
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                AdEvent e = (AdEvent) item;
                if (totalCount >= MAX_ERROR_COUNT) {
                    return totalCount;
                }
                if ((e.status > 0 && e.status != 2) || e.errorCode == 13003) {
                    UploadRecord ur = new UploadRecord();
                    ur.setType(1);
                    ur.setEventId(e.id);
                    ur.setPosition(data.getPosition());
                    ur.setAppName(data.getAppName());
                    ur.setSource(data.getSource());
                    ur.setGroupKey(data.getGroupKey());
                    // Packs the ad timestamp and the event's url, param, error code and extra,
                    // joined by |.
                    ur.setExtra(data.getTimestamp() + "|" + e.url + "|" + e.param + "|" + e.errorCode + "|" + e.extra);
                    migration.add(ur);
                    totalCount += 1;
                }
            }
        }
        return totalCount;
    }

    /**
     * Nothing is deleted when the group key is not in mAdMap, not even the database row.
     */
    private void deleteByAdData(AdDataEntity data) {
        List list = getAdDatas(data.getGroupKey());
        if (list != null) {
            synchronized (list) {
                list.remove(data);
            }
            mDao.deleteById(data.getId());
        }
    }

    /**
     * Creates the group's list on first use; adding under the list's own lock keeps it from
     * overlapping with deleteByAdData's removal.
     */
    private void addEntityToAdMap(AdDataEntity data) {
        String groupKey = data.getGroupKey();
        List list = null;
        synchronized (mAdMap) {
            list = (List) mAdMap.get(groupKey);
            if (list == null) {
                list = new ArrayList();
                mAdMap.put(groupKey, list);
            }
            synchronized (list) {
                list.add(data);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public List getAdDatas(String groupKey) {
        synchronized (mAdMap) {
            return (List) mAdMap.get(groupKey);
        }
    }

    public List getUploadAdDatas() {
        List list = new ArrayList();
        try {
            // Lists are copied under the map lock so filtering runs without holding it; an entity
            // is returned when any of its five status fields is 1, and on failure what was
            // gathered so far is returned.
            List tList = new ArrayList();
            synchronized (mAdMap) {
                for (Object o : mAdMap.values()) {
                    tList.addAll((List) o);
                }
            }
            @SuppressWarnings({"unchecked"})
            Iterator<AdDataEntity> iterator = tList.iterator();
            while (iterator.hasNext()) {
                AdDataEntity entity = iterator.next();
                if (entity.getShowStatus() == 1 || entity.getClickStatus() == 1 || entity.getDownloadDone() == 1 || entity.getInstallStatus() == 1 || entity.getVmStatus() == 1) {
                    list.add(entity);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
        }
        return list;
    }

    /**
     * Matches ads for the package that were shown, clicked and downloaded; a null packageName
     * throws on the first entity, which is reported, and an empty list is returned.
     */
    public List getInstalledAdData(String packageName) {
        List list = new ArrayList();
        try {
            List tList = new ArrayList();
            synchronized (mAdMap) {
                for (Object o : mAdMap.values()) {
                    tList.addAll((List) o);
                }
            }
            @SuppressWarnings({"unchecked"})
            Iterator<AdDataEntity> iterator = tList.iterator();
            while (iterator.hasNext()) {
                AdDataEntity entity = iterator.next();
                if (packageName.equals(entity.getPackageName()) && entity.getShowStatus() != 0 && entity.getClickStatus() != 0 && entity.getDownloadDone() != 0) {
                    list.add(entity);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
        }
        return list;
    }

}
