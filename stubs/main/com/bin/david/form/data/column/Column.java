// Stand-in for the SmartTable library (com.github.huangyanbin:SmartTable), which no reachable
// registry serves: only what HistoryActivity calls.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;

/**
 * A table column: its title and the field of the row object it shows, read by reflection.
 */
public class Column<T> {

    private final String columnName;
    private final String fieldName;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    /** The text of this column for one row; "" when the field is missing or null. */
    public String format(Object row) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                Object v = f.get(row);
                return v == null ? "" : String.valueOf(v);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return "";
            }
        }
        return "";
    }
}
