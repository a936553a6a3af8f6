/*
 * Sets LoginActivity's five @Inject fields from Dagger providers held since construction. The
 * fields are sessionManager, mBus, giorgisApiService, roleManager and preferences. injectMembers
 * sets all of them in one call, while each static inject method sets a single field from a
 * provider passed in. The fields are package-private, which lets this class in the same package
 * assign them directly.
 */
package com.galrilin.giorgis.android.activity;

import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.manager.RoleManager;
import com.galrilin.giorgis.android.manager.SessionManager;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector
    implements MembersInjector<LoginActivity> {
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<GiorgisApiService> giorgisApiServiceProvider;
  private final Provider<RoleManager> roleManagerProvider;
  private final Provider<ObscuredSharedPreferences> preferencesProvider;

  public LoginActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> mBusProvider,
      Provider<GiorgisApiService> giorgisApiServiceProvider,
      Provider<RoleManager> roleManagerProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.mBusProvider = mBusProvider;
    this.giorgisApiServiceProvider = giorgisApiServiceProvider;
    this.roleManagerProvider = roleManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> mBusProvider,
      Provider<GiorgisApiService> giorgisApiServiceProvider,
      Provider<RoleManager> roleManagerProvider,
      Provider<ObscuredSharedPreferences> preferencesProvider) {
    return new LoginActivity_MembersInjector(sessionManagerProvider, mBusProvider, giorgisApiServiceProvider, roleManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target fails at once with a descriptive NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this moment. Whether two activities share
    // an instance depends on how that provider is bound, not on this class.
    instance.sessionManager = sessionManagerProvider.get();
    instance.mBus = mBusProvider.get();
    instance.giorgisApiService = giorgisApiServiceProvider.get();
    instance.roleManager = roleManagerProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * This and the following static helpers call get() once and overwrite only their own field,
   * leaving the other injected fields unchanged.
   */
  public static void injectSessionManager(LoginActivity instance,
      Provider<SessionManager> sessionManagerProvider) {
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static void injectMBus(LoginActivity instance, Provider<Bus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectGiorgisApiService(LoginActivity instance,
      Provider<GiorgisApiService> giorgisApiServiceProvider) {
    instance.giorgisApiService = giorgisApiServiceProvider.get();
  }

  public static void injectRoleManager(LoginActivity instance,
      Provider<RoleManager> roleManagerProvider) {
    instance.roleManager = roleManagerProvider.get();
  }

  public static void injectPreferences(LoginActivity instance,
      Provider<ObscuredSharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
