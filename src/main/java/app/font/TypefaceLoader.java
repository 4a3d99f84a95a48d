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

/**
 * Resolves typefaces through a font request and keeps up to 16 results in an LRU cache keyed by
 * the caller's string.
 */
public abstract class TypefaceLoader {
    public static final ThreadPoolExecutor executor;
    public static final Object lock = new Object();
    public static final SimpleArrayMap requestLock = new SimpleArrayMap();
    public static final LruCache typefaceCache = new LruCache(16);

    static {
        // With zero core threads, one maximum thread and an unbounded deque, tasks run one at a
        // time. With core timeout allowed, the thread exits after 10000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new NamedThreadFactory());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    /**
     * Returns the cached typeface if present. Otherwise it returns a code: -1 if the package is
     * missing, -2 for query status 1, -3 for other failures.
     */
    public static TypefaceResult loadFont(String str, Context context, FontRequest fontRequest, int i) {
        LruCache lruCache = typefaceCache;
        Typeface typeface = (Typeface) lruCache.get(str);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }
        try {
            FontFamilyResult queryFontFamily = FontsContractCompat.fetchFonts(context, null, fontRequest);
            int i2 = 1;
            int i3 = queryFontFamily.getStatusCode();
            if (i3 != 0) {
                if (i3 == 1) {
                    i2 = -2;
                } else {
                    i2 = -3;
                }
            } else {
                FontInfo[] fontFileInfoArr2 = queryFontFamily.getFonts();
                // A zero status with a null or empty font list leaves i2 at 1, so the call returns
                // code 1.
                if (fontFileInfoArr2 != null && fontFileInfoArr2.length != 0) {
                    int length = fontFileInfoArr2.length;
                    int i4 = 0;
                    while (true) {
                        if (i4 >= length) {
                            i2 = 0;
                            break;
                        }
                        // Stops at the first file with a non-zero code. Positive codes pass
                        // through unchanged and negative ones become -3.
                        i2 = fontFileInfoArr2[i4].getResultCode();
                        if (i2 != 0) {
                            if (i2 < 0) {
                                i2 = -3;
                            }
                            break;
                        } else {
                            i4++;
                        }
                    }
                }
            }
            if (i2 != 0) {
                return new TypefaceResult(i2);
            }
            FontInfo[] fontFileInfoArr3 = queryFontFamily.getFonts();
            Typeface createFromFontInfo = TypefaceCompat.createFromFontInfo(context, null, fontFileInfoArr3, i);
            if (createFromFontInfo != null) {
                // Only successful creations are cached, so a failure is retried on the next call.
                lruCache.put(str, createFromFontInfo);
                return new TypefaceResult(createFromFontInfo);
            }
            return new TypefaceResult(-3);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(-1);
        }
    }
}
