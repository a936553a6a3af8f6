// Stand-in replacement for Realm's Row, for an in-memory Realm: Realm's native core can't load
// outside a device.
package io.realm.internal;

import java.util.Arrays;

/**
 * One stored object: a value per column (Long, String, or the Row a link points to). A row stops
 * being valid once it leaves its table, e.g. when the transaction that added it is cancelled.
 */
public final class Row {
    private final long objectKey;
    private Object[] values;
    private boolean valid = true;

    public Row(long objectKey, int columnCount) {
        this.objectKey = objectKey;
        this.values = new Object[columnCount];
    }

    public long getObjectKey() {
        return objectKey;
    }

    public Object getValue(int column) {
        return values[column];
    }

    public void setValue(int column, Object value) {
        values[column] = value;
    }

    public boolean isValid() {
        return valid;
    }

    public void invalidate() {
        valid = false;
    }

    /**
     * Copy of the values, for restoring them with restoreValues.
     */
    public Object[] copyValues() {
        return Arrays.copyOf(values, values.length);
    }

    public void restoreValues(Object[] saved) {
        values = Arrays.copyOf(saved, saved.length);
    }
}
