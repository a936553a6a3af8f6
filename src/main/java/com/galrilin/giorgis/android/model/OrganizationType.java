/*
 * Realm model for an organization type keyed by its String type code; public getters read type and
 * name through the realmGet$ accessors, and values are written only through the realmSet$ methods.
 */
package com.galrilin.giorgis.android.model;

import io.realm.OrganizationTypeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A kind of member organization, stored by its type code.
 */
public class OrganizationType extends RealmObject implements OrganizationTypeRealmProxyInterface {
    @PrimaryKey
    private String type;
    private String name;
    /**
     * Only its realmGet$ and realmSet$ pair reaches description; no plain getter exposes it.
     */
    private String description;

    public String getType() {
        return realmGet$type();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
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
