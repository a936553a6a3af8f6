/*
 * Declares paired get and set accessors for three string fields: type, name and description.
 */
package io.realm;

public interface OrganizationTypeRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
