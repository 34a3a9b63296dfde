/*
 * Stand-in for LitePal's FluentQuery (org.litepal), which no registry serves: a query built by
 * LitePal.where, run against the model class's table. Only what the app calls.
 */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String order;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    private Cursor query(Class<?> modelClass, String columns, String limit) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ").append(LitePal.table(modelClass));
        String selection = LitePal.selection(conditions);
        if (selection != null) {
            sql.append(" WHERE ").append(selection);
        }
        if (order != null) {
            sql.append(" ORDER BY ").append(order);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return LitePal.db(modelClass).rawQuery(sql.toString(), LitePal.args(conditions));
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = query(modelClass, "*", null)) {
            while (cursor.moveToNext()) {
                list.add(LitePal.read(modelClass, cursor));
            }
        }
        return list;
    }

    public <T> T findFirst(Class<T> modelClass) {
        try (Cursor cursor = query(modelClass, "*", "1")) {
            return cursor.moveToFirst() ? LitePal.read(modelClass, cursor) : null;
        }
    }

    public int count(Class<?> modelClass) {
        // Counts by reading every matching row into objects; LitePal's own count asks SQLite for
        // the number instead.
        return find(modelClass).size();
    }
}
