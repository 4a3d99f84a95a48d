/*
 * A second multi-interface callback keyed by an int type, paired with ActionDispatcher but with
 * different branches. apply turns ad objects, cursors, crash reports and events into values or
 * bytes. d parses several JSON record shapes into builders. e classifies the device form factor, g
 * applies the sRGB decoding curve, and onCompleted forwards Facebook feature flags. Inset
 * handling, the exception callback and stream creation ignore type. The only state is the
 * immutable type, so instances can be shared freely.
 */
package app.dispatch2;

import a8.d_2;
import a8.f_2;

import android.content.Context;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import bb.p_2;
import bb.t_2;

import com.applovin.impl.tl;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.vungle.ads.internal.util.m_2;
import com.vungle.ads.internal.util.n_2;

import db.e_2;

import fa.l_2;

import ga.f2_2;
import ga.y0_2;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

import j8.h_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

import w0.i_2;

public final class TypedDispatcher implements i_2<Exception>, OnApplyWindowInsetsListener, v.a_2, FeatureManager.Callback, f_2, h_2, e_2, wa.a_2, ha.a_2, d_2, m_2 {
    /**
     * Chosen at construction; each branching method falls back to its default path for values it
     * does not list, so one number can select unrelated defaults across methods.
     */
    public final int type;

    public TypedDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void a(Exception exception) {
        // failures are ignored
    }

    @Override
    public final Object apply(Object input) {
        // Inputs are tl for 4 to 7, Cursor for 18 to 20, f2_2 for 26 and cb.b_2 for anything else;
        // a wrong class throws ClassCastException.
        switch (this.type) {
            case 4:
                return com.applovin.impl.sdk.ad.b_2.W((tl) input);
            case 5:
                return com.applovin.impl.sdk.ad.b_2.F((tl) input);
            case 6:
                return com.applovin.impl.sdk.ad.b_2.x((tl) input);
            case 7:
                return com.applovin.impl.sdk.ad.b_2.T((tl) input);
            case 19: {
                // getCount counts all rows, so the cursor need not be moved; an empty result gives
                // false.
                return Boolean.valueOf(((Cursor) input).getCount() > 0);
            }
            case 20: {
                Cursor cursor = (Cursor) input;
                // concatenate the blob column of every row
                ArrayList arrayList = new ArrayList();
                // Two passes let the result be allocated once at its exact size. Blobs of 3 and 5
                // bytes give an 8-byte array with the second copied at offset 5, and an empty
                // cursor gives a zero-length array. Each row's column 0 must hold a blob, since
                // its length is read.
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    totalLength += blob.length;
                }
                byte[] bytes = new byte[totalLength];
                int offset = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    byte[] chunk = (byte[]) arrayList.get(i);
                    System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                    offset += chunk.length;
                }
                return bytes;
            }
            case 26: {
                f2_2 report = (f2_2) input;
                // getClass() is only a null check and throws NullPointerException if that field is
                // null.
                ja.a_2.b.getClass();
                // The report is serialised to text and returned as UTF-8 bytes.
                return ha.b_2.a.g(report).getBytes(Charset.forName("UTF-8"));
            }
            case 18: {
                Cursor cursor = (Cursor) input;
                // Reads column 0 of the first row as a long; a query with no rows gives 0.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return 0L;
            }
        }
        // Every unlisted type lands here, and the getClass() calls fail fast if the event or the
        // encoder is null.
        cb.b_2 event = (cb.b_2) input;
        event.getClass();
        l_2 encoder = p_2.a;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.k(event, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Pads only left and right by the system bars, leaves top and bottom at 0, and passes the
        // insets on unchanged.
        Intrinsics.checkNotNullParameter(view, "v");
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemBars, "insets.getInsets(WindowI…Compat.Type.systemBars())");
        view.setPadding(systemBars.left, 0, systemBars.right, 0);
        return insets;
    }

    @Override
    public final Object d(JsonReader reader) throws IOException {
        // Type 24 delegates, 23 parses a rollout record and every other value parses a name, size,
        // uuid and baseAddress record.
        switch (this.type) {
            case 23: {
                l9.f_2 encoder = ha.b_2.a;
                // builder.c() builds the result from whatever fields the loop has set.
                t_2 builder = new t_2(10);
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "parameterKey": {
                            String parameterKey = reader.nextString();
                            if (parameterKey == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            builder.b = parameterKey;
                            continue;
                        }
                        case "templateVersion":
                            builder.f = reader.nextLong();
                            continue;
                        // The nested object supplies rolloutId and variantId; any other key inside
                        // it is skipped.
                        case "rolloutVariant": {
                            reader.beginObject();
                            String rolloutId = null;
                            String variantId = null;
                            while (reader.hasNext()) {
                                String field = reader.nextName();
                                if (!field.equals("variantId")) {
                                    if (!field.equals("rolloutId")) {
                                        reader.skipValue();
                                        continue;
                                    }
                                    rolloutId = reader.nextString();
                                    if (rolloutId == null) {
                                        throw new NullPointerException("Null rolloutId");
                                    }
                                    continue;
                                }
                                variantId = reader.nextString();
                                if (variantId == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                            }
                            reader.endObject();
                            String missing;
                            // Collects every absent field so that one exception names them all: an
                            // object holding only variantId throws "Missing required properties:
                            // rolloutId", and an empty one lists both.
                            if (rolloutId == null) {
                                missing = " rolloutId";
                            } else {
                                missing = "";
                            }
                            if (variantId == null) {
                                missing = missing.concat(" variantId");
                            }
                            if (!missing.isEmpty()) {
                                throw new IllegalStateException("Missing required properties:".concat(missing));
                            }
                            builder.c = new y0_2(rolloutId, variantId);
                            continue;
                        }
                        case "parameterValue": {
                            String parameterValue = reader.nextString();
                            if (parameterValue == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            builder.d = parameterValue;
                            continue;
                        }
                        default:
                            reader.skipValue();
                            continue;
                    }
                }
                reader.endObject();
                return builder.c();
            }
            case 24:
                return ha.b_2.g(reader);
            default: {
                l9.f_2 encoder = ha.b_2.a;
                // builder.b() builds the result from whichever of the four fields were present.
                t_2 builder = new t_2(9);
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "name": {
                            String value = reader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.b = value;
                            continue;
                        }
                        case "size":
                            builder.d = reader.nextLong();
                            continue;
                        case "uuid": {
                            // Flag 2 is Base64.NO_WRAP; the decoded bytes become a String in the
                            // charset f2_2.a.
                            byte[] uuid = Base64.decode(reader.nextString(), 2);
                            builder.f = new String(uuid, f2_2.a);
                            continue;
                        }
                        case "baseAddress":
                            builder.c = reader.nextLong();
                            continue;
                        default:
                            reader.skipValue();
                            continue;
                    }
                }
                reader.endObject();
                return builder.b();
            }
        }
    }

    @Override
    public final String e(Context context) {
        // device form factor
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run in order, so a device reporting both television and watch features counts as
        // "tv". The embedded check runs only on API 26 (Build.VERSION_CODES.O) and above, and a
        // phone matching none of the checks gets the empty string.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION) ? "tv"
                : context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH) ? "watch"
                : context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) ? "auto"
                : sdkInt >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED) ? "embedded"
                : "";
    }

    /**
     * Accepts the value and does nothing with it.
     */
    @Override
    public final void f(wa.c_2 value) {
    }

    @Override
    public final double g(double value) {
        // copySign mirrors the curve for negative inputs, so 0.5 gives about 0.214 and -0.5 about
        // -0.214. Below 0.04045 the linear segment applies, so 0.02 gives about 0.00155.
        double abs = Math.abs(value);
        // sRGB electro-optical transfer function
        return Math.copySign(abs >= 0.04045d ? Math.pow((0.9478672985781991d * abs) + 0.05213270142180095d, 2.4d) : abs * 0.07739938080495357d, value);
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Types 8 to 15 each forward the flag to their own receiver; every other value reaches
        // InstrumentManager.c.
        switch (this.type) {
            case 8:
                FacebookSdk.i(enabled);
                return;
            case 9:
                FacebookSdk.c(enabled);
                return;
            case 10:
                AppEventsManager$start$1.i(enabled);
                return;
            case 11:
                AppEventsManager$start$1.p(enabled);
                return;
            case 12:
                AppEventsManager$start$1.l(enabled);
                return;
            case 13:
                AppEventsManager$start$1.h(enabled);
                return;
            case 14:
                AppEventsManager$start$1.e(enabled);
                return;
            case 15:
                ActivityLifecycleTracker.a(enabled);
                return;
            default:
                InstrumentManager.c(enabled);
                return;
        }
    }

    @Override
    public final ObjectInputStream provideObjectInputStream(InputStream inputStream) {
        // Ignores type and returns whatever n_2.a builds over the given stream.
        return n_2.a(inputStream);
    }
}
