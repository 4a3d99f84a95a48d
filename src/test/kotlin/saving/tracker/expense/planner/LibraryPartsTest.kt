/*
 * Tests support classes one at a time under Robolectric: a protobuf writer driven by Firebase
 * encoder descriptors, a work-constraints tracker fed network states, image targets that wait for
 * view size and receive Glide results, a font loader, window-insets listeners, dispatcher helpers,
 * and a trust-root index. Each test builds its inputs by hand and checks one observable result:
 * bytes, callbacks, padding, returned values or a thrown message. Nothing is shared between tests
 * beyond the application context.
 */
package saving.tracker.expense.planner

import android.app.Application
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.os.Looper
import android.util.JsonReader
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.Insets
import androidx.core.provider.FontRequest
import androidx.core.view.WindowInsetsCompat
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.security.trust.CustomTrustRootIndex
import app.dispatch2.ActionDispatcher
import app.dispatch2.SwitchDelegate
import app.dispatch2.TypedDispatcher
import app.font.TypefaceLoader
import app.image.target.ImageViewTypeTarget
import app.image.target.SizedTarget
import app.work.constraints.WorkConstraintsCallback
import app.work.constraints.WorkConstraintsTracker
import com.bumptech.glide.Glide
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.encoders.proto.Protobuf
import encoding.proto.ProtobufWriter
import java.io.ByteArrayOutputStream
import java.io.StringReader
import java.security.cert.CertificateFactory
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryPartsTest {
    /**
     * Read on each use, so every test gets the current Robolectric application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a field descriptor carrying the protobuf tag and integer encoding that the writer
     * reads for each field.
     */
    private fun field(name: String, tag: Int, encoding: Protobuf.IntEncoding = Protobuf.IntEncoding.DEFAULT) =
        FieldDescriptor.builder(name).withProperty(AtProtobuf.builder().tag(tag).intEncoding(encoding).build()).build()

    /**
     * Empty marker classes whose only role is to pick an encoder by class from the maps given to
     * the writer.
     */
    private class Inner
    private class Cents

    @Test
    fun protobufWriterEncodesMessageInWireFormat() {
        val innerEncoder = ObjectEncoder<Inner> { _, ctx -> ctx.add(field("n", 1), 1) }
        val centsEncoder = ValueEncoder<Cents> { _, ctx -> ctx.add(7) }
        // One message covers the cases to encode: a plain int, a string, a signed int, a nested
        // object, a map, a zero and a fixed-width value from a value encoder.
        val message = ObjectEncoder<String> { _, ctx ->
            ctx.add(field("id", 1), 150).add(field("name", 2), "testing")
                .add(field("delta", 3, Protobuf.IntEncoding.SIGNED), -1).add(field("inner", 4), Inner())
                .add(field("tags", 5), mapOf("k" to 2)).add(field("zero", 6), 0)
                .add(field("cents", 7, Protobuf.IntEncoding.FIXED), Cents())
        }
        val out = ByteArrayOutputStream()
        // The object encoder map resolves `Inner`, the value encoder map resolves `Cents`, and the
        // root message is written as a nested field.
        ProtobufWriter(out, mapOf(Inner::class.java to innerEncoder), mapOf(Cents::class.java to centsEncoder), null)
            .encodeNested(message, field("root", 1), "root", false)
        // The expected stream is written out byte by byte, with the string's characters spliced
        // in. Any change to field order or encoding changes these bytes.
        val expected = intArrayOf(0x0A, 30, 0x08, 0x96, 0x01, 0x12, 7) + "testing".map { it.code } +
            intArrayOf(0x18, 0x01, 0x22, 2, 0x08, 0x01, 0x2A, 5, 0x0A, 1, 'k'.code, 0x10, 2, 0x3D, 7, 0, 0, 0)
        assertArrayEquals(expected.map { it.toByte() }.toByteArray(), out.toByteArray())
        // A field with no tag stops the encoding.
        assertThrows(Exception::class.java) { ProtobufWriter(out, emptyMap<Any, Any>(), emptyMap<Any, Any>(), null).add("untagged", 1) }
    }

    @Test
    fun constraintTrackerAnswersForNetworkState() {
        val met = mutableListOf<Any?>()
        val notMet = mutableListOf<Any?>()
        // Tasks run inline on the calling thread, so state changes reach the callbacks without a
        // background executor.
        val tracker = WorkConstraintsTracker(context, WorkManagerTaskExecutor { it.run() }, object : WorkConstraintsCallback {
            override fun onConstraintsMet(arrayList: java.util.ArrayList<*>) { met.addAll(arrayList) }
            override fun onConstraintsNotMet(list: List<*>) { notMet.addAll(list) }
        })
        val spec = WorkSpec("sync", "Worker").apply {
            // The spec needs an unmetered network, so met or not met depends only on the metered
            // flag of the state.
            constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build()
        }
        tracker.replaceWorkSpecs(listOf(spec))
        @Suppress("UNCHECKED_CAST")
        val network = tracker.constraintControllers[4].tracker as ConstraintTracker<NetworkState>
        // A connected but metered state (the third flag in androidx's NetworkState) fails the
        // unmetered rule, so the spec is reported not met.
        network.state = NetworkState(true, true, true, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tracker.areConstraintsMet("sync"))
        assertEquals("sync", notMet.last())
        // The same state with metered turned off satisfies the rule, and the spec is reported met.
        network.state = NetworkState(true, true, false, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tracker.areConstraintsMet("sync"))
        // `distinct` is used because the met callback may list the same spec more than once.
        assertEquals(listOf("sync"), met.distinct())
    }

    @Test
    fun imageTargetsWaitForViewSizeAndTakeGlideResults() {
        val view = ImageView(context)
        val target = ImageViewTypeTarget(view, 1)
        var size: Pair<Int, Int>? = null
        // The view has no layout params yet, so the size callback must not fire.
        target.getSize { w, h -> size = w to h }
        assertNull(size)
        view.setPadding(10, 5, 10, 5)
        view.layoutParams = ViewGroup.LayoutParams(100, 50)
        view.viewTreeObserver.dispatchOnPreDraw()
        // The target reports the view size minus its padding: 100 - 10 - 10 = 80 wide and 50 - 5 -
        // 5 = 40 high, delivered on the pre-draw pass.
        assertEquals(80 to 40, size)

        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
        var loaded: Any? = null
        Glide.with(context).asBitmap().load(bitmap).into(object : SizedTarget() {
            override fun onResourceReady(resource: Any?) { loaded = resource }
        })
        // Glide delivers on the main looper, so the loop idles it until the bitmap arrives, up to
        // 200 rounds.
        repeat(200) { if (loaded == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(4, (loaded as Bitmap).width)
    }

    @Test
    fun typefaceLoaderAnswersMinusOneForMissingProvider() {
        val request = FontRequest("no.such.fonts", "no.such.package", "Roboto", emptyList<List<ByteArray>>())
        // The provider authority and package do not exist, so the test expects the result code -1
        // and no typeface.
        assertEquals(-1, TypefaceLoader.loadFont("Roboto", context, request, 0).result)
    }

    @Test
    fun insetsListenersPadBySystemBars() {
        val view = View(context)
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build()
        fun padding() = listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        // The test expects left, top and right from the system bars (1, 2, 3), bottom 0, and the
        // same insets object returned.
        assertSame(insets, ActionDispatcher(2).onApplyWindowInsets(view, insets))
        assertEquals(listOf(1, 2, 3, 0), padding())
        // This listener is expected to clear the top padding and leave left and right.
        SwitchDelegate(3).onApplyWindowInsets(view, insets)
        assertEquals(listOf(1, 0, 3, 0), padding())
        // This listener is expected to leave the padding as it found it.
        TypedDispatcher(3).onApplyWindowInsets(view, insets)
        assertEquals(listOf(1, 0, 3, 0), padding())
        // This listener is expected to consume the insets and zero all four sides.
        assertSame(WindowInsetsCompat.CONSUMED, ActionDispatcher(29).onApplyWindowInsets(view, insets))
        assertEquals(listOf(0, 0, 0, 0), padding())
    }

    @Test
    fun dispatchRulesForReportsBlobsAndColours() {
        val missing = assertThrows(IllegalStateException::class.java) {
            // JSON without the required keys must fail, and the message must name both missing
            // properties.
            SwitchDelegate(23).readJson(JsonReader(StringReader("{\"other\":1}")))
        }
        assertEquals("Missing required properties: filename contents", missing.message)
        val cursor = MatrixCursor(arrayOf("blob")).apply {
            addRow(arrayOf<Any>(byteArrayOf(1, 2, 3)))
            addRow(arrayOf<Any>(byteArrayOf(4, 5)))
        }
        // The blob column is read across all rows and joined in row order: [1, 2, 3] then [4, 5].
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), TypedDispatcher(20).apply(cursor) as ByteArray)
        assertEquals(0.214, TypedDispatcher(0).g(0.5), 0.001)
        assertEquals(-0.5, SwitchDelegate(0).toSrgb(TypedDispatcher(0).g(-0.5)), 1e-9)
    }

    @Test
    fun aTrustRootIndexFindsNoIssuerForACertificateNoAnchorSigned() {
        val manager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
            @Suppress("unused") fun findTrustAnchorByIssuerAndSignature(cert: X509Certificate): TrustAnchor? = null
        }
        // The index receives the trust manager together with a reflected lookup method, which here
        // always answers null.
        val lookup = manager.javaClass.getMethod("findTrustAnchorByIssuerAndSignature", X509Certificate::class.java).apply { isAccessible = true }
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(SELF_SIGNED.byteInputStream()) as X509Certificate
        // With no anchor found by the lookup, a self-signed certificate has no issuer in the
        // index.
        assertNull(CustomTrustRootIndex(manager, lookup).findByIssuerAndSignature(cert))
    }

    private companion object {
        /**
         * A self-signed certificate in PEM form, parsed by the X.509 certificate factory only to
         * get a real certificate object for the lookup.
         */
        const val SELF_SIGNED = """-----BEGIN CERTIFICATE-----
MIIBdjCCARugAwIBAgIUTBSes3wPZc9K5Gia74N97CVfxsswCgYIKoZIzj0EAwIw
DzENMAsGA1UEAwwEdGVzdDAgFw0yNjEyMTMwOTE3MTFaGA8yMTI2MTExOTA5MTcx
MVowDzENMAsGA1UEAwwEdGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABCt4
iCqLew2zB4uUqJbpEXLDGC1IFHxM9l4WCuYzOWu6iQZrsQScQathB9ngInFviHgm
s5kWfo6i0lQDkuXENQGjUzBRMB0GA1UdDgQWBBR89VEe8piavdXuqVxHTE0FzPhD
kjAfBgNVHSMEGDAWgBR89VEe8piavdXuqVxHTE0FzPhDkjAPBgNVHRMBAf8EBTAD
AQH/MAoGCCqGSM49BAMCA0kAMEYCIQCgC6dKDS33p3503x7elHXzEsZqZtMtjEvU
OQ7adCRKYgIhANKxFmbD0Bpmp5X/Drj9A42QJSuIY+Uco1EjozsSObdA
-----END CERTIFICATE-----"""
    }
}
