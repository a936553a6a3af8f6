package com.galrilin.giorgis.android.utils;

/**
 * Dialog helper provided by GiorgisModule. Nothing calls into it yet, so it has no members.
 */
public class DialogHandler {
}
