// Stand-in replacement for Realm's RealmResults, for an in-memory Realm: Realm's native core can't
// load outside a device.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Managed objects matched by a query, as a read-only snapshot taken when the query ran.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }
}
