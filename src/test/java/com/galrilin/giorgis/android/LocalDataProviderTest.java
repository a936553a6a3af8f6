/*
 * Tests the local store with the Realm, key factory and LocalDataProvider built through
 * GiorgisModule's provider methods. AppRule supplies the application and preferences before each
 * test, and it has just deleted the Realm file. Each test writes through the provider, then reads
 * back through the provider's queries or a direct Realm query. Together they check what happens to
 * a reused id, the lookups by field, key numbering and a batch that fails partway. setUp passes
 * the same Realm instance to both the key factory and the provider.
 */
package com.galrilin.giorgis.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galrilin.giorgis.android.core.PrimaryKeyFactory;
import com.galrilin.giorgis.android.model.Address;
import com.galrilin.giorgis.android.model.AddressTypeEnum;
import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.android.model.OrganizationType;
import com.galrilin.giorgis.android.model.Region;
import com.galrilin.giorgis.android.model.Registration;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local store, built by GiorgisModule's providers as the Dagger component builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataProviderTest {
    @Rule
    public final AppRule rule = new AppRule();

    private final GiorgisModule module = new GiorgisModule();
    private final Gson gson = module.provideGson();
    private Realm realm;
    private PrimaryKeyFactory primaryKeyFactory;
    private LocalDataProvider store;

    @Before
    public void setUp() {
        // JUnit runs the rule's before() ahead of this method, so rule.app is set and the Realm
        // behind this configuration starts empty.
        realm = module.provideRealm(module.provideRealmConfiguration(rule.app));
        // A factory refuses a second init until PrimaryKeyFactory.reset() is called, as the key
        // test shows. AppRule calls reset in before(), which is what lets each test's setUp build
        // one here.
        primaryKeyFactory = module.providePrimaryKeyFactory(realm);
        store = module.provideLocalDataProvider(rule.app, realm, gson, primaryKeyFactory, rule.preferences());
    }

    /**
     * A plain List class would lose its element type to erasure. Each caller passes an anonymous
     * TypeToken subclass so Gson still learns the element type.
     */
    private <T> List<T> fromJson(String json, TypeToken<List<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    @Test
    public void lookupListsAreStoredAndReadBack() {
        String levels = "[{\"id\":1,\"name\":\"Supporter\"},{\"id\":2,\"name\":\"Gold\"}]";
        store.createMembershipLevel(fromJson(levels, new TypeToken<List<MembershipLevel>>() { }));
        // This list reuses id 2, and the row under that id takes the new name instead of a third
        // row being added.
        store.createMembershipLevel(fromJson("[{\"id\":2,\"name\":\"Gold+\"}]", new TypeToken<List<MembershipLevel>>() { }));
        store.createOrganizationType(fromJson("[{\"type\":\"FAN_CLUB\",\"name\":\"Fan Club\"}]",
                new TypeToken<List<OrganizationType>>() { }));

        List<String> names = new ArrayList<>();
        for (MembershipLevel level : store.getMembershipLevel()) {
            names.add(level.getName());
        }
        // Exactly two names must come back, in this order, so the replaced level keeps its place.
        assertEquals(Arrays.asList("Supporter", "Gold+"), names);
        assertEquals("Fan Club", store.getOrganizationType().get(0).getName());
    }

    /**
     * Builds an unsaved Address; a null parent marks one with no parent address.
     */
    private Address address(long id, Long parent, String type, String description) {
        Address address = new Address();
        address.setAddressId(id);
        address.setParentAddressId(parent);
        address.setAddressTypeId(type);
        address.setDescription(description);
        return address;
    }

    @Test
    public void createAllAddressesAddsOnlyNewAddressIdsAndTheQueriesFindThem() {
        String hood = AddressTypeEnum.NEIGHBOURHOOD.name();
        store.createAllAddresses(Arrays.asList(address(1, null, "CITY", "Addis Ababa"),
                address(2, 1L, hood, "Piassa")));
        // Id 2 comes again with a new description, beside the new id 3. The store then holds ids
        // 1, 2 and 3, and id 2 keeps its first description.
        store.createAllAddresses(Arrays.asList(address(2, 1L, hood, "Renamed"), address(3, 1L, hood, "Bole")));

        assertEquals("Piassa", store.getAddressByAddressId(2L).getDescription());
        assertNull(store.getAddressByAddressId(9L));
        // Ids 2 and 3 both name address 1 as parent, hence 2.
        assertEquals(2, store.getAddressListByParentAddressId(1L).size());
        assertEquals(2, store.getAddressByAddressType(hood).size());
        assertEquals(3L, (long) store.getAddressByAddressDesc("Bole").get(0).getAddressId());
        // Address 1's description is exactly "Addis Ababa", yet the description query returns
        // nothing for it, so the query does not match on description alone.
        assertTrue(store.getAddressByAddressDesc("Addis Ababa").isEmpty());
    }

    @Test
    public void registrationIsFoundByUserNameAndReplacedUnderItsKey() {
        Registration registration = new Registration();
        registration.setId(7L);
        registration.setUserName("abebe");
        registration.setName("Abebe");
        store.createRegisterUser(registration);
        registration.setName("Abebe K.");
        // The same object, now renamed, is written again under key 7 through the other create
        // method.
        store.createUser(registration);

        assertEquals("Abebe K.", store.getRegisteredUser("abebe").getName());
        // Counting straight from Realm shows the second write replaced the row rather than adding
        // one.
        assertEquals(1, realm.where(Registration.class).findAll().size());
        // An unknown user name yields null, not an exception.
        assertNull(store.getRegisteredUser("nobody"));
    }

    @Test
    public void keysContinueFromTheStoredMaximumAndASecondInitNeedsReset() {
        // Ids 4 and 9 are stored, with no names needed.
        store.createMembershipLevel(fromJson("[{\"id\":4},{\"id\":9}]", new TypeToken<List<MembershipLevel>>() { }));
        try {
            // setUp's factory is already initialised, so this second init must throw.
            primaryKeyFactory.init(realm);
            fail("second init accepted");
        } catch (IllegalStateException expected) {
            // refused until reset()
        }
        PrimaryKeyFactory.reset();
        PrimaryKeyFactory fresh = module.providePrimaryKeyFactory(realm);

        // The fresh factory continues after the stored maximum: 9 + 1 = 10, then 11. Registration
        // has no rows, so its first key is 0.
        assertEquals(10L, fresh.nextKey(MembershipLevel.class));
        assertEquals(11L, fresh.nextKey(MembershipLevel.class));
        assertEquals(0L, fresh.nextKey(Registration.class));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aFailedWriteIsRolledBack() {
        // A raw list lets a Region follow a valid MembershipLevel, so the write fails after the
        // level is handed over.
        List mixed = new ArrayList();
        mixed.add(fromJson("[{\"id\":1,\"name\":\"Supporter\"}]", new TypeToken<List<MembershipLevel>>() { }).get(0));
        mixed.add(new Region());
        store.createMembershipLevel(mixed);

        // The call did not throw to the test, and the level added before the failure must not be
        // kept.
        assertTrue(store.getMembershipLevel().isEmpty());
    }
}
