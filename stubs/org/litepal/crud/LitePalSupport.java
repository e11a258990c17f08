package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Part of the LitePal replacement: a model whose fields are saved as one row of its class's
 * table. A field named id receives the row id.
 */
public class LitePalSupport {
    /**
     * Every call inserts a new row, so saving one model twice stores it twice; LitePal updates the
     * row of a model that is already saved.
     */
    public boolean save() {
        createTable(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
            long rowId = LitePal.getDatabase().insert(tableName(getClass()), null, values);
            if (rowId == -1) {
                return false;
            }
            assignId(this, rowId);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void assignId(LitePalSupport model, long id) {
        for (Class<?> c = model.getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals("id") && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    setValue(model, field, String.valueOf(id));
                }
            }
        }
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The stored fields: every instance field of the model but its id. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && !field.getName().equals("id")) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static void createTable(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            // Every column is TEXT in this stub, while LitePal gives int and long fields integer
            // columns and float and double fields real ones.
            sql.append(", ").append(field.getName()).append(" TEXT");
        }
        LitePal.getDatabase().execSQL(sql.append(")").toString());
    }

    public static void setValue(Object model, Field field, String text) {
        Class<?> type = field.getType();
        Object value;
        if (type == int.class || type == Integer.class) {
            value = Integer.parseInt(text);
        } else if (type == long.class || type == Long.class) {
            value = Long.parseLong(text);
        } else if (type == float.class || type == Float.class) {
            value = Float.parseFloat(text);
        } else if (type == double.class || type == Double.class) {
            value = Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            value = Boolean.parseBoolean(text);
        } else {
            value = text;
        }
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
