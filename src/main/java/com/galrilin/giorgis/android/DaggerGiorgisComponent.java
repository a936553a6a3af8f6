/*
 * Builds the app's object graph from AndroidModule and GiorgisModule and injects it into five
 * activity types. The constructor wires every Provider once in initialize. After that, each inject
 * call hands the activity to a MembersInjector that pulls values from those providers. Providers
 * wrapped with DoubleCheck create their value on first request and return that same instance for
 * the life of this component, while unwrapped ones call the module on every request. Instances
 * come from builder() or create(), and the Builder fills in default modules when none are set.
 */
package com.galrilin.giorgis.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.jakewharton.retrofit.Ok3Client;
import com.galrilin.giorgis.android.activity.LoginActivity;
import com.galrilin.giorgis.android.activity.LoginActivity_MembersInjector;
import com.galrilin.giorgis.android.activity.MainActivity;
import com.galrilin.giorgis.android.activity.MainActivity_MembersInjector;
import com.galrilin.giorgis.android.activity.NewsFeedActivity;
import com.galrilin.giorgis.android.activity.NewsFeedActivity_MembersInjector;
import com.galrilin.giorgis.android.activity.RegistrationActivity;
import com.galrilin.giorgis.android.activity.RegistrationActivity_MembersInjector;
import com.galrilin.giorgis.android.activity.SplashActivity;
import com.galrilin.giorgis.android.activity.SplashActivity_MembersInjector;
import com.galrilin.giorgis.android.core.GiorgisApiServiceHolder;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.core.PrimaryKeyFactory;
import com.galrilin.giorgis.android.core.RestAdapterRequestInterceptor;
import com.galrilin.giorgis.android.core.RestErrorHandler;
import com.galrilin.giorgis.android.core.TokenAuthenticator;
import com.galrilin.giorgis.android.core.UserAgentProvider;
import com.galrilin.giorgis.android.manager.RoleManager;
import com.galrilin.giorgis.android.manager.SessionManager;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.galrilin.giorgis.android.utils.DialogHandler;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit.RestAdapter;

public final class DaggerGiorgisComponent implements GiorgisComponent {
  /**
   * Every provider field is assigned once in initialize and never changed afterwards. Factories
   * built later capture the Provider object held here at the moment they are created.
   */
  private Provider<Bus> provideOttoBusProvider;
  private Provider<Context> provideAppContextProvider;
  private Provider<RealmConfiguration> provideRealmConfigurationProvider;
  private Provider<Realm> provideRealmProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<PrimaryKeyFactory> providePrimaryKeyFactoryProvider;
  private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;
  private Provider<ObscuredSharedPreferences> provideObscuredSharedPreferencesProvider;
  private Provider<LocalDataProvider> provideLocalDataProvider;
  private Provider<GiorgisApiServiceHolder> provideGiorgisApiServiceHolderProvider;
  private Provider<SessionManager> provideSessionManagerProvider;
  private Provider<TokenAuthenticator> provideTokenAuthenticatorProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Ok3Client> provideOk3ClientProvider;
  private Provider<RestErrorHandler> provideRestErrorHandlerProvider;
  private Provider<ApplicationInfo> provideApplicationInfoProvider;
  private Provider<PackageInfo> providePackageInfoProvider;
  private Provider<TelephonyManager> provideTelephonyManagerProvider;
  private Provider<ClassLoader> provideClassLoaderProvider;
  private Provider<UserAgentProvider> providesUserAgentProvider;
  private Provider<RestAdapterRequestInterceptor> provideRestAdapterRequestInterceptorProvider;
  private Provider<RestAdapter> provideRestAdapterProvider;
  private Provider<GiorgisApiService> provideGiorgisApiServiceProvider;
  private Provider<RoleManager> provideRoleManagerProvider;
  private Provider<LocationManager> provideLocationManagerProvider;
  private Provider<DialogHandler> provideDialogHandlerProvider;
  /**
   * Each injector is created once and reused for every activity instance of its type.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;
  private MembersInjector<NewsFeedActivity> newsFeedActivityMembersInjector;

  /**
   * Private, so instances come only through Builder.build, which ensures both modules are non-null
   * before initialize reads them.
   */
  private DaggerGiorgisComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Gives a component with freshly constructed default modules, the same as calling
   * builder().build() with no setters.
   */
  public static GiorgisComponent create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // One event bus per component, later shared by the session manager, error handler, api service
    // and several activity injectors.
    this.provideOttoBusProvider = 
        DoubleCheck.provider(GiorgisModule_ProvideOttoBusFactory.create(builder.giorgisModule));
    // Singleton Context that many providers below take as input, so it must be assigned before all
    // of them.
    this.provideAppContextProvider = DoubleCheck.provider(AndroidModule_ProvideAppContextFactory.create(builder.androidModule));
    this.provideRealmConfigurationProvider = DoubleCheck.provider(GiorgisModule_ProvideRealmConfigurationFactory.create(builder.giorgisModule, provideAppContextProvider));
    this.provideRealmProvider = DoubleCheck.provider(GiorgisModule_ProvideRealmFactory.create(builder.giorgisModule, provideRealmConfigurationProvider));
    // Not wrapped in DoubleCheck, so each consumer that asks for Gson triggers a new call to the
    // module. This includes the LocalDataProvider, RestAdapter, api service and activity
    // injectors.
    this.provideGsonProvider = 
        GiorgisModule_ProvideGsonFactory.create(builder.giorgisModule);
    this.providePrimaryKeyFactoryProvider = 
        DoubleCheck.provider(GiorgisModule_ProvidePrimaryKeyFactoryFactory.create(builder.giorgisModule, provideRealmProvider));
    // Left uncached, but this provider is passed only to the ObscuredSharedPreferences factory,
    // whose result is cached on the next line.
    this.provideDefaultSharedPreferencesProvider = AndroidModule_ProvideDefaultSharedPreferencesFactory.create(builder.androidModule, provideAppContextProvider);
    this.provideObscuredSharedPreferencesProvider = DoubleCheck.provider(GiorgisModule_ProvideObscuredSharedPreferencesFactory.create(builder.giorgisModule, provideAppContextProvider, provideDefaultSharedPreferencesProvider));
    // Combines Context, Realm, Gson, the primary key factory and obscured preferences. The Realm
    // and key factory it gets are the same singleton instances other consumers see.
    this.provideLocalDataProvider = DoubleCheck.provider(GiorgisModule_ProvideLocalDataProviderFactory.create(builder.giorgisModule, provideAppContextProvider, provideRealmProvider, provideGsonProvider, providePrimaryKeyFactoryProvider, provideObscuredSharedPreferencesProvider));
    // The holder has no inputs and is one shared instance. It is given both to the
    // TokenAuthenticator and to the api service, so they see the same holder object.
    this.provideGiorgisApiServiceHolderProvider = DoubleCheck.provider(GiorgisModule_ProvideGiorgisApiServiceHolderFactory.create(builder.giorgisModule));
    this.provideSessionManagerProvider = DoubleCheck.provider(GiorgisModule_ProvideSessionManagerFactory.create(builder.giorgisModule, provideAppContextProvider, provideObscuredSharedPreferencesProvider, provideOttoBusProvider));
    // The authenticator depends on the holder, obscured preferences and SessionManager, and it
    // feeds the OkHttpClient, which in turn backs Ok3Client. This chain must be assigned before
    // the RestAdapter line.
    this.provideTokenAuthenticatorProvider = DoubleCheck.provider(GiorgisModule_ProvideTokenAuthenticatorFactory.create(builder.giorgisModule, provideGiorgisApiServiceHolderProvider, provideObscuredSharedPreferencesProvider, provideSessionManagerProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(GiorgisModule_ProvideOkHttpClientFactory.create(builder.giorgisModule, provideTokenAuthenticatorProvider));
    this.provideOk3ClientProvider = DoubleCheck.provider(GiorgisModule_ProvideOk3ClientFactory.create(builder.giorgisModule, provideOkHttpClientProvider));
    this.provideRestErrorHandlerProvider = DoubleCheck.provider(GiorgisModule_ProvideRestErrorHandlerFactory.create(builder.giorgisModule, provideOttoBusProvider));
    // These four Android providers stay uncached. ApplicationInfo, PackageInfo and ClassLoader are
    // used only by the singleton UserAgentProvider factory, while TelephonyManager also reaches
    // the Main and NewsFeed injectors.
    this.provideApplicationInfoProvider = AndroidModule_ProvideApplicationInfoFactory.create(builder.androidModule, provideAppContextProvider);
    this.providePackageInfoProvider = AndroidModule_ProvidePackageInfoFactory.create(builder.androidModule, provideAppContextProvider);
    this.provideTelephonyManagerProvider = AndroidModule_ProvideTelephonyManagerFactory.create(builder.androidModule, provideAppContextProvider);
    this.provideClassLoaderProvider = AndroidModule_ProvideClassLoaderFactory.create(builder.androidModule, provideAppContextProvider);
    this.providesUserAgentProvider = DoubleCheck.provider(GiorgisModule_ProvidesUserAgentProviderFactory.create(builder.giorgisModule, provideApplicationInfoProvider, providePackageInfoProvider, provideTelephonyManagerProvider, provideClassLoaderProvider));
    this.provideRestAdapterRequestInterceptorProvider = DoubleCheck.provider(GiorgisModule_ProvideRestAdapterRequestInterceptorFactory.create(builder.giorgisModule, providesUserAgentProvider, provideObscuredSharedPreferencesProvider));
    // Joins the Ok3Client transport, the error handler, the request interceptor (built from the
    // user agent and obscured preferences) and Gson.
    this.provideRestAdapterProvider = DoubleCheck.provider(GiorgisModule_ProvideRestAdapterFactory.create(builder.giorgisModule, provideOk3ClientProvider, provideRestErrorHandlerProvider, provideRestAdapterRequestInterceptorProvider, provideGsonProvider));
    // Takes seven inputs, the most of any provider here. Every one of the five activity injectors
    // receives this api service provider.
    this.provideGiorgisApiServiceProvider = DoubleCheck.provider(GiorgisModule_ProvideGiorgisApiServiceFactory.create(builder.giorgisModule, provideAppContextProvider, provideRestAdapterProvider, provideGiorgisApiServiceHolderProvider, provideLocalDataProvider, provideObscuredSharedPreferencesProvider, provideOttoBusProvider, provideGsonProvider));
    this.provideRoleManagerProvider = DoubleCheck.provider(GiorgisModule_ProvideRoleManagerFactory.create(builder.giorgisModule, provideAppContextProvider, provideObscuredSharedPreferencesProvider, provideSessionManagerProvider));
    // Uncached and passed only to the Main and NewsFeed injectors, so each injection calls the
    // module again.
    this.provideLocationManagerProvider = AndroidModule_ProvideLocationManagerFactory.create(builder.androidModule, provideAppContextProvider);
    this.provideDialogHandlerProvider = DoubleCheck.provider(GiorgisModule_ProvideDialogHandlerFactory.create(builder.giorgisModule));
    // MainActivity and NewsFeedActivity receive the same ten providers in the same order. The
    // order must match each injector's create parameters.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideOttoBusProvider, provideLocalDataProvider, provideGiorgisApiServiceProvider, provideTelephonyManagerProvider, provideObscuredSharedPreferencesProvider, provideRoleManagerProvider, provideSessionManagerProvider, provideGsonProvider, provideLocationManagerProvider, provideDialogHandlerProvider);
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(provideSessionManagerProvider, provideOttoBusProvider, provideGiorgisApiServiceProvider, provideRoleManagerProvider, provideObscuredSharedPreferencesProvider);
    // SplashActivity is given only the api service provider.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(provideGiorgisApiServiceProvider);
    this.registrationActivityMembersInjector = RegistrationActivity_MembersInjector.create(provideOttoBusProvider, provideLocalDataProvider, provideGiorgisApiServiceProvider, provideObscuredSharedPreferencesProvider);
    this.newsFeedActivityMembersInjector = NewsFeedActivity_MembersInjector.create(provideOttoBusProvider, provideLocalDataProvider, provideGiorgisApiServiceProvider, provideTelephonyManagerProvider, provideObscuredSharedPreferencesProvider, provideRoleManagerProvider, provideSessionManagerProvider, provideGsonProvider, provideLocationManagerProvider, provideDialogHandlerProvider);
  }

  @Override
  public void inject(MainActivity target) {  
    mainActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginActivity target) {  
    loginActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SplashActivity target) {  
    splashActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RegistrationActivity target) {  
    registrationActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewsFeedActivity target) {  
    newsFeedActivityMembersInjector.injectMembers(target);
  }

  /**
   * Collects optional module instances; build replaces any module left unset with a new default.
   */
  public static final class Builder {
    private GiorgisModule giorgisModule;
    private AndroidModule androidModule;
    
    private Builder() {  
    }
    
    public GiorgisComponent build() {  
      // A default is created only when the caller supplied no module, so a module passed in always
      // wins.
      if (giorgisModule == null) {
        this.giorgisModule = new GiorgisModule();
      }
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      return new DaggerGiorgisComponent(this);
    }
    
    public Builder androidModule(AndroidModule androidModule) {  
      // Rejects null at once, so the null checks in build can only mean a module was never set.
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
    
    public Builder giorgisModule(GiorgisModule giorgisModule) {  
      this.giorgisModule = Preconditions.checkNotNull(giorgisModule);
      return this;
    }
  }
}
