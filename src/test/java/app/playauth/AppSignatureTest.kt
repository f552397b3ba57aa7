package app.playauth

import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/** The app's own signing fingerprint that signed requests and the integrity check carry. */
@RunWith(RobolectricTestRunner::class)
class AppSignatureTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun signWith(vararg hexCerts: String) {
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signing).setSignatures(hexCerts.map { Signature(it) }.toTypedArray())
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo = signing
    }

    @Test
    fun theFirstSignersSha256IsTheFingerprint() {
        // The certificate bytes "abc" and "xyz": only the first signer counts.
        signWith("616263", "78797a")
        val signature = AppSignature(context)
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", signature.signatureSha256.value)
        assertEquals("61:62:63", signature.signatureHex.value)
        // Without the native library there is nothing to compare with.
        assertEquals(signature.signatureSha256.value, signature.javaCertSha256.value)
        assertEquals(false, signature.certMismatch.value)
    }

    @Test
    fun withoutSignersThePackageNameStandsIn() {
        signWith()
        val signature = AppSignature(context)
        assertEquals(context.packageName, signature.signatureSha256.value)
        assertEquals(null, signature.signatureHex.value)
        assertEquals("", signature.javaCertSha256.value)
    }
}
