/*
 * Gathers many unrelated single-method callbacks into one class. The int kind fixed at
 * construction picks which branch apply, createComponent, readJson and onCompleted run. Each of
 * those switches reads kind on its own, so one value selects unrelated work in each: 9 builds a
 * UserAgentSource in createComponent but calls FacebookSdk.d in onCompleted. The remaining
 * callbacks ignore kind: the ad view hook, window insets, the min-SDK lookup, toSrgb, both task
 * continuations and getComponents.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import colors.TransferFunction;

import com.applovin.impl.tl;
import com.applovin.impl.tr;
import com.applovin.impl.ub_2;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.InstanceFactory;
import components.QualifiedType;
import components.RegistrarProcessor;

import contextbuilder.ContextBuilder;

import db.ContextValueProvider;
import db.LibraryInfo;
import db.UserAgentSource;
import db.VersionRegistry;

import eventcontext.EventContexts;

import j8.h_2;

import functions.Mapper;

import androidx.core.graphics.Insets;

import holders.FieldHolder;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import jsonparse.JsonObjectParser;
import jsonparse.ReportJsonParser;

import levels.LevelMapper;

import reportfiles.ReportFile;

import reportmodel.ModelBuilder;

import results.TaskResult;


import checks.Checks;

public final class SwitchDelegate implements TransferFunction, OnApplyWindowInsetsListener, ub_2.b_2,
     Mapper, FeatureManager.Callback, h_2,
     ContextValueProvider, InstanceFactory, JsonObjectParser,
     Continuation, SuccessContinuation, RegistrarProcessor {
    /**
     * Fixed at construction. A value a given switch does not list falls to that switch's default
     * branch, and the default differs per method.
     */
    public final int kind;

    public SwitchDelegate(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind. Casts the argument to com.applovin.impl.adview.b_2, so any other type throws
     * ClassCastException, then hands it to tr.d.
     */
    @Override
    public void a(Object adView) {
        tr.d((com.applovin.impl.adview.b_2) adView);
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 5:
                {
                tl entry = (tl) input;
                return com.applovin.impl.sdk.ad.b_2.P(entry);
                }
            case 6:
                {
                tl entry = (tl) input;
                return com.applovin.impl.sdk.ad.b_2.I(entry);
                }
            case 7:
                {
                tl entry = (tl) input;
                return com.applovin.impl.sdk.ad.b_2.U(entry);
                }
            case 18:
                {
                Throwable ex = (Throwable) input;
                // Wraps the given Throwable as the cause of a SynchronizationException, so this
                // branch never returns a value.
                throw new SynchronizationException("Timed out while trying to open db.", ex);
                }
                case 19:
                {
                Cursor cursor = (Cursor) input;
                ArrayList events = new ArrayList();
                // Reads from the cursor's current position to its end, making one event context
                // per row. The name comes from column 1, the level from column 2 via LevelMapper
                // and the extras from column 3. Column 0 is not read, and an empty cursor gives an
                // empty list.
                while (cursor.moveToNext()) {
                    ContextBuilder builder = EventContexts.newBuilder();
                    builder.setName(cursor.getString(1));
                    builder.setLevel(LevelMapper.fromInt(cursor.getInt(2)));
                    String extrasEncoded = cursor.getString(3);
                    // A null column leaves extras null. Non-null text is Base64-decoded with
                    // DEFAULT flags, and malformed input throws IllegalArgumentException.
                    builder.extras = extrasEncoded == null ? null : Base64.decode(extrasEncoded, Base64.DEFAULT);
                    events.add(builder.build());
                }
                return events;
                }
                default:
                {
                Cursor cursor = (Cursor) input;
                // Only the next row is read: its first column comes back as a boxed Long, or null
                // when the cursor has no further row.
                return cursor.moveToNext() ? cursor.getLong(0) : null;
                }  
        }
    }

    /**
     * Ignores kind. Sets left and right padding from the system bar insets and forces top and
     * bottom padding to 0, so bars of left 0 and right 48 give padding (0, 0, 48, 0). The same
     * insets object is returned, not consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Checks.checkNotNullParameter(v, "v");
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Checks.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI\u2026Compat.Type.systemBars())");
        v.setPadding(systemBars.left, 0, systemBars.right, 0);
        return insets;
    }

    /**
     * Kinds 0 to 14 each name one factory, and any other kind falls to
     * FirebaseSessionsRegistrar.f.
     */
    @Override
    public Object createComponent(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                // Kinds 1, 2 and 3 read ExecutorsRegistrar fields a, c and b, in that order. The
                // cast throws ClassCastException if a stored value is not a
                // ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                {
                return UiExecutor.INSTANCE;
                }
            case 5:
                return TransportRegistrar.b(container);
            case 6:
                return TransportRegistrar.c(container);
            case 7:
                return TransportRegistrar.a(container);
            case 8:
                return FirebaseInstallationsRegistrar.a(container);
            case 9:
                {
                Set libraryVersions = container.setOf(QualifiedType.of(LibraryInfo.class));
                // shared registry, created once under the class lock
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        // Re-reading inside the lock picks up a registry that another thread
                        // stored after the unlocked check, so this path creates only one.
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry((Object) null);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                // Each call makes a new UserAgentSource, pairing the requested LibraryInfo set
                // with the single shared registry.
                return new UserAgentSource(libraryVersions, registry);
                }
            case 10:
                return FirebaseSessionsRegistrar.d(container);
            case 11:
                return FirebaseSessionsRegistrar.a(container);
            case 12:
                return FirebaseSessionsRegistrar.e(container);
            case 13:
                return FirebaseSessionsRegistrar.b(container);
            case 14:
                return FirebaseSessionsRegistrar.c(container);
             default:
                return FirebaseSessionsRegistrar.f(container);
        }
    }

    /**
     * Kind 23 reads a report file object and 25 reads an object of frames, name and importance.
     * Kind 24 and every unlisted kind hand off to ReportJsonParser.
     */
    @Override
    public Object readJson(JsonReader reader) throws IOException {
        switch(kind) {
            case 23:
        {
        // first holds the filename and second holds the decoded bytes, until both are checked
        // after the object ends.
        FieldHolder builder = new FieldHolder(26);
        // Fields may arrive in any order. Unknown names are skipped, and a repeated name
        // overwrites the earlier value.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("contents")) {
                byte[] result = Base64.decode(reader.nextString(), 2);
                if (result == null) {
                    throw new NullPointerException("Null contents");
                }
                builder.second = result;
            } else if (name.equals("filename")) {
                String result = reader.nextString();
                if (result == null) {
                    throw new NullPointerException("Null filename");
                }
                builder.first = result;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Every missing field is gathered before throwing. With neither field the message is
        // Missing required properties: filename contents, and with only contents absent it ends in
        // : contents.
        String missingProperties = "";
        if ((String) (builder.first) == null) {
            missingProperties = " filename";
        }
        if ((byte[])(builder.second) == null) {
            missingProperties = missingProperties.concat(" contents");
        }
        if (!missingProperties.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missingProperties));
        }
        return new ReportFile((String) (builder.first), (byte[]) (builder.second));
        }
            case 24:
                return ReportJsonParser.readElement(reader);
            case 25:
                {
                ModelBuilder infoBuilder = new ModelBuilder(0);
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch(name) {
                        case "frames": {
                            // Each array element is parsed by a new ElementDelegate of kind 25.
                            List frames = ReportJsonParser.readArray(reader, new ElementDelegate(25));
                            if (frames == null) {
                                throw new NullPointerException("Null frames");
                            }
                            infoBuilder.frames = (frames);
                            break;
                        }
                        case "name": {
                            String threadName = reader.nextString();
                            if (threadName == null) {
                                throw new NullPointerException("Null name");
                            }
                            infoBuilder.name = (threadName);
                            break;
                        }
                        case "importance": {
                            // Unlike kind 23, this branch checks for no missing fields itself.
                            // Absent fields keep whatever ModelBuilder(0) held when build runs.
                            infoBuilder.importance = reader.nextInt();
                            break;
                        }
                        default: {
                            reader.skipValue();
                        }
                    }
                }
                reader.endObject();
                return infoBuilder.build();
                }
              default:
                return ReportJsonParser.readValue(reader);
        }
    }

    /**
     * Ignores kind. Returns the application's minSdkVersion as decimal text, so 21 gives 21, or an
     * empty string when getApplicationInfo returns null.
     */
    @Override
    public String getMinSdkVersion(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        return appInfo != null ? String.valueOf(appInfo.minSdkVersion) : "";
    }

    /**
     * Ignores kind. Works on the magnitude and restores the sign with Math.copySign, so negative
     * input mirrors positive input. At or above the threshold the result is (abs^0.41667 -
     * 0.05213) / 0.94787, so 0.5 gives about 0.735. Below it the magnitude is only divided by
     * 0.07740, so 0.001 gives about 0.0129 and -0.001 gives about -0.0129.
     */
    @Override
    public double toSrgb(double value) {
        double abs = value < 0.0 ? -value : value;
        double divisor;
        if (abs >= 0.0031308049535603718) {
            abs = Math.pow(abs, 0.4166666666666667) - 0.05213270142180095;
            divisor = 0.9478672985781991;
        } else {
            divisor = 0.07739938080495357;
        }
        return Math.copySign(abs / divisor, value);
    }

    /**
     * Kinds 8 and 9 call FacebookSdk b and d. Kinds 10 to 15 call AppEventsManager$start$1 o, n,
     * f, k, c and b, in that order. Every other kind calls InstrumentManager.b, and each call gets
     * the same flag.
     */
    @Override
    public void onCompleted(boolean enabled) {
        switch (this.kind) {
            case 8:
                FacebookSdk.b(enabled);
                return;
            case 9:
                FacebookSdk.d(enabled);
                return;
            case 10:
                AppEventsManager$start$1.o(enabled);
                return;
            case 11:
                AppEventsManager$start$1.n(enabled);
                return;
            case 12:
                AppEventsManager$start$1.f(enabled);
                return;
            case 13:
                AppEventsManager$start$1.k(enabled);
                return;
            case 14:
                AppEventsManager$start$1.c(enabled);
                return;
            case 15:
                AppEventsManager$start$1.b(enabled);
                return;
            default:
                InstrumentManager.b(enabled);
        }
    }

    // SuccessContinuation interface implementation
    @Override
    public Task then(Object input) {
        TaskResult result = (TaskResult) input;
        // Whatever TaskResult arrives, this yields a task already completed successfully with a
        // null result.
        return Tasks.forResult(null);
    }

    // Continuation interface implementation
    @Override
    public Object then(Task task) {
        // Ignores the finished task, including any failure, and yields the boxed Integer -1.
        return -1;
    }

    /**
     * Ignores kind and returns the registrar's own component list, unfiltered.
     */
    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
