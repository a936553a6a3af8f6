package com.galrilin.giorgis.android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.galrilin.giorgis.android.core.UserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
@javax.annotation.Generated("dagger.internal.codegen.ComponentProcessor")
public final class GiorgisModule_ProvidesUserAgentProviderFactory implements Factory<UserAgentProvider> {
  private final GiorgisModule module;

  private final Provider<ApplicationInfo> appInfoProvider;

  private final Provider<PackageInfo> packageInfoProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<ClassLoader> classLoaderProvider;

  public GiorgisModule_ProvidesUserAgentProviderFactory(
      GiorgisModule module,
      Provider<ApplicationInfo> appInfoProvider,
      Provider<PackageInfo> packageInfoProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<ClassLoader> classLoaderProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.packageInfoProvider = packageInfoProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.classLoaderProvider = classLoaderProvider;
  }

  @Override
  public UserAgentProvider get() {
    return Preconditions.checkNotNull(
        module.providesUserAgentProvider(appInfoProvider.get(), packageInfoProvider.get(), telephonyManagerProvider.get(), classLoaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAgentProvider> create(
      GiorgisModule module,
      Provider<ApplicationInfo> appInfoProvider,
      Provider<PackageInfo> packageInfoProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<ClassLoader> classLoaderProvider) {
    return new GiorgisModule_ProvidesUserAgentProviderFactory(module, appInfoProvider, packageInfoProvider, telephonyManagerProvider, classLoaderProvider);
  }
}
