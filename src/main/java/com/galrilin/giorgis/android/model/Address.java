/*
 * Realm model for an address. Its public getters and setters route through the realmGet$ and
 * realmSet$ accessor pairs of AddressRealmProxyInterface, which here read and write the plain
 * fields. addressId is the primary key, while id is a separate field that only its accessor pair
 * reaches.
 */
package com.galrilin.giorgis.android.model;

import io.realm.AddressRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An address, stored by addressId. Its parent is held both as a linked Address and as
 * parentAddressId; addressTypeId is an AddressTypeEnum name.
 */
public class Address extends RealmObject implements AddressRealmProxyInterface {
    private Long id;
    private String addressTypeId;
    /**
     * Both the linked parentAddress and the numeric parentAddressId are kept, and
     * setParentAddressId changes only the id, so the two can disagree unless both are set.
     */
    private Address parentAddress;
    private Long parentAddressId;
    private String description;
    /**
     * As the primary key, addressId must be unique among stored Address rows.
     */
    @PrimaryKey
    private Long addressId;

    public Long getAddressId() {
        return realmGet$addressId();
    }

    public void setAddressId(Long addressId) {
        realmSet$addressId(addressId);
    }

    public void setParentAddressId(Long parentAddressId) {
        realmSet$parentAddressId(parentAddressId);
    }

    /**
     * Expects an AddressTypeEnum name such as NEIGHBOURHOOD; the value is stored as a plain string
     * without validation.
     */
    public void setAddressTypeId(String addressTypeId) {
        realmSet$addressTypeId(addressTypeId);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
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
    public String realmGet$addressTypeId() {
        return addressTypeId;
    }

    @Override
    public void realmSet$addressTypeId(String value) {
        this.addressTypeId = value;
    }

    @Override
    public Address realmGet$parentAddress() {
        return parentAddress;
    }

    @Override
    public void realmSet$parentAddress(Address value) {
        this.parentAddress = value;
    }

    @Override
    public Long realmGet$parentAddressId() {
        return parentAddressId;
    }

    @Override
    public void realmSet$parentAddressId(Long value) {
        this.parentAddressId = value;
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
    public Long realmGet$addressId() {
        return addressId;
    }

    @Override
    public void realmSet$addressId(Long value) {
        this.addressId = value;
    }
}
