/*
 * Plain carrier for a member record with getters and setters for most fields; publicId, username
 * and password have setters only, so they can be set for sending but never read back through this
 * class.
 */
package com.galrilin.giorgis.android.model;

import java.util.Date;

/**
 * A member as sent by sign-up and update, and as read back by get member. The date of birth
 * travels as epoch milliseconds.
 */
public class MemberRegistrationRequest {
    private String publicId;
    private String name;
    private String middleName;
    private String lastName;
    private Date dateOfBirth;
    private String gender;
    /**
     * membershipLevel is a String, while MembershipLevel rows are keyed by a Long id; the setter
     * stores whatever text is passed.
     */
    private String membershipLevel;
    private String phoneNumber;
    private String email;
    private String oldMemberId;
    private String username;
    private String password;

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this request.
     */
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Takes epoch milliseconds rather than a Date and wraps them, so 86400000L gives a Date one
     * day past the epoch; null clears the date instead of throwing.
     */
    public void setDateOfBirth(Long dateOfBirth) {
        this.dateOfBirth = dateOfBirth != null ? new Date(dateOfBirth) : null;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMembershipLevel() {
        return membershipLevel;
    }

    public void setMembershipLevel(String membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOldMemberId() {
        return oldMemberId;
    }

    public void setOldMemberId(String oldMemberId) {
        this.oldMemberId = oldMemberId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
