/*
 * Packages one small deferred job as a Runnable: the three untyped slots hold the job's inputs,
 * and taskType picks how run() casts them and where it sends them. Most branches hand the cast
 * slots, in receiver, argument, extra order, to one static helper. The others do their own work:
 * loading emoji metadata on a thread pool, chaining a Play services Task into a completion source,
 * handling an intent, and delivering a Retrofit response or failure. Nothing checks the slots when
 * the runner is built, so a slot whose type does not fit the chosen branch fails with
 * ClassCastException only when run() executes.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
import androidx.emoji2.text.EmojiConfigLoader
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.model.AdPayload
import config.ConfigParameterHandler
import config.ConfigSnapshot
import intents.IntentHandlerService
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.CallBridge
import retrofit2.Callback
import retrofit2.Response
import tasks.SharedExecutors
import tasks.TaskContinuation

/**
 * The meaning of receiver, argument and extra depends entirely on taskType, so whoever builds a
 * runner must fill the slots with exactly the types that the matching branch casts to.
 */
class TaskRunner(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val taskType: Int
) : Runnable {
    override fun run() {
        // Values 0 through 20 have their own branches; every other value, including negative ones,
        // takes the else branch and is treated as a Retrofit failure delivery.
        when (taskType) {
            0 -> {
                val toolFragment = receiver as BackgroundDefaultLoader
                val callback = argument as MetadataRepoLoaderCallback
                val executor = extra as ThreadPoolExecutor
                try {
                    // create returns null when the device has no usable font provider; the elvis
                    // turns that null into an exception, so the catch below reports it through the
                    // same failure path as any other error.
                    val config = DefaultEmojiCompatConfig.create(toolFragment.appContext)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The load runs on the caller's pool, which is the same pool that gets shut
                    // down on failure.
                    config.setLoadingExecutor(executor)
                    EmojiConfigLoader.of(config).load(LoaderCallbackWrapper(callback, executor))
                } catch (e: Throwable) {
                    // Any Throwable, including the no-provider case, goes to the callback first.
                    // shutdown() then stops the pool from accepting new work while still letting
                    // tasks it already queued finish.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            1 -> {
                val dbl = receiver as androidx.sqlite.db.SupportSQLiteDatabase
                val sql = argument as String
                val inputArguments = extra as List<*>
                throw NullPointerException()
            }
            // This branch and the other plain forwarding branches only cast the slots and pass
            // them unchanged to a static helper. Reordering the slots at construction would change
            // which value each helper parameter receives.
            2 -> {
                val cpOverlayAdHandler = receiver as com.applovin.impl.adview.a_2
                val adType = argument as String
                val adNetworkName = extra as String
                com.applovin.impl.adview.a_2.m(cpOverlayAdHandler, adType, adNetworkName)
            }
            3 -> {
                val caller = receiver as com.applovin.impl.sdk.network.b_2
                val request = argument as com.applovin.impl.sdk.network.d_2
                val listener = extra as AppLovinPostbackListener
                com.applovin.impl.sdk.network.b_2.e(caller, request, listener)
            }
            4 -> {
                // Ref.ObjectRef is the box Kotlin uses for a captured mutable local, so the helper
                // works on the same cached value that the code which built this runner can see.
                val cachedBillingClientVersion = receiver as Ref.ObjectRef<*>
                val billingClientVersion = argument as InAppPurchaseUtils.BillingClientVersion
                val context = extra as Context
                InAppPurchaseAutoLogger.b(cachedBillingClientVersion, billingClientVersion, context)
            }
            5 -> {
                val cancellationToken = receiver as CancellationToken
                val tcs = argument as TaskCompletionSource<*>
                val callable = extra as Callable<*>
                Task.b(cancellationToken, tcs, callable)
            }
            6 -> {
                val customTabLoginMethodHandler = receiver as CustomTabLoginMethodHandler
                val request = argument as LoginClient.Request
                val extras = extra as Bundle
                CustomTabLoginMethodHandler.a(customTabLoginMethodHandler, request, extras)
            }
            7 -> {
                val nativeAppLoginMethodHandler = receiver as NativeAppLoginMethodHandler
                val request = argument as LoginClient.Request
                val extras = extra as Bundle
                NativeAppLoginMethodHandler.a(nativeAppLoginMethodHandler, request, extras)
            }
            8 -> {
                val callableTask = receiver as Callable<*>
                val executor = argument as Executor
                @Suppress("UNCHECKED_CAST")
                val completionSource = extra as com.google.android.gms.tasks.TaskCompletionSource<Any?>

                val executorService = SharedExecutors.executor

                try {
                    // If call() throws, returns null or returns something that is not a Task, the
                    // cast or the call fails inside the try. The exception is then stored in
                    // completionSource instead of escaping run(). A returned Task is continued on
                    // the supplied executor rather than on this thread.
                    val result = callableTask.call() as com.google.android.gms.tasks.Task<Any?>
                    result.continueWith(executor, TaskContinuation(1, completionSource))
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            9 -> {
                val transaction = receiver as IntentHandlerService
                val completionSource = extra as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                val intent = argument as Intent

                val criticalRegion = IntentHandlerService.state
                // Because setResult(null) sits in finally, the waiting task completes even when
                // handleIntent throws. The exception still leaves run() after the result has been
                // set.
                try {
                    transaction.handleIntent(intent)
                } finally {
                    completionSource.setResult(null)
                }
            }
            10 -> {
                val callback = receiver as BiConsumer<String, ConfigSnapshot>
                val cookieValue = argument as String
                val domain = extra as ConfigSnapshot
                val pattern: Pattern = ConfigParameterHandler.PATTERN

                // The raw string and the snapshot are passed to the consumer unchanged, in that
                // order.
                callback.accept(cookieValue, domain)
            }
            11 -> {
                val adsLoadError = receiver as LoadOperationState
                val error = argument as UnityAds.UnityAdsLoadError
                val message = extra as String
                LoadOperationState.b(adsLoadError, error, message)
            }
            12 -> {
                val listener = receiver as IUnityAdsInitializationListener
                val errorType = argument as UnityAds.UnityAdsInitializationError
                val errorMessage = extra as String
                SdkProperties.a(listener, errorType, errorMessage)
            }
            13 -> {
                val webView = receiver as WebView
                val cookie = argument as String
                val resultCallback = extra as ValueCallback<*>
                WebView.a(webView, cookie, resultCallback)
            }
            14 -> {
                val downloader = receiver as com.vungle.ads.internal.downloader.l_2
                val downloadResult = argument as com.vungle.ads.internal.downloader.m_2
                val fileName = extra as com.vungle.ads.internal.downloader.i_2
                com.vungle.ads.internal.downloader.l_2.a(downloader, downloadResult, fileName)
            }
            15 -> {
                // Cases 15 and 16 take the same loader type and call helpers of the same class.
                // Case 15 puts the payload in the second slot, while case 16 puts the Throwable
                // second and the payload third.
                val adLoader = receiver as com.vungle.ads.internal.load.h_2
                val response = argument as AdPayload
                val baseAd = extra as com.vungle.ads.internal.network.j_2
                com.vungle.ads.internal.load.g_2.a(adLoader, response, baseAd)
            }
            16 -> {
                val adLoader = receiver as com.vungle.ads.internal.load.h_2
                val exception = argument as Throwable
                val response = extra as AdPayload
                com.vungle.ads.internal.load.g_2.b(adLoader, exception, response)
            }
            17 -> {
                val assetDownloader = receiver as com.vungle.ads.internal.downloader.d_2
                val downloadResult = argument as com.vungle.ads.internal.downloader.m_2
                val tmpDir = extra as java.io.File
                com.vungle.ads.internal.load.j_2.a(assetDownloader, downloadResult, tmpDir)
            }
            18 -> {
                // All three slots are File objects here, so only their order tells the helper
                // which one is the destination, which is the cached copy and which is the
                // temporary directory.
                val destinationFile = receiver as java.io.File
                val cachedFile = argument as java.io.File
                val tempDir = extra as java.io.File
                com.vungle.ads.internal.load.j_2.b(destinationFile, cachedFile, tempDir)
            }
            19 -> {
                val caller = receiver as com.vungle.ads.internal.network.l_2
                val text = argument as String
                val uri = extra as String
                com.vungle.ads.internal.network.l_2.a(caller, text, uri)
            }
            20 -> {
                val callBridge = receiver as CallBridge
                val callback = argument as Callback<Any?>
                val response = extra as Response<Any?>
                // The bridge's c field must hold the Call being answered; the callback receives
                // that Call, not the bridge itself.
                val call = callBridge.c as Call<Any?>
                // Cancellation wins over a response that has already arrived. For example, if a
                // 200 response comes in after cancel() was called, the callback gets onFailure
                // with IOException("Canceled") instead of onResponse. Either way it receives
                // exactly one of the two calls.
                if (call.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
            else -> {
                val callBridge = receiver as CallBridge
                val callback = argument as Callback<Any?>
                val throwable = extra as Throwable
                // The throwable from the extra slot is passed to the callback as it is, without
                // being wrapped, together with the bridge's Call.
                callback.onFailure(callBridge.c as Call<Any?>, throwable)
            }
        }
    }
}
