/*
 * Declares the Dagger component built from AndroidModule and GiorgisModule. It is scoped
 * @Singleton, so its @Singleton bindings exist once per component, and it has one inject method
 * per activity type to fill that activity's injected fields.
 */
package com.galrilin.giorgis.android;

import com.galrilin.giorgis.android.activity.LoginActivity;
import com.galrilin.giorgis.android.activity.MainActivity;
import com.galrilin.giorgis.android.activity.NewsFeedActivity;
import com.galrilin.giorgis.android.activity.RegistrationActivity;
import com.galrilin.giorgis.android.activity.SplashActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { AndroidModule.class, GiorgisModule.class })
public interface GiorgisComponent {
    void inject(MainActivity activity);

    void inject(LoginActivity activity);

    void inject(SplashActivity activity);

    void inject(RegistrationActivity activity);

    void inject(NewsFeedActivity activity);
}
