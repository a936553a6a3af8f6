package com.galrilin.giorgis.android.events;

/**
 * A server call succeeded and stored its result.
 */
public class ActionSuccessEvent {
}
