/*
 * Signs a user in, either with a username and password or through the Facebook SDK, whose access
 * token is passed to the API service for exchange. Requests go out through the API service, and
 * their results come back as Otto bus events. The handlers only run while the activity is
 * registered on the bus, from onResume until onStop. A successful sign-in stores the returned
 * tokens, public id and username in preferences. It downloads the profile image only when the
 * public id differs from the one stored before this screen opened, then opens the home screen.
 * Failures show an alert and keep the user here.
 */
package com.galrilin.giorgis.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galrilin.giorgis.android.GiorgisApplication;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.events.ActionFailureEvent;
import com.galrilin.giorgis.android.events.AuthenticationSuccessEvent;
import com.galrilin.giorgis.android.events.ImageDownloadFailureEvent;
import com.galrilin.giorgis.android.events.ImageDownloadSuccessEvent;
import com.galrilin.giorgis.android.manager.RoleManager;
import com.galrilin.giorgis.android.manager.SessionManager;
import com.galrilin.giorgis.android.model.AuthenticationRequest;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * LoginActivity for giorgis application.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txtResetPassword;
    TextView txtSignUp;
    EditText mUsernameEt, mpasswordEt;
    Button mloginBtn;
    @Inject
    SessionManager sessionManager;
    @Inject
    Bus mBus;
    /**
     * Tracks bus registration so that register and unregister each run at most once per cycle,
     * even though both onStop and onDestroy call unregisterBus.
     */
    private boolean isBusRegistered;

    @Inject
    GiorgisApiService giorgisApiService;
    public static final String GIORGIS_APP = "GIORGIS-APP";

    @Inject
    RoleManager roleManager;
    /**
     * Public id read from preferences when the activity is created, before a sign-in here can
     * overwrite it; it is empty when none was stored.
     */
    private String existingPublicId;
    @Inject
    ObscuredSharedPreferences preferences;

    // fb login
    CallbackManager callbackManager;
    LoginButton loginButton;
    AlertDialog.Builder dialogBuilder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    FrameLayout progressBarHolder;
    /**
     * True when the launching intent carries the "logged_out" extra, so that a still-valid
     * Facebook token does not skip this screen.
     */
    boolean isApploggedOut;

    private static final String TAG = LoginActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        GiorgisApplication.component().inject(this);

        mUsernameEt = findViewById(R.id.username_et);
        mpasswordEt = findViewById(R.id.password_et);
        txtSignUp = findViewById(R.id.sign_in_reg);
        txtResetPassword = findViewById(R.id.reset_password);
        progressBarHolder = findViewById(R.id.progressBarHolder);

        // fb login
        isApploggedOut = getIntent().getBooleanExtra("logged_out", false);
        // A present, unexpired Facebook token goes straight to the home screen unless the user has
        // just logged out. finish() does not stop onCreate, so the rest of the setup still runs.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn && !isApploggedOut) {
            goToHomeScreen();
        }
        existingPublicId = preferences.getString("publicId", "");


        mloginBtn = findViewById(R.id.login_btn);
        mloginBtn.setOnClickListener(this);
        txtSignUp.setOnClickListener(this);
        txtResetPassword.setOnClickListener(this);
        facebookLogin();

    }

    /**
     * Creates the callback manager that onActivityResult forwards to, so this must run in onCreate
     * before any login result arrives. A successful Facebook login shows the progress overlay and
     * passes the token string to the API service, whose answer arrives as a bus event.
     */
    public void facebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        //register fb callback
        loginButton = findViewById(R.id.login_button);
        List<String> permList = Arrays.asList("public_profile", "email", "user_birthday");
        loginButton.setReadPermissions(permList);

        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                showProgressDialog(); // display progress
                giorgisApiService.fbAccessToken(loginResult.getAccessToken().getToken()); // exchange the token
            }

            @Override
            public void onCancel() {
                Log.v(TAG, "cancel");
            }

            @Override
            public void onError(FacebookException e) {
                Log.v(TAG, e.getCause().toString());
            }

        });

        // This second registration handles logins started through LoginManager rather than the
        // button, with the same success path; its cancel and error cases do nothing.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                showProgressDialog();
                giorgisApiService.fbAccessToken(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result lets the Facebook SDK finish its login flow and call the callbacks
        // registered in facebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onStop means events posted while the activity is
        // stopped do not reach these handlers.
        registerBus();
    }

    private void registerBus() {
        if (!isBusRegistered) {
            mBus.register(this);
            isBusRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        unregisterBus();
        super.onStop();
    }

    private void unregisterBus() {
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterBus();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        if (mloginBtn.getId() == view.getId()) {
            String txtusername = mUsernameEt.getText().toString();
            String txtpassword = mpasswordEt.getText().toString();

            // Whitespace-only input such as "  " counts as blank here and also trims to length 0
            // below, so it gets an alert and no request. The request is sent only when both fields
            // contain non-space text, and it carries the untrimmed text.
            if (StringUtils.isBlank(txtusername)) {
                showAlertMsg(getString(R.string.app_name), getString(R.string.msg_login_failed_enter_username));
            } else if (StringUtils.isBlank(txtpassword)){
                showAlertMsg(getString(R.string.app_name), getString(R.string.msg_login_failed_enter_password));
            }

            if ((txtusername.trim().length() > 0) && (txtpassword.trim().length() > 0)){
                AuthenticationRequest authenticationRequest = new AuthenticationRequest();
                authenticationRequest.setUsername(mUsernameEt.getText().toString());
                authenticationRequest.setPassword(mpasswordEt.getText().toString());

                showProgressDialog();
                giorgisApiService.memberSignIn(authenticationRequest);
            }
            // go to home screen on AuthenticationSuccessEvent
        }else if(txtSignUp.getId() == view.getId()){
            goToRegistrationScreen();
        }else if(txtResetPassword.getId() == view.getId()){
            startActivity(new Intent(this, InitiateResetPassword.class));
            finish();
        }
    }

    private void goToRegistrationScreen() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
        finish();
    }

    @Subscribe
    public void onLoginSuccess(AuthenticationSuccessEvent authenticationSuccessEvent) {
        // The overlay is hidden first in every case. A null response is treated as a failed
        // sign-in even though the event was a success event.
        hideProgressDialog();
        if(authenticationSuccessEvent.getAuthenticationResponse() != null){
            // store onto pref
            preferences.edit().putString("accessToken", authenticationSuccessEvent.getAuthenticationResponse().getAccessToken()).commit();
            preferences.edit().putString("tokenType", authenticationSuccessEvent.getAuthenticationResponse().getTokenType()).commit();
            preferences.edit().putString("refreshToken", authenticationSuccessEvent.getAuthenticationResponse().getRefreshToken()).commit();
            preferences.edit().putString("publicId", authenticationSuccessEvent.getAuthenticationResponse().getPublicId()).commit();
            preferences.edit().putString("username", mUsernameEt.getText().toString()).commit();

            // Example: preferences held "abc" before this screen opened. A response with "abc"
            // goes straight home, while "xyz" triggers an image download, and the image success or
            // failure handler then opens home.
            if(!existingPublicId.equals(authenticationSuccessEvent.getAuthenticationResponse().getPublicId())){
                showProgressDialog();
                giorgisApiService.downloadImage(
                        authenticationSuccessEvent.getAuthenticationResponse().getPublicId()
                );
            } else {
                goToHomeScreen();
            }
        }else{
            showAlertMsg(GIORGIS_APP, "Failed to sign in!");
        }
    }

    private void goToHomeScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void hideProgressDialog() {
        // A 200 ms fade from opaque to transparent is attached before the overlay is set to GONE.
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
    }

    private void showProgressDialog() {
        // A 200 ms fade from transparent to opaque is attached before the overlay is shown.
        inAnimation = new AlphaAnimation(0f, 1f);
        inAnimation.setDuration(200);
        progressBarHolder.setAnimation(inAnimation);
        progressBarHolder.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onLoginFailure(ActionFailureEvent actionFailureEvent) {
        hideProgressDialog();
        showAlertMsg(GIORGIS_APP, "Failed to sign in!");
    }

    @Subscribe
    public void onImageDownloadSuccess(ImageDownloadSuccessEvent imageDownloadSuccessEvent) {
        // Home opens whether or not the image was written. Only an IOException that escapes
        // updateImage, such as one from close(), is logged here.
        hideProgressDialog();
        try {
            updateImage(imageDownloadSuccessEvent);
        } catch (IOException ex) {
            Log.e(TAG, ex.getMessage());
        }

        goToHomeScreen();
    }

    /**
     * Writes the decoded image to external storage as fileName + ".jpg", replacing any existing
     * file. A null event does nothing. Write errors are logged and swallowed, and clear the stored
     * image path, but close() in finally can still throw.
     */
    public void updateImage(ImageDownloadSuccessEvent imageDownloadSuccessEvent) throws IOException {
        if (imageDownloadSuccessEvent != null) {
            File baseDir = Environment.getExternalStorageDirectory();
            File file = new File(baseDir, imageDownloadSuccessEvent.getDownloadResponse().getFileName() + ".jpg");

            OutputStream fOut = null;
            try {
                // The canonical-path check rejects file names that leave the storage root, such as
                // "../x". The resulting IOException is handled by the catch below like any write
                // error.
                if (!isInsideDirectory(baseDir, file)) {
                    throw new IOException("Invalid image file name");
                }
                if (file.exists()) file.delete();
                fOut = new FileOutputStream(file.getPath());
                //save image
                fOut.write(Base64.decode(imageDownloadSuccessEvent.getDownloadResponse().getImage(), Base64.DEFAULT));
                // store image path onto pref
                preferences.edit().putString("imagePath", file.getPath()).commit();
            } catch (IOException ex) {
                Log.e(TAG, ex.getMessage());
                // As when the download fails, the previous account's image is not kept.
                preferences.edit().putString("imagePath", "").commit();
                return;
            } finally {
                if (fOut != null) {
                    fOut.close(); // do not forget to close the stream

                }
            }
        }
    }

    /**
     * Both paths are resolved with getCanonicalPath, so ".." segments are applied before the
     * prefix test. The added trailing separator stops a sibling with a longer name from matching:
     * a base of "/base" becomes "/base/", so "/base2/p.jpg" fails while "/base/p.jpg" passes. The
     * base directory itself also fails.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    @Subscribe
    public void onImageDownloadFailure(ImageDownloadFailureEvent imageDownloadFailureEvent) {
        // This ends the same way as a write error in updateImage: the path is cleared and home
        // opens.
        hideProgressDialog();
        preferences.edit().putString("imagePath", "").commit();
        goToHomeScreen();
    }

    /**
     * Builds and shows a dialog with one OK button that only dismisses it. The builder is kept in
     * dialogBuilder and also returned to the caller.
     */
    AlertDialog.Builder showAlertMsg(String title, String message) {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.show();
        return dialogBuilder;
    }
}
