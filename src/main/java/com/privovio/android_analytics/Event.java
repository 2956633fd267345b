package com.privovio.android_analytics;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * An analytics event: a name given by the subclass and the parameters it sets. AnalyticAdapter
 * sends it to Flurry, and to Firebase when asked.
 */
public abstract class Event {

    private final Map<String, String> parameters = new LinkedHashMap<>();

    @NonNull
    public abstract String getName();

    /** The parameters set so far, in the order set; a repeated key keeps its last value. */
    @NonNull
    public Map<String, String> getParameters() {
        return Collections.unmodifiableMap(parameters);
    }

    @SafeVarargs
    public final void setParameters(@NonNull Pair<String, String>... pairs) {
        for (Pair<String, String> pair : pairs) {
            parameters.put(pair.getFirst(), pair.getSecond());
        }
    }
}
