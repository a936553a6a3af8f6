/*
 * Gson adapter that writes a Date as a JSON number of epoch milliseconds and reads one back; it
 * holds no state, so one shared instance is handed out.
 */
package com.galrilin.giorgis.android.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Reads and writes a Date as Unix epoch milliseconds.
 */
public final class UnixEpochDateTypeAdapter extends TypeAdapter<Date> {
    private static final TypeAdapter<Date> INSTANCE = new UnixEpochDateTypeAdapter();

    private UnixEpochDateTypeAdapter() {
    }

    public static TypeAdapter<Date> getUnixEpochDateTypeAdapter() {
        return INSTANCE;
    }

    @Override
    public void write(JsonWriter out, Date date) throws IOException {
        out.value(date.getTime());
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // A JSON value of 1000 reads as a Date one second past the epoch.
        return new Date(in.nextLong());
    }
}
