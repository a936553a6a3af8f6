/*
 * Plain Realm model for one region row: five boxed fields, each reached only through a
 * realmGet$/realmSet$ pair that RegionRealmProxy overrides to read and write the stored row once
 * the object is managed. It carries the same fields as Address except the parentAddress link, so
 * the parent is known only by number.
 */
package com.galrilin.giorgis.android.model;

import io.realm.RealmObject;
import io.realm.RegionRealmProxyInterface;

/**
 * A region entry of the address hierarchy. It has no primary key, so copyToRealmOrUpdate refuses
 * it.
 */
public class Region extends RealmObject implements RegionRealmProxyInterface {
    private Long id;
    private Long addressId;
    private String addressTypeId;
    private String description;
    /**
     * No object link backs this value, so reaching the parent takes a separate lookup by it.
     */
    private Long parentAddressId;

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long value) {
        this.id = value;
    }

    @Override
    public Long realmGet$addressId() {
        return addressId;
    }

    @Override
    public void realmSet$addressId(Long value) {
        this.addressId = value;
    }

    @Override
    public String realmGet$addressTypeId() {
        return addressTypeId;
    }

    @Override
    public void realmSet$addressTypeId(String value) {
        this.addressTypeId = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public Long realmGet$parentAddressId() {
        return parentAddressId;
    }

    @Override
    public void realmSet$parentAddressId(Long value) {
        this.parentAddressId = value;
    }
}
