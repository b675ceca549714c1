// Stand-in for Crashlytics' CrashlyticsReportJsonTransform: its JSON encoder and its ObjectParser.
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;

public final class CrashlyticsReportJsonTransform {
    /**
     * Empty, whereas Firebase's encoder serializes reports to JSON.
     */
    public static final DataEncoder CRASHLYTICS_REPORT_JSON_ENCODER = new DataEncoder();

    private CrashlyticsReportJsonTransform() {
    }

    /** Reads one JSON object into a value. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
