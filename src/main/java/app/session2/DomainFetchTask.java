/*
 * A blocking task that makes one HTTP GET with the fetcher's client and reduces the outcome to a
 * Raw. When kind is 0 it requests baseUrl itself and returns the body text. Any other kind
 * requests the service-domains endpoint under baseUrl and returns the domainFile field from the
 * JSON envelope. A completed exchange gives Raw(true, …), with null for a non-success status, a
 * missing body or a blank domain. Any exception, including a parse error, gives Raw(false, null).
 * The response is closed on every path.
 */
package app.session2;

import com.pelrarix.bwandroidvideo.core.network.origin.ServiceDomainsData;
import com.pelrarix.bwandroidvideo.core.network.origin.ServiceDomainsEnvelope;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import okhttp3.Request;
import okhttp3.Response;

public final class DomainFetchTask implements Function0 {
    public final int kind;
    public final DomainFetcher client;
    public final String baseUrl;

    public DomainFetchTask(DomainFetcher domainClient, String bUrl, int kind) {
        this.kind = kind;
        this.client = domainClient;
        this.baseUrl = bUrl;
    }

    @Override
    public final Object invoke() {
        DomainFetcher domainClient = this.client;
        String bUrl = this.baseUrl;

        Object obj;
        switch (kind) {
            case 0:
                try {
                    // execute() blocks the calling thread until the response arrives or the call
                    // throws.
                    Response response = domainClient.httpClient.newCall(new Request.Builder().url(bUrl).get().build()).execute();

                    Throwable mResponseThrowable = null;
                    try {
                        if (!response.isSuccessful()) {
                            // The finally block still closes the response on this early return,
                            // and the value skips the failure check below.
                            return new Raw(true, null);
                        }
                        obj = new Raw(true, DomainFetcher.readBodyText(response));
                    } catch (Throwable t) {
                        mResponseThrowable = t;
                        throw t;
                    } finally {
                        // closeFinally closes the response; if closing also throws while an
                        // earlier exception is in flight, that close exception is added to it as
                        // suppressed.
                        CloseableKt.closeFinally(response, mResponseThrowable);
                    }
                } catch (Throwable t2) {
                    // Wrapping the throwable in Result.Failure lets the single check after the
                    // switch turn it into Raw(false, null).
                    obj = ResultKt.createFailure(t2);
                }
                break;
            default:
                try {
                    // All trailing slashes are trimmed first, so "base//" becomes
                    // "base/api/v1/service/domains" with no doubled slash.
                    String url = StringsKt.trimEnd(bUrl, new char[]{'/'}) + "/api/v1/service/domains";
                    Response response = domainClient.httpClient.newCall(new Request.Builder().url(url).get().build()).execute();

                    Throwable responseThrowable = null;
                    try {
                        if (!response.isSuccessful()) {
                            return new Raw(true, null);
                        }
                        String bodyText = DomainFetcher.readBodyText(response);

                        if (bodyText == null) {
                            return new Raw(true, null);
                        }
                        ServiceDomainsEnvelope envelope = (ServiceDomainsEnvelope) domainClient.envelopeAdapter.fromJson(bodyText);

                        ServiceDomainsData data;
                        // A null envelope or null data yields a null domainFile rather than an
                        // exception.
                        String domainFile = (envelope == null || (data = envelope.getData()) == null) ? null : data.getDomainFile();

                        // A whitespace-only value such as "  " is treated the same as an absent
                        // one.
                        if (domainFile == null || StringsKt.isBlank(domainFile)) {
                            domainFile = null;
                        }
                        obj = new Raw(true, domainFile);
                    } catch (Throwable t3) {
                        responseThrowable = t3;
                        throw t3;
                    } finally {
                        CloseableKt.closeFinally(response, responseThrowable);
                    }
                } catch (Throwable t4) {
                    obj = ResultKt.createFailure(t4);
                }
        }
        // Any failure while fetching is reported as an unsuccessful result.
        if (obj instanceof Result.Failure) {
            obj = new Raw(false, null);
        }
        return obj;
    }
}
