/*
 * Keeps local copies of registrations, addresses, membership levels and organization types in one
 * Realm instance. Each write opens a transaction, copies objects in with copyToRealmOrUpdate,
 * which replaces any row sharing a primary key, and commits; an exception cancels the transaction
 * instead of reaching the caller. Reads are Realm queries whose managed results stay tied to this
 * Realm and its thread. GiorgisApiService compares fetched lookup lists with the stored ones here
 * before writing.
 */
package com.galrilin.giorgis.android.provider;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.core.PrimaryKeyFactory;
import com.galrilin.giorgis.android.model.Address;
import com.galrilin.giorgis.android.model.AddressTypeEnum;
import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.android.model.OrganizationType;
import com.galrilin.giorgis.android.model.Registration;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class LocalDataProvider {

    private final Context context;
    private final Realm realm;
    private final Gson gson;
    private final PrimaryKeyFactory primaryKeyFactory;
    private final ObscuredSharedPreferences preferences;

    public LocalDataProvider(Context context, Realm realm, Gson gson, PrimaryKeyFactory primaryKeyFactory, ObscuredSharedPreferences preferences) {
        this.context = context;
        this.realm = realm;
        this.gson = gson;
        this.primaryKeyFactory = primaryKeyFactory;
        this.preferences = preferences;
    }

    /**
     * Inserts the registration, or overwrites the stored one with the same primary key; createUser
     * does the same.
     */
    public void createRegisterUser(Registration user){
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(user);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }

    /**
     * Writes only addresses whose addressId is not stored yet, so existing rows are left as they
     * are. Example: incoming ids 1, 2, 3 with 2 already stored writes 1 and 3 in one transaction.
     * The check sees only stored rows, so two incoming entries sharing an id both pass it.
     */
    public void createAllAddresses(List<Address> addresses) {
        try {
            List<Address> addrList = new ArrayList<>();

            for(Address a: addresses){
                Address address = realm.where(Address.class).equalTo("addressId", a.getAddressId()).findFirst();
                if(address == null) {
                    addrList.add(a);
                }
            }
            // An empty batch skips the transaction.
            if(addrList.size() > 0){
                try {
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(addrList);
                    realm.commitTransaction();
                } catch (Exception e) {
                    realm.cancelTransaction();
                }
            }
        } catch(Exception ex){
            // Failures, including those from the lookup loop, are only logged.
            Log.e("MFS-APP", String.valueOf(ex.getMessage()));
        }

    }

    /**
     * findFirst yields null when no address has this id.
     */
    public Address getAddressByAddressId(Long addressId){
        return realm.where(Address.class).equalTo("addressId", addressId).findFirst();
    }

    public List<Address> getAddressListByParentAddressId(Long parentAddressId){
        return realm.where(Address.class).equalTo("parentAddressId", parentAddressId).findAll();
    }

    public List<Address> getAddressByAddressType(String type) {
        return realm.where(Address.class).equalTo("addressTypeId", type).findAll();
    }

    /**
     * The parameter is matched against description, and only among addresses whose addressTypeId
     * is NEIGHBOURHOOD.
     */
    public List<Address> getAddressByAddressDesc(String type) {
        return realm.where(Address.class).equalTo("addressTypeId", AddressTypeEnum.NEIGHBOURHOOD.name())
                .equalTo("description", type).findAll();
    }

    public void createMembershipLevel(List<MembershipLevel> memberShipLevel){
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(memberShipLevel);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }

    public void createOrganizationType(List<OrganizationType> organizationType){
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(organizationType);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }

    public void createUser(Registration user){
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(user);
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        }
    }

    /**
     * Returns all stored levels; GiorgisApiService filters incoming levels against this list.
     */
    public List<MembershipLevel> getMembershipLevel() {
        return realm.where(MembershipLevel.class).findAll();
    }

    public List<OrganizationType> getOrganizationType() {
        return realm.where(OrganizationType.class).findAll();
    }

    public Registration getRegisteredUser(String userName){
        return realm.where(Registration.class).equalTo("userName", userName).findFirst();
    }

}
