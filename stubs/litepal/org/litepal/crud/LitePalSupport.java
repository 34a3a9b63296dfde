/*
 * Stand-in for LitePal's LitePalSupport (org.litepal), which no registry serves: a model whose
 * fields are the columns of a table named after its class, kept in LitePal's SQLite database.
 * Only what the app calls.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Row id, 0 until saved. */
    protected transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the row, or updates it when it was saved before. */
    public boolean save() {
        return LitePal.save(this);
    }

    /** Forgets the row, so that the next save inserts a new one. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Deletes the saved row; returns the number of rows deleted. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int count = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return count;
    }

    private transient java.util.Set<String> fieldsToSetToDefault;

    /** Makes updateAll write this field even while it holds its default value. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new java.util.HashSet<>();
        }
        fieldsToSetToDefault.add(fieldName);
    }

    /**
     * Writes this object's values into every row that meets the conditions (SQL and its args); as
     * in LitePal, fields at their default value (0, false, null) are left alone unless
     * setToDefault named them.
     */
    public int updateAll(String... conditions) {
        android.content.ContentValues values = LitePal.values(this);
        for (String key : new java.util.ArrayList<>(values.keySet())) {
            Object v = values.get(key);
            boolean isDefault = v == null || "0".equals(String.valueOf(v)) || "0.0".equals(String.valueOf(v))
                    || Integer.valueOf(0).equals(v) || Long.valueOf(0).equals(v);
            if (isDefault && (fieldsToSetToDefault == null || !fieldsToSetToDefault.contains(key))) {
                values.remove(key);
            }
        }
        return LitePal.updateAll(getClass(), values, conditions);
    }
}
