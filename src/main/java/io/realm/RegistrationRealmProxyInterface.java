/*
 * Declares paired get and set accessors for sixteen fields. Three of them, id, dateEstablished and
 * dateOfBirth, are boxed Long values; the other thirteen are strings. Each setter takes the same
 * type that its getter returns.
 */
package io.realm;

public interface RegistrationRealmProxyInterface {
    /**
     * Boxed Long rather than long, so an unset id can be returned as null.
     */
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$memberType();
    public void realmSet$memberType(String value);
    public String realmGet$membershipLevel();
    public void realmSet$membershipLevel(String value);
    /**
     * A plain String; this interface does not link it to any other declared type.
     */
    public String realmGet$organizationType();
    public void realmSet$organizationType(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$shortName();
    public void realmSet$shortName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Held as a Long, not a date type, so its unit is left to the code that sets and reads it.
     */
    public Long realmGet$dateEstablished();
    public void realmSet$dateEstablished(Long value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$fathersName();
    public void realmSet$fathersName(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public Long realmGet$dateOfBirth();
    public void realmSet$dateOfBirth(Long value);
}
