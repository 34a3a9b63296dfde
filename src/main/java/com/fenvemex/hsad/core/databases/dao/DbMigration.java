package com.fenvemex.hsad.core.databases.dao;

import com.fenvemex.hsad.core.databases.entity.UploadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the SDK's stored data to a new version, and collects the records of events that could not
 * be reported.
 */
public class DbMigration {
    private final List<UploadRecord> records = new ArrayList<>();

    /** Stored ads of an older version are not read by this one: they are dropped. */
    public void migrate() {
        AdDbHelper.db().delete("ad", null, null);
    }

    public void add(UploadRecord record) {
        records.add(record);
    }

    public List<UploadRecord> getRecords() {
        return records;
    }
}
