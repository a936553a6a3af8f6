package io.realm;

/**
 * One realmGet$/realmSet$ pair per MembershipLevel field; id is boxed and may be null.
 */
public interface MembershipLevelRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
