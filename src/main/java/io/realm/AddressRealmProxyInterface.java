/*
 * Declares getter and setter pairs for an address record's fields: two Long ids, a type id, a
 * description, and the parent address held both as a linked Address and as a Long id.
 */
package io.realm;

import com.galrilin.giorgis.android.model.Address;

public interface AddressRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$addressTypeId();
    public void realmSet$addressTypeId(String value);
    public Address realmGet$parentAddress();
    public void realmSet$parentAddress(Address value);
    public Long realmGet$parentAddressId();
    public void realmSet$parentAddressId(Long value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public Long realmGet$addressId();
    public void realmSet$addressId(Long value);
}
