/*
 * Realm model of a registered member keyed by id. Every stored field has a realmGet$/realmSet$
 * pair, and the few public getters and setters call those pairs rather than the fields. The same
 * call therefore works on a plain object, where it touches the field, and on a
 * RegistrationRealmProxy, where it touches the stored row. Fields without a public accessor can
 * only be reached through the pairs.
 */
package com.galrilin.giorgis.android.model;

import io.realm.RealmObject;
import io.realm.RegistrationRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

/**
 * A registered member, stored by id. Dates are held as Long values.
 */
public class Registration extends RealmObject implements RegistrationRealmProxyInterface {
    /**
     * Realm matches rows by this key, so an update-style copy or insert with an existing id
     * overwrites that member instead of adding a second one.
     */
    @PrimaryKey
    private Long id;
    private String memberType;
    private String membershipLevel;
    private String organizationType;
    private String name;
    private String shortName;
    private String description;
    /**
     * Held as a Long rather than a Date, so callers convert on the way in and out; dateOfBirth
     * follows the same rule.
     */
    private Long dateEstablished;
    private String userName;
    private String password;
    private String phoneNumber;
    private String email;
    private String lastName;
    private String fathersName;
    private String gender;
    private Long dateOfBirth;

    /**
     * Goes through realmSet$id so that on a managed proxy the key column is written. Realm does
     * not let the primary key of a managed object change, so set it before the object is copied
     * in.
     */
    public void setId(Long id) {
        realmSet$id(id);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    /**
     * Returns the row's value when managed and the field otherwise.
     */
    public String getUserName() {
        return realmGet$userName();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * On the plain class these pairs just read and write the fields. RegistrationRealmProxy
     * overrides every one of them, so code in this class must not bypass them to reach the fields
     * directly.
     */
    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long value) {
        this.id = value;
    }

    @Override
    public String realmGet$memberType() {
        return memberType;
    }

    @Override
    public void realmSet$memberType(String value) {
        this.memberType = value;
    }

    @Override
    public String realmGet$membershipLevel() {
        return membershipLevel;
    }

    @Override
    public void realmSet$membershipLevel(String value) {
        this.membershipLevel = value;
    }

    @Override
    public String realmGet$organizationType() {
        return organizationType;
    }

    @Override
    public void realmSet$organizationType(String value) {
        this.organizationType = value;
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
    public String realmGet$shortName() {
        return shortName;
    }

    @Override
    public void realmSet$shortName(String value) {
        this.shortName = value;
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
    public Long realmGet$dateEstablished() {
        return dateEstablished;
    }

    @Override
    public void realmSet$dateEstablished(Long value) {
        this.dateEstablished = value;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public void realmSet$password(String value) {
        this.password = value;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public void realmSet$phoneNumber(String value) {
        this.phoneNumber = value;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String value) {
        this.lastName = value;
    }

    @Override
    public String realmGet$fathersName() {
        return fathersName;
    }

    @Override
    public void realmSet$fathersName(String value) {
        this.fathersName = value;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(String value) {
        this.gender = value;
    }

    @Override
    public Long realmGet$dateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public void realmSet$dateOfBirth(Long value) {
        this.dateOfBirth = value;
    }
}
