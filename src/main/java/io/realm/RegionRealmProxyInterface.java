/*
 * Declares paired get and set accessors for five fields: addressTypeId and description as strings,
 * and id, addressId and parentAddressId as Long.
 */
package io.realm;

public interface RegionRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$addressId();
    public void realmSet$addressId(Long value);
    public String realmGet$addressTypeId();
    public void realmSet$addressTypeId(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Boxed Long, so the value may be null.
     */
    public Long realmGet$parentAddressId();
    public void realmSet$parentAddressId(Long value);
}
