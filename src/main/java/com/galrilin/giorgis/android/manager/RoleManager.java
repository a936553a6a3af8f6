/*
 * Keeps a Context, the encrypted ObscuredSharedPreferences store and the SessionManager as final
 * fields; each is set once in the constructor and never replaced.
 */
package com.galrilin.giorgis.android.manager;

import android.content.Context;

import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;

/**
 * Holds what the member's role is read from: the stored session.
 */
public class RoleManager {
    private final Context context;
    private final ObscuredSharedPreferences preferences;
    private final SessionManager sessionManager;

    public RoleManager(Context context, ObscuredSharedPreferences preferences, SessionManager sessionManager) {
        this.context = context;
        this.preferences = preferences;
        this.sessionManager = sessionManager;
    }
}
