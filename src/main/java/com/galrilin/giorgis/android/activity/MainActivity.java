/*
 * Base screen that wraps a subclass's layout in a shared frame with a toolbar, a side navigation
 * drawer and a bottom navigation bar, and sends their item taps to other activities. Subclasses
 * call setContentView from onCreate. That call injects the dependencies, builds the frame, wires
 * both menus and creates the idle handler, so injected fields and the handler cannot be used
 * before it. Once the handler exists, onResume and each user interaction restart an idle countdown
 * whose runnable calls signOut, and the stop paths cancel it. Subclasses change behavior by
 * overriding requiresAuthentication, useDrawerToggle and useToolbar.
 */
package com.galrilin.giorgis.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galrilin.giorgis.android.GiorgisApplication;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.core.Constants;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.manager.RoleManager;
import com.galrilin.giorgis.android.manager.SessionManager;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.galrilin.giorgis.android.utils.DialogHandler;
import com.squareup.otto.Bus;

import java.io.File;

import javax.inject.Inject;

/**
 * The two listener interfaces declare the same method signature, so the one
 * onNavigationItemSelected below serves the drawer. The bottom bar gets its own anonymous listener
 * instead.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener {
    private Toolbar toolbar;//initializing a tool bar
    private DrawerLayout fullLayout;//drawer layout wrapping the activity content
    /**
     * Header view at index 0 of the navigation drawer; it holds the user name and picture views.
     */
    private View header;//implementing view

    @Inject
    protected Bus mBus;//injecting the bus

    @Inject
    protected LocalDataProvider localDataProvider;
    @Inject
    protected GiorgisApiService giorgisApiService;
    @Inject
    LocationManager locationManager;
    @Inject
    TelephonyManager telephonyManager;
    @Inject
    RoleManager roleManager;
    @Inject
    ObscuredSharedPreferences preferences;
    @Inject
    SessionManager sessionManager;
    @Inject
    Gson gson;
    @Inject
    DialogHandler dialogHandler;


    ActionBarDrawerToggle drawerToggle;//instantiate action bar toggle
    private Object busEventListener;//initializing the event listener
    AlertDialog.Builder dialogBuilder;

    //Navigation view
    NavigationView navigationView;

    TextView txtUserName;
    ImageView photoImageSelector;
    LinearLayout llEditPicture;
    protected Menu menu;
    /**
     * Bottom-bar item id to mark as selected. It is read inside setContentView, so subclasses must
     * assign it before that call; otherwise it stays 0.
     */
    int selectedMenuItem;
    /**
     * Guards the unregister calls in onPause, onStop and onDestroy. It is private, so subclasses
     * that register on the bus keep their own flag.
     */
    private boolean isBusRegistered = false;
    /**
     * Compared with getLocalClassName() when stopping or destroying. On a match, currentAct is
     * cleared and the pending sign-out stays posted; otherwise the sign-out is removed.
     */
    String currentAct = "";
    /**
     * When true, choosing a drawer item leaves the drawer open.
     */
    private boolean isDrawerLocked = false;
    /**
     * Both the handler and the runnable stay null until setContentView runs; the null checks in
     * stopHandler and startHandler allow for that.
     */
    private Handler userInteractionHandler;
    private Runnable userInteractionRunnable;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Injection happens here rather than in onCreate, so every subclass gets its fields filled
        // by calling setContentView. An injected field read earlier in onCreate is still null.
        GiorgisApplication.component().inject(this);

        // Inflated without a parent so that it can become the root view passed to
        // super.setContentView below.
        fullLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_main, null);


        // activity content
        FrameLayout layout = fullLayout.findViewById(R.id.activity_content);
        // attachToRoot is true, so the subclass layout is added as a child of the activity_content
        // frame.
        getLayoutInflater().inflate(layoutResID, layout, true);

        // The findViewById lookups below find the toolbar and drawer views only after the frame
        // has become the window content.
        super.setContentView(fullLayout);
        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.nav_view);

        header = navigationView.getHeaderView(0);

        BottomNavigationView bottomNavigationView = findViewById(R.id.navigationView);
        // Set before the listener is attached, so marking the current screen does not run the
        // navigation code and relaunch a screen.
        bottomNavigationView.setSelectedItemId(selectedMenuItem);

        navigationView.setNavigationItemSelectedListener(this);//adding selected navigation items
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Each case starts the chosen screen and finishes this one, so the bottom
                        // bar replaces activities instead of stacking them.
                        switch (item.getItemId()) {
                            case R.id.st_home:
                                Intent homeActivity = new Intent(MainActivity.this, HomeActivity.class);
                                startActivity(homeActivity);
                                finish();
                                break;
                            case R.id.st_shop:
                                Intent shopActivity = new Intent(MainActivity.this, ShopActivity.class);
                                startActivity(shopActivity);
                                finish();
                                break;

                            case R.id.st_matches:
                                Intent matchesActivity = new Intent(MainActivity.this, MatchesActivity.class);
                                startActivity(matchesActivity);
                                finish();
                                break;
                            case R.id.st_news:
                                Intent newsActivity = new Intent(MainActivity.this, NewsFeedActivity.class);
                                startActivity(newsActivity);
                                finish();
                                break;
                        }
                        // Returning true for every id, including ids not in the switch, lets the
                        // bar show the tapped item as selected.
                        return true;
                    }
                });

        // Runs after the toolbar and header lookups, which it depends on.
        initInstancesDrawer();

        userInteractionHandler = new Handler();
        // The idle action: it signs the user out once the delay passes without the runnable being
        // removed.
        userInteractionRunnable = new Runnable() {
            @Override
            public void run() {
                signOut();
            }
        };
    }

    /**
     * Fills the drawer header from preferences and sets up the toolbar to control the drawer. With
     * the defaults (useDrawerToggle false, useToolbar true), only the second branch runs. If both
     * return false, neither branch runs and the toolbar is not made the action bar.
     */
    private void initInstancesDrawer() {

        txtUserName = header.findViewById(R.id.nav_user_name);

        photoImageSelector = header.findViewById(R.id.imageView);
        llEditPicture = header.findViewById(R.id.ll_edit_picture);
        // Both keys default to an empty string. An empty imagePath skips the image load, and an
        // empty username shows a blank name.
        String imagePath = preferences.getString("imagePath", "");
        String username = preferences.getString("username", "");
        txtUserName.setText(username);
        if (!imagePath.equals("")){
            // LoadImageFromStore returns null on any failure, so a missing or unreadable file
            // passes null here.
            photoImageSelector.setImageBitmap(LoadImageFromStore(imagePath));
        }

        // Opens ActivitySelectImage without finishing this activity. The header is read only in
        // setContentView, so a newly chosen picture appears when a screen builds its frame again.
        llEditPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainActivity = new Intent(MainActivity.this,ActivitySelectImage.class);
                startActivity(mainActivity);
            }
        });

        drawerToggle = new ActionBarDrawerToggle(
                this, fullLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };
        // Registered before the branch, so the toggle follows the drawer opening and closing in
        // either setup.
        fullLayout.addDrawerListener(drawerToggle);
        if (useDrawerToggle()) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.baseline_menu_black);
            // Makes the toggle's indicator match the drawer's current open or closed state.
            drawerToggle.syncState();
        } else if (useToolbar()) {
            // Must come before the getSupportActionBar calls on the next lines, which return the
            // action bar set here.
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.mipmap.baseline_menu_black);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the drawer from the start edge, which is the left edge in
                    // left-to-right layouts.
                    fullLayout.openDrawer(Gravity.START);
                }
            });
        }
    }


    @Override
    protected void onPause() {
        // The flag stops a second unregister from reaching the bus, since Otto throws for an
        // object that is not registered. onStop and onDestroy repeat the same guarded block, so
        // whichever runs first does the work.
        if (isBusRegistered) {
            mBus.unregister(this);
            mBus.unregister(busEventListener);
            isBusRegistered = false;
        }
        super.onPause();
    }

    @Override//unregister the event listener
    protected void onStop() {
        if (isBusRegistered) {
            mBus.unregister(this);
            mBus.unregister(busEventListener);
            isBusRegistered = false;
        }

        super.onStop();

        // Example: if currentAct equals this class's local name, it is cleared and the idle
        // sign-out stays queued. The next stop or destroy of this activity then finds no match and
        // removes it.
        if (currentAct.equals(getLocalClassName())) {
            currentAct = ""; // same activity, don't stop yet
        } else {
            stopHandler(); // Another activity is stopped, halt the handler
        }

    }

    @Override//unregister the event listener
    protected void onDestroy() {
        if (isBusRegistered) {
            mBus.unregister(this);
            mBus.unregister(busEventListener);
            isBusRegistered = false;
        }

        super.onDestroy();

        if (currentAct.equals(getLocalClassName())) {
            currentAct = ""; // same activity, don't stop yet
        } else {
            stopHandler(); // Another activity is stopped, halt the handler
        }
    }

    /**
     * The idle countdown also runs from the moment the screen shows, not only from a touch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Restarting, not just starting, removes any earlier post, so at most one sign-out is
        // pending at a time.
        if (requiresAuthentication()) {
            stopHandler();
            startHandler();
        }
    }

    /**
     * Subclasses that return false never start the countdown, so they have no idle sign-out.
     */
    protected boolean requiresAuthentication() {
        return true;
    }


    /**
     * When true, initInstancesDrawer takes the ActionBarDrawerToggle branch and never asks
     * useToolbar.
     */
    protected boolean useDrawerToggle() {
        return false;
    }

    /**
     * Asked only when useDrawerToggle returns false.
     */
    protected boolean useToolbar() {
        return true;
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // With a timeout T, a touch at time 0 posts the sign-out for T. A touch at 0.5T removes
        // that post and posts a new one for 1.5T, so sign-out happens only after T passes with no
        // interaction.
        if (requiresAuthentication()) {
            stopHandler();
            startHandler();
        }
        Log.d("TAG", "User interaction to " + this.toString());
    }

    public void stopHandler() {
        if (userInteractionHandler != null) {
            // Removes only pending posts of this runnable; a sign-out that has already run is not
            // undone.
            userInteractionHandler.removeCallbacks(userInteractionRunnable);
        }
    }

    public void startHandler() {
        // Does nothing before setContentView has created the handler.
        if (userInteractionHandler != null) {
            // The idle callback runs after USER_SESSION_TIMEOUT, 10 minutes.
            userInteractionHandler.postDelayed(userInteractionRunnable, Constants.Extra.USER_SESSION_TIMEOUT);
        }

    }

    /**
     * The menu is kept in the protected field so subclasses can reach its items after inflation.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        // Items come from actionbar_menu, and taps on them arrive in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.actionbar_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar and navigation drawer item clicks here.
        int id = item.getItemId();
        // One switch serves both action bar items and drawer items, because
        // onNavigationItemSelected forwards here. The screen cases finish this activity so the
        // back stack does not grow. The dial case does not finish, and signOut finishes by itself.
        switch (id) {
            case R.id.dnav_matches:
                startActivity(new Intent(this, MatchesActivity.class));
                finish();
                break;

            case R.id.dnav_club:
                startActivity(new Intent(this, NewsFeedActivity.class));
                finish();
                break;

            case R.id.dnav_shop:
                startActivity(new Intent(this, ShopActivity.class));
                finish();
                break;

            case R.id.dnav_home:
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;

            case R.id.action_profile:
                startActivity(new Intent(this, MemberProfileActivity.class));
                finish();
                break;

            case R.id.dnav_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                finish();
                break;
            case R.id.dnav_membership:
                startActivity(new Intent(this, MembershipActivity.class));
                finish();
                break;

            case R.id.dnav_contact:
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission. The user comes back to this screen afterwards.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:8586"));
                startActivity(callIntent);
                break;

            case R.id.dnav_About:
                startActivity(new Intent(this, AboutActivity.class));
                finish();
                break;

            case R.id.action_signout:
                signOut();
                break;
        }

        // The result comes from the superclass for every id, whether or not the switch handled it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by the sign-out menu item and the idle runnable. It passes logged_out as true to
     * LoginActivity, and finishing removes this screen from the stack.
     */
    private void signOut() {
        Intent authIntent = new Intent(MainActivity.this, LoginActivity.class);
        authIntent.putExtra("logged_out", true);
        startActivity(authIntent);
        finish();
    }

    /**
     * Navigation drawer listener
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Closing the drawer first means it is shut before the chosen screen starts and this one
        // finishes.
        if (!isDrawerLocked) fullLayout.closeDrawer(Gravity.START);
        return onOptionsItemSelected(item);
    }

    /*
     * Alert Dialog
     * */
    public AlertDialog.Builder showAlertMsg(String title, String msg) {
        // Build an alert dialog to display the error.
        dialogBuilder = new AlertDialog.Builder(this);
        // Each call makes a new builder and stores it in dialogBuilder, replacing the previous
        // one. The single OK button only dismisses the dialog.
        dialogBuilder.setNeutralButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }
        );
        // Set the title for the dialog.
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        // Show the alert dialog to the user.
        dialogBuilder.show();
        // The builder is returned after show, so later changes to it affect only dialogs built
        // from it afterwards, not the one already shown.
        return dialogBuilder;
    }

    /*
     * load a bitmap from the given file path, null on failure
     * */
    public Bitmap LoadImageFromStore(String imagePath) {
        try {
            // The path becomes a file Uri so MediaStore can read it through the content resolver.
            // Any exception yields null, for example a missing file or a null path.
            Uri image = Uri.fromFile(new File(imagePath));
            return MediaStore.Images.Media.getBitmap(this.getContentResolver(), image);
        } catch (Exception e) {
            return null;
        }
    }
}
