// Stand-in replacement for Realm's RealmQuery, for an in-memory Realm: Realm's native core can't
// load outside a device.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality conditions on one class's table, all of which a row must meet. Nothing runs until
 * findFirst, findAll or max.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final ColumnInfo columnInfo;
    private final List<Integer> columns = new ArrayList<Integer>();
    private final List<Object> values = new ArrayList<Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.columnInfo = realm.getColumnInfo(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, RealmFieldType.STRING, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addCondition(fieldName, RealmFieldType.INTEGER, value);
    }

    /**
     * The first matching object in insertion order, or null when none matches.
     */
    public E findFirst() {
        for (Row row : realm.getRows(clazz)) {
            if (matches(row)) {
                return realm.newObject(clazz, row);
            }
        }
        return null;
    }

    public RealmResults<E> findAll() {
        List<E> objects = new ArrayList<E>();
        for (Row row : realm.getRows(clazz)) {
            if (matches(row)) {
                objects.add(realm.newObject(clazz, row));
            }
        }
        return new RealmResults<E>(objects);
    }

    /**
     * Largest value of an integer field among the matching rows, or null when there is none.
     */
    public Number max(String fieldName) {
        int column = column(fieldName, RealmFieldType.INTEGER);
        Long max = null;
        for (Row row : realm.getRows(clazz)) {
            Long value = (Long) row.getValue(column);
            if (value != null && matches(row) && (max == null || value > max)) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> addCondition(String fieldName, RealmFieldType type, Object value) {
        columns.add(column(fieldName, type));
        values.add(value);
        return this;
    }

    private int column(String fieldName, RealmFieldType type) {
        int column = columnInfo.getColumnIndex(fieldName);
        if (columnInfo.getFieldType(column) != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + columnInfo.getFieldType(column) + ", expected " + type + ".");
        }
        return column;
    }

    private boolean matches(Row row) {
        for (int i = 0; i < columns.size(); i++) {
            Object value = row.getValue(columns.get(i));
            if (value == null ? values.get(i) != null : !value.equals(values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
