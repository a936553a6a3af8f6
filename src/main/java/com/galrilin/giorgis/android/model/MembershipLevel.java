/*
 * Realm model for a membership level keyed by id; the public getters read through the realmGet$
 * accessors, while values are written only through the realmSet$ methods of the proxy interface.
 */
package com.galrilin.giorgis.android.model;

import io.realm.MembershipLevelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A membership level offered by the club, stored by id.
 */
public class MembershipLevel extends RealmObject implements MembershipLevelRealmProxyInterface {
    @PrimaryKey
    private Long id;
    private String name;
    /**
     * description has accessor methods but no public getter, so callers outside the proxy
     * interface can't read it.
     */
    private String description;

    public Long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long value) {
        this.id = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }
}
