/*
 * Fetches a font family through FontsContractCompat and turns it into a Typeface, keeping up to 16
 * built typefaces in an LRU cache under a key the caller gives. loadFont returns a TypefaceResult
 * holding either the typeface or a code. The code is -1 when the provider package is not found, -2
 * for fetch status 1, -3 for other failures, or a positive per-font result code.
 */
package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TypefaceLoader {
    public static final ThreadPoolExecutor executor;
    public static final Object lock = new Object();
    public static final SimpleArrayMap requestLock = new SimpleArrayMap();
    public static final LruCache typefaceCache = new LruCache(16);

    static {
        // Core size 0 and maximum 1 with an unbounded queue mean tasks run one at a time on a
        // single fonts thread, which exits after 10 s idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new NamedThreadFactory());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    public static TypefaceResult loadFont(String cacheKey, Context context, FontRequest fontRequest, int style) {
        LruCache lruCache = typefaceCache;
        Typeface typeface = (Typeface) lruCache.get(cacheKey);
        if (typeface != null) {
            // A cache hit skips the provider query entirely.
            return new TypefaceResult(typeface);
        }
        try {
            FontFamilyResult familyResult = FontsContractCompat.fetchFonts(context, null, fontRequest);
            int result = 1;
            int statusCode = familyResult.getStatusCode();
            if (statusCode != 0) {
                if (statusCode == 1) {
                    result = -2;
                } else {
                    result = -3;
                }
            } else {
                FontInfo[] fonts = familyResult.getFonts();
                // A zero status with a null or empty font list leaves result at 1, so the call returns
                // code 1.
                if (fonts != null && fonts.length != 0) {
                    int length = fonts.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            result = 0;
                            break;
                        }
                        // The first font with a nonzero result decides the outcome: a negative
                        // code becomes -3, and a positive one is returned as it is. Example:
                        // results 0, 2 give 2; results 0, -1 give -3; all zeros leave 0.
                        result = fonts[index].getResultCode();
                        if (result != 0) {
                            if (result < 0) {
                                result = -3;
                            }
                            break;
                        } else {
                            index++;
                        }
                    }
                }
            }
            if (result != 0) {
                return new TypefaceResult(result);
            }
            FontInfo[] fonts = familyResult.getFonts();
            Typeface created = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
            if (created != null) {
                // Only successful builds are cached, so a key that failed is fetched again on the
                // next call.
                lruCache.put(cacheKey, created);
                return new TypefaceResult(created);
            }
            return new TypefaceResult(-3);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }
    }
}
