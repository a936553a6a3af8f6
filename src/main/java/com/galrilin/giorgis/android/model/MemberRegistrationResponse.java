/*
 * Read-only holder of the sign-up reply; status is a primitive int, so a reply without it leaves
 * 0, which is not registered, while the other fields stay null.
 */
package com.galrilin.giorgis.android.model;

/**
 * Sign-up reply. Status 1 means the member was registered.
 */
public class MemberRegistrationResponse {
    private int status;
    private String publicId;
    private String userName;
    private String name;
    private String memberStatus;

    public int getStatus() {
        return status;
    }

    public String getPublicId() {
        return publicId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getMemberStatus() {
        return memberStatus;
    }
}
