/*
 * Keeps the application info, package info, telephony manager and class loader passed to its
 * constructor as final fields, each set once and never replaced.
 */
package com.galrilin.giorgis.android.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

/**
 * Holds what describes this app and device to the server.
 */
public class UserAgentProvider {
    private final ApplicationInfo applicationInfo;
    private final PackageInfo packageInfo;
    private final TelephonyManager telephonyManager;
    private final ClassLoader classLoader;

    /**
     * Each argument is stored as given, with no null check.
     */
    public UserAgentProvider(ApplicationInfo applicationInfo, PackageInfo packageInfo,
                             TelephonyManager telephonyManager, ClassLoader classLoader) {
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.telephonyManager = telephonyManager;
        this.classLoader = classLoader;
    }
}
