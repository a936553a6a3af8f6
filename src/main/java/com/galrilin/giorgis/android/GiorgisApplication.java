/*
 * Application base that publishes itself statically, builds the Dagger component, initialises
 * Realm and JodaTime, and then hands control to subclass hooks.
 */
package com.galrilin.giorgis.android;

import android.app.Application;

import io.realm.Realm;

import net.danlew.android.joda.JodaTimeAndroid;

public abstract class GiorgisApplication extends Application {
    private static GiorgisApplication instance;

    private GiorgisComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // init() runs before instance is assigned, so component() cannot be used inside it. The
        // component is built after the assignment because AndroidModule reads the Context through
        // getInstance().
        init();
        instance = this;
        component = DaggerComponentInitializer.init();

        Realm.init(this);
        JodaTimeAndroid.init(this);
        // Runs last, so subclasses can rely on both the component and library setup being done.
        onAfterInjection();
    }

    protected abstract void init();

    protected abstract void onAfterInjection();

    public static GiorgisComponent component() {
        return instance.component;
    }

    public static GiorgisApplication getInstance() {
        return instance;
    }

    public static final class DaggerComponentInitializer {
        public static GiorgisComponent init() {
            return DaggerGiorgisComponent.builder()
                    .androidModule(new AndroidModule())
                    .giorgisModule(new GiorgisModule()).build();
        }
    }
}
