// Stand-in replacement for Realm's BaseRealm, for an in-memory Realm: Realm's native core can't
// load outside a device.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory store behind a Realm: one list of rows per table, with the schema, column layout
 * and table names all taken from the configuration's mediator. A write transaction saves the
 * rows and their values when it begins, so cancelTransaction can put them back.
 */
public abstract class BaseRealm {

    /**
     * Hands the realm, row and column info to a proxy while the mediator constructs it.
     */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    private final RealmConfiguration configuration;
    private final RealmProxyMediator mediator;
    private final OsSchemaInfo schemaInfo;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();
    private final Map<Class<? extends RealmModel>, String> tableNames = new HashMap<Class<? extends RealmModel>, String>();
    private final Map<String, List<Row>> tables = new HashMap<String, List<Row>>();
    private long nextObjectKey;

    // State saved by beginTransaction; both are null when no write transaction is open.
    private Map<String, List<Row>> savedTables;
    private Map<Row, Object[]> savedValues;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.mediator = configuration.getSchemaMediator();
        this.schemaInfo = new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values());
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            columnInfos.put(clazz, mediator.createColumnInfo(clazz, schemaInfo));
            String tableName = mediator.getTableName(clazz);
            tableNames.put(clazz, tableName);
            tables.put(tableName, new ArrayList<Row>());
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(schemaInfo);
    }

    public void beginTransaction() {
        if (savedTables != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        savedTables = new HashMap<String, List<Row>>();
        savedValues = new IdentityHashMap<Row, Object[]>();
        for (Map.Entry<String, List<Row>> table : tables.entrySet()) {
            savedTables.put(table.getKey(), new ArrayList<Row>(table.getValue()));
            for (Row row : table.getValue()) {
                savedValues.put(row, row.copyValues());
            }
        }
    }

    public void commitTransaction() {
        if (savedTables == null) {
            throw new IllegalStateException("No write transaction to commit.");
        }
        endTransaction();
    }

    /**
     * Drops every write of the open transaction: rows it added become invalid and changed values
     * are put back.
     */
    public void cancelTransaction() {
        if (savedTables == null) {
            throw new IllegalStateException("No write transaction to cancel.");
        }
        for (List<Row> rows : tables.values()) {
            for (Row row : rows) {
                if (!savedValues.containsKey(row)) {
                    row.invalidate();
                }
            }
        }
        tables.putAll(savedTables);
        for (Map.Entry<Row, Object[]> saved : savedValues.entrySet()) {
            saved.getKey().restoreValues(saved.getValue());
        }
        endTransaction();
    }

    private void endTransaction() {
        savedTables = null;
        savedValues = null;
    }

    void checkInTransaction() {
        if (savedTables == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Empties every table and ends any open transaction; objects read before become invalid.
     */
    void deleteAllRows() {
        for (List<Row> rows : tables.values()) {
            for (Row row : rows) {
                row.invalidate();
            }
            rows.clear();
        }
        endTransaction();
    }

    RealmProxyMediator getMediator() {
        return mediator;
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
        return columnInfo;
    }

    /**
     * The live row list of the class's table, in insertion order.
     */
    List<Row> getRows(Class<? extends RealmModel> clazz) {
        getColumnInfo(clazz);
        return tables.get(tableNames.get(clazz));
    }

    /**
     * Adds an empty row to the class's table. Needs an open write transaction.
     */
    Row createRow(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        Row row = new Row(nextObjectKey++, getColumnInfo(clazz).getColumnCount());
        getRows(clazz).add(row);
        return row;
    }

    /**
     * A managed object for the row, built by the mediator.
     */
    <E extends RealmModel> E newObject(Class<E> clazz, Row row) {
        return mediator.newInstance(clazz, this, row, getColumnInfo(clazz), false, Collections.<String>emptyList());
    }

    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;

        /**
         * acceptDefaultValue and excludeFields are accepted for the mediator's call and not used.
         */
        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                        List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
        }

        BaseRealm getRealm() {
            return realm;
        }

        Row getRow() {
            return row;
        }

        ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
        }
    }
}
