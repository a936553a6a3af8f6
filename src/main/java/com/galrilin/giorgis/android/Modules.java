/*
 * Returns a fresh two-element array holding one new AndroidModule and one new GiorgisModule on
 * each call.
 */
package com.galrilin.giorgis.android;

final class Modules {
    static Object[] list() {
        return new Object[]{
                new AndroidModule(),
                new GiorgisModule()
        };
    }

    private Modules() {
    }
}
