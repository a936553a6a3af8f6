/*
 * Supplies Android framework objects to the Dagger graph, each built from the application Context
 * that provideAppContext returns. That Context is read through the static GiorgisApplication
 * instance, so it can only be requested after GiorgisApplication.onCreate has assigned it. Only
 * the Context is marked @Singleton; every other method runs again each time its value is
 * requested, unless the component caches the result.
 */
package com.galrilin.giorgis.android;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AndroidModule {
    @Provides
    @Singleton
    Context provideAppContext() {
        return GiorgisApplication.getInstance().getApplicationContext();
    }

    @Provides
    SharedPreferences provideDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    PackageInfo providePackageInfo(Context context) {
        // Flags 0 asks for no optional sections. Dagger does not let a @Provides method throw a
        // checked exception, so NameNotFoundException is rethrown unchecked.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Provides
    TelephonyManager provideTelephonyManager(Context context) {
        return getSystemService(context, Context.TELEPHONY_SERVICE);
    }

    @Provides
    BluetoothManager provideBluetoothManager(Context context) {
        return getSystemService(context, Context.BLUETOOTH_SERVICE);
    }

    /**
     * T is inferred from the caller, so the cast is unchecked here. A service name that does not
     * match the expected type fails with a ClassCastException at the call site.
     */
    public <T> T getSystemService(Context context, String name) {
        return (T) context.getSystemService(name);
    }

    @Provides
    InputMethodManager provideInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    ApplicationInfo provideApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    @Provides
    AccountManager provideAccountManager(Context context) {
        return AccountManager.get(context);
    }

    @Provides
    ClassLoader provideClassLoader(Context context) {
        return context.getClassLoader();
    }

    @Provides
    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
