/*
 * Returns a new default Gson on every call, so null fields are omitted when serializing and each
 * caller gets its own instance.
 */
package com.pribero.personal.starfinder.data.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson that Retrofit uses for request bodies and responses. Field names stay as written in the
 * beans (no naming policy), since the server's JSON keys are the bean field names.
 */
public class GsonBuild {
    public static Gson buildGson() {
        return new GsonBuilder().create();
    }
}
