/*
 * One class stands in for many single-method callback interfaces, and an int chosen at
 * construction selects the behaviour of each method that branches on it. The same type value
 * therefore routes calls to AppLovin ad helpers, a SQLite query, a lock timeout, cursor stepping,
 * Facebook feature flags, window-inset padding, JSON parsing or app metadata lookups. Methods that
 * ignore type behave the same for every instance. The only state is the final type field, so one
 * instance can serve any number of calls in any order.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import android.view.View;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import db.e_2;

import fa.l_2;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

import j8.SQLiteEventStore;
import j8.h_2;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import w0.i_2;

public final class ActionDispatcher implements i_2, OnApplyWindowInsetsListener, v.a_2, FeatureManager.Callback, FacebookSdk.GraphRequestCreator, l.b_2, h_2, e_2, ha.a_2, Continuation, SuccessContinuation, INativeTokenGeneratorListener {
    /**
     * Set once and never changed, so an instance always takes the same branch. A value with no
     * case of its own goes to each method's default branch: type 0, for example, makes apply step
     * a Cursor and onCompleted call InstrumentManager.a.
     */
    public final int type;

    public ActionDispatcher(int type) {
        this.type = type;
    }

    /**
     * Ignores type; the input must be a CallbackManager.ActivityResultParameters, or the cast
     * throws ClassCastException.
     */
    @Override
    public final void a(Object input) {
        LoginButton.c((CallbackManager.ActivityResultParameters) input);
    }

    @Override
    public final Object apply(Object input) {
        // The input's runtime class must suit the branch: tl for 4 to 7, SQLiteDatabase for 17,
        // Throwable for 18 and Cursor for any other value.
        switch (this.type) {
            case 4:
                return com.applovin.impl.sdk.ad.b_2.B((tl) input);
            case 5:
                return com.applovin.impl.sdk.ad.b_2.M((tl) input);
            case 6:
                return com.applovin.impl.sdk.ad.b_2.O((tl) input);
            case 7:
                return AppLovinNativeAdImpl.x((tl) input);
            // The join keeps only transport contexts that have at least one event, and distinct
            // removes duplicates from contexts with many events. Each row is mapped by
            // SwitchDelegate(19).
            case 17: {
                SQLiteDatabase database = (SQLiteDatabase) input;
                // An empty argument array is passed because the query has no placeholders to bind.
                return (List) SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new SwitchDelegate(19));
            }
            // Never returns normally, so a caller gets a timeout failure with the original cause
            // attached.
            case 18: {
                Throwable cause = (Throwable) input;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            }
            // Steps the cursor and reports whether a row is now current, so an empty cursor, or
            // one already on its last row, gives false.
            default:
                return ((Cursor) input).moveToNext();
        }
    }

    @Override
    public final void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // Types 8 and 10 to 14 each forward the flag to their own receiver; 9 and every unlisted
        // value reach InstrumentManager.a.
        switch (this.type) {
            case 8:
                FacebookSdk.g(enabled);
                return;
            case 10:
                AppEventsManager$start$1.m(enabled);
                return;
            case 11:
                AppEventsManager$start$1.a(enabled);
                return;
            case 12:
                AppEventsManager$start$1.g(enabled);
                return;
            case 13:
                AppEventsManager$start$1.d(enabled);
                return;
            case 14:
                AppEventsManager$start$1.j(enabled);
                return;
            default:
                InstrumentManager.a(enabled);
                return;
        }
    }

    /**
     * Gives the boxed Integer 403 for any task, without inspecting the task's outcome.
     */
    @Override
    public final Object then(Task task) {
        Object instance = bb.i_2.c;
        return 403;
    }

    /**
     * Returns a task that is already complete with a null result, so a chained step can run at
     * once; input that is not an fb.e_2 fails the cast.
     */
    @Override
    public final Task then(Object input) {
        fb.e_2 value = (fb.e_2) input;
        return Tasks.forResult(null);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Types 2 and 3 pad left, top and right by the system bars and keep bottom padding at 0,
        // then pass the insets on; a 24px status bar gives top padding 24.
        switch (this.type) {
            case 2: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
                return insets;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(view, "v");
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
                return insets;
            }
        }
        // Every other type clears all padding and returns CONSUMED, so child views see no insets.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullExpressionValue(insets.getInsets(WindowInsetsCompat.Type.systemBars()), "windowInsets.getInsets(W…Compat.Type.systemBars())");
        view.setPadding(0, 0, 0, 0);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final GraphRequest createPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject,
            GraphRequest.Callback callback) {
        // Ignores type and passes all four arguments through unchanged.
        return FacebookSdk.a(accessToken, graphPath, graphObject, callback);
    }

    /**
     * Identity mapping: 0.5 returns 0.5, so the value passes through with no curve applied.
     */
    @Override
    public final double g(double value) {
        return value;
    }

    @Override
    public final Object d(JsonReader jsonReader) throws IOException {
        // Reads one JSON value; types 22 and 23 and the default delegate, while 24 parses the
        // object inline.
        switch (this.type) {
            case 22:
                return ha.b_2.e(jsonReader);
            case 23:
                return ha.b_2.b(jsonReader);
            case 24: {
                // Only keys present in the object are set, and builder.f() gets the builder in
                // whatever state the loop left.
                l_2 builder = new l_2(0);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "libraryName": {
                            String libraryName = jsonReader.nextString();
                            // A JSON null makes nextString throw IllegalStateException before this
                            // check is reached.
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            builder.c = libraryName;
                            break;
                        }
                        case "arch": {
                            String arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            builder.b = arch;
                            break;
                        }
                        case "buildId": {
                            String buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            builder.d = buildId;
                            break;
                        }
                        default:
                            // Skipping the value of an unknown key keeps the reader on the next
                            // name; otherwise nextName would fail on the unread value.
                            jsonReader.skipValue();
                            break;
                    }
                }
                // Consumes the closing brace, so the caller's reader ends up just past this
                // object.
                jsonReader.endObject();
                return builder.f();
            }
            default:
                return ha.b_2.a(jsonReader);
        }
    }

    @Override
    public final String e(Context context) {
        // Both branches return this empty string instead of null when the value is unavailable.
        String none = "";
        switch (this.type) {
            case 20: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // For an app whose targetSdkVersion is 34 this yields "34".
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : none;
            }
            default: {
                String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                // When no installer is recorded the lookup gives null and the result is the empty
                // string; otherwise the name goes through FirebaseCommonRegistrar.a.
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : none;
            }
        }
    }
}
