// Stand-in replacement for Realm's ColumnInfo, for an in-memory Realm: Realm's native core can't
// load outside a device.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.RealmModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Column layout of one model class in a Realm: the column index of each field, and the model's
 * realmGet$/realmSet$ accessors used to copy values between objects.
 */
public final class ColumnInfo {
    private final OsObjectSchemaInfo schemaInfo;
    private final List<String> fieldNames;
    private final Map<String, Integer> columnIndices = new HashMap<String, Integer>();
    private final Method[] getters;
    private final Method[] setters;

    public ColumnInfo(Class<? extends RealmModel> modelClass, OsSchemaInfo schemaInfo) {
        this.schemaInfo = schemaInfo.getObjectSchemaInfo(modelClass.getSimpleName());
        if (this.schemaInfo == null) {
            throw new IllegalArgumentException(modelClass.getSimpleName() + " is not part of the schema.");
        }
        fieldNames = this.schemaInfo.getFieldNames();
        getters = new Method[fieldNames.size()];
        setters = new Method[fieldNames.size()];
        for (int i = 0; i < fieldNames.size(); i++) {
            String field = fieldNames.get(i);
            columnIndices.put(field, i);
            try {
                getters[i] = modelClass.getMethod("realmGet$" + field);
                setters[i] = modelClass.getMethod("realmSet$" + field, getters[i].getReturnType());
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(modelClass.getSimpleName() + " has no realmGet$/realmSet$ pair for " + field, e);
            }
        }
    }

    public String getClassName() {
        return schemaInfo.getClassName();
    }

    public int getColumnCount() {
        return fieldNames.size();
    }

    public boolean hasField(String fieldName) {
        return columnIndices.containsKey(fieldName);
    }

    /**
     * Throws IllegalArgumentException when the class has no such field.
     */
    public int getColumnIndex(String fieldName) {
        Integer index = columnIndices.get(fieldName);
        if (index == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + getClassName() + ".");
        }
        return index;
    }

    /**
     * -1 when the class has no primary key.
     */
    public int getPrimaryKeyIndex() {
        String primaryKey = schemaInfo.getPrimaryKey();
        return primaryKey == null ? -1 : columnIndices.get(primaryKey);
    }

    public String getFieldName(int column) {
        return fieldNames.get(column);
    }

    public RealmFieldType getFieldType(int column) {
        return schemaInfo.getFieldType(fieldNames.get(column));
    }

    public Class<? extends RealmModel> getLinkedClass(int column) {
        return schemaInfo.getLinkedClass(fieldNames.get(column));
    }

    /**
     * Reads a field through the object's realmGet$ method, so a proxy reads its row.
     */
    public Object read(RealmModel object, int column) {
        return invoke(getters[column], object);
    }

    /**
     * Writes a field through the object's realmSet$ method, so a proxy writes its row.
     */
    public void write(RealmModel object, int column, Object value) {
        invoke(setters[column], object, value);
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Let the accessor's own exception through, e.g. a write outside a transaction.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
