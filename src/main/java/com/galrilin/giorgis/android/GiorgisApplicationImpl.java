/*
 * Concrete application class that leaves both startup hooks empty.
 */
package com.galrilin.giorgis.android;

public class GiorgisApplicationImpl extends GiorgisApplication {
    @Override
    protected void init() {

    }

    @Override
    protected void onAfterInjection() {

    }
}
