/*
 * Adapter whose behavior is chosen by the kind given at construction, plus a JSON parser that
 * ignores kind. As a Function, kind 2 wraps a list in a Flowable and every other kind returns an
 * empty Maybe. As a Consumer, kinds 0 and 1 log fixed messages, and any other kind logs a
 * throwable's message. The parser reads one object into a build-id mapping of arch, library name
 * and build id.
 */
package app.billing;

import android.util.JsonReader;
import android.util.Log;

import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.inappmessaging.internal.Logging;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class LibraryInfoAdapter implements CrashlyticsReportJsonTransform.ObjectParser, Function, Consumer {
    public final int kind;

    public LibraryInfoAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                List list = (List) obj;
                // A null list fails here with the message source is null, rather than later inside
                // the Flowable.
                Objects.requireNonNull(list, "source is null");
                return new FlowableFromIterable<>(list);
            default:
                return MaybeEmpty.INSTANCE;
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder sharedInstance = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER;
        // The reader must be positioned at the start of an object. Unknown keys are skipped, so
        // extra fields don't break parsing.
        jsonReader.beginObject();
        String nextString = null;
        String str = null;
        String nextString2 = null;
        // A key that appears twice overwrites its earlier value.
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // getClass throws on a null name before the switch uses it.
            nextName.getClass();
            switch (nextName) {
                case "arch":
                    nextString2 = jsonReader.nextString();
                    if (nextString2 == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "libraryName":
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "buildId":
                    nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Absent fields are gathered into one message. With only libraryName present, it reads
        // Missing required properties: arch buildId.
        String missing = "";
        if (nextString2 == null) {
            missing = "".concat(" arch");
        }
        if (str == null) {
            missing = missing.concat(" libraryName");
        }
        if (nextString == null) {
            missing = missing.concat(" buildId");
        }
        if (missing.isEmpty()) {
            return new AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch(nextString2, str, nextString);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
            case 1:
                Logging.logd("Fetched from cache");
                return;
            default:
                // This case casts the argument to Throwable, so it must only receive errors.
                Logging.logw("Service fetch error: " + ((Throwable) obj).getMessage());
                return;
        }
    }
}
