package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Part of the LitePal replacement: a query built by order(...) and where(...), run by find(...).
 */
public final class FluentQuery {
    private String orderBy;
    private String selection;
    private String[] selectionArgs;

    /**
     * Every column is TEXT in this stub, so order sorts numbers as text, putting "10" before "9";
     * LitePal stores int fields as integer and sorts them by value.
     */
    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    /** conditions[0] is the clause with ? marks, the rest are its values. */
    public FluentQuery where(String... conditions) {
        selection = conditions[0];
        selectionArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        LitePalSupport.createTable(modelClass);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(LitePalSupport.tableName(modelClass), null,
                selection, selectionArgs, null, null, orderBy)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                LitePalSupport.assignId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : LitePalSupport.columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        LitePalSupport.setValue(model, field, cursor.getString(index));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }
}
