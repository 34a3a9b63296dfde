/*
 * Stand-in for LitePal (org.litepal), which no registry serves: a small object store on
 * SQLite. Each LitePalSupport class gets a table of its own name with an "id" key and one column
 * per field (String, the numbers and boolean); tables are made when a class is first used.
 * Conditions are SQL with "?" arguments, as in LitePal. Only what the app calls.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    /**
     * A fixed file name; LitePal itself takes the database name from litepal.xml.
     */
    static final String DATABASE = "litepal.db";
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> tables = new HashSet<>();

    /** Binds the store to the application; a new application gets its own database. */
    public static synchronized void initialize(Context appContext) {
        Context app = appContext.getApplicationContext();
        if (app != context) {
            context = app;
            database = null;
            tables.clear();
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
            tables.clear();
        }
        return database;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), selection(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db(modelClass).update(table(modelClass), values, selection(conditions), args(conditions));
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> models) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : models) {
                save(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static boolean save(LitePalSupport model) {
        SQLiteDatabase db = db(model.getClass());
        ContentValues values = values(model);
        String table = table(model.getClass());
        if (model.isSaved()) {
            return db.update(table, values, "id=?", new String[]{String.valueOf(model.getBaseObjId())}) > 0;
        }
        long id = db.insert(table, null, values);
        setId(model, id);
        return id > 0;
    }

    public static int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(table(modelClass), "id=?", new String[]{String.valueOf(id)});
    }

    /** The values of a model's columns. */
    public static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof java.util.Date) {
                    values.put(field.getName(), ((java.util.Date) value).getTime());
                } else if (value instanceof Number) {
                    values.put(field.getName(), value.toString());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || (column != null && column.ignore())
                        || sqlType(field.getType()) == null || field.getName().equals("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == byte.class || type == Byte.class) {
            return "INTEGER";
        }
        if (type == java.util.Date.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    static synchronized SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        String table = table(modelClass);
        if (tables.add(table)) {
            // The table is made only if absent, so a field added later gets no column; LitePal
            // maps just the classes listed in litepal.xml and alters their tables when its version
            // rises.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                Column column = field.getAnnotation(Column.class);
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                if (column != null && !column.nullable()) {
                    sql.append(" NOT NULL");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    static void setId(LitePalSupport model, long id) {
        try {
            Field field = LitePalSupport.class.getDeclaredField("baseObjId");
            field.setAccessible(true);
            field.setLong(model, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    field.set(model, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (type == java.util.Date.class) {
                    field.set(model, new java.util.Date(cursor.getLong(index)));
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(index);
                    field.set(model, s.isEmpty() ? '\0' : s.charAt(0));
                }
            }
            if (model instanceof LitePalSupport) {
                setId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndex("id")));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
