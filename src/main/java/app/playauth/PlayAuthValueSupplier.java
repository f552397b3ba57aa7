package app.playauth;



import app.network.client.VideoUtilsKt;

import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative;

import kotlin.jvm.functions.Function0;

public final class PlayAuthValueSupplier implements Function0 {
    public final int kind;
    public final AppSignature owner;

    /**
     * The owner comes first in the arguments but kind is stored first; kind picks the branch that
     * invoke runs.
     */
    public PlayAuthValueSupplier(AppSignature appSignature, int i) {
        this.kind = i;
        this.owner = appSignature;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind selects which value of the owner this supplier computes
        switch (this.kind) {
            // the native digest is preferred; PlayAuthNative and the Java digest are reached only when
            // the native digest is empty.
            case 0:
                String str = (String) this.owner.nativeCertSha256.getValue();
                if (str.length() > 0) {
                    return str;
                }
                PlayAuthNative playAuthNative = PlayAuthNative.INSTANCE;
                // The return value is discarded; only the call itself matters here.
                playAuthNative.getAvailable();
                return (String) this.owner.javaCertSha256.getValue();
            case 1:
                AppSignature appSignature = this.owner;
                // NATIVE when the native digest is non-empty, else JAVA when signatureSha256 is
                // non-empty, else NONE.
                return ((String) appSignature.nativeCertSha256.getValue()).length() > 0 ? CertSource.NATIVE : ((String) appSignature.signatureSha256.getValue()).length() > 0 ? CertSource.JAVA : CertSource.NONE;
            case 2:
                AppSignature appSignature2 = this.owner;
                Object result;
                try {
                    // A null byte array gives an empty string instead of an error.
                    byte[] bytes = appSignature2.readSignatureBytes();
                    if (bytes != null) {
                        result = SignatureDigest.sha256Hex(bytes);
                    } else {
                        result = "";
                    }
                } catch (Throwable th) {
                    result = VideoUtilsKt.createFailure(th);
                }
                // a failed read yields an empty string
                return (String) (result instanceof String ? result : "");
            // TRUE only when both values are non-empty and differ ignoring case; an empty value on
            // either side gives FALSE.
            default:
                String str2 = (String) this.owner.nativeCertSha256.getValue();
                String str3 = (String) this.owner.javaCertSha256.getValue();
                if (str2.length() <= 0 || str3.length() <= 0 || str2.equalsIgnoreCase(str3)) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
        }
    }
}
