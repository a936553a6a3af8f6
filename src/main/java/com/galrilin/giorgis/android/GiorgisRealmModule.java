/*
 * Declares a Realm module covering exactly the five model classes named in its annotation, so a
 * Realm configured with it gets only those schemas.
 */
package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.model.Address;
import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.android.model.OrganizationType;
import com.galrilin.giorgis.android.model.Region;
import com.galrilin.giorgis.android.model.Registration;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {Address.class, Region.class, Registration.class, OrganizationType.class, MembershipLevel.class})
public class GiorgisRealmModule {
}
