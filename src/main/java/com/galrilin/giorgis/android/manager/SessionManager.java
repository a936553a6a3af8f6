package com.galrilin.giorgis.android.manager;

import android.content.Context;
import android.content.Intent;

import com.galrilin.giorgis.android.activity.ChangePasswordActivity;
import com.galrilin.giorgis.android.activity.InitiateResetPassword;
import com.galrilin.giorgis.android.activity.LoginActivity;
import com.galrilin.giorgis.android.core.Constants;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.squareup.otto.Bus;

import org.apache.commons.lang3.StringUtils;

/**
 * The member's session: whether one is stored, and the screens that the server's answers about
 * it lead to. Called from OkHttp's thread, so screens start as new tasks from the application
 * context.
 */
public class SessionManager {
    private final Context context;
    private final ObscuredSharedPreferences preferences;
    private final Bus bus;

    public SessionManager(Context context, ObscuredSharedPreferences preferences, Bus bus) {
        this.context = context;
        this.preferences = preferences;
        this.bus = bus;
    }

    /**
     * Signed in while an access token is stored.
     */
    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(preferences.getString(Constants.Extra.KEY_ACCES_TOKEN, null));
    }

    /**
     * Opens sign-in when no session is stored.
     */
    public void checkLogin() {
        if (!isLoggedIn()) {
            start(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * The server doesn't know this device (506): the member verifies it by phone number and user
     * name.
     */
    public void loadDeviceValidation() {
        start(new Intent(context, InitiateResetPassword.class));
    }

    /**
     * The server asks for a new password (412).
     */
    public void loadChangePassword(boolean passwordChangeRequired) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra(Constants.Extra.KEY_PWD_CHNAGE_REQUIRED, passwordChangeRequired);
        start(intent);
    }

    private void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
