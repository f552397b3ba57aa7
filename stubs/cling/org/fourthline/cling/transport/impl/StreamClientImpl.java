/*
 * Stand-in for Cling (UPnP), written for this build: no registry serves the library. Only what the
 * app uses; the UPnP work is handed on to the served jUPnP (org.jupnp), the maintained fork of it.
 */
package org.fourthline.cling.transport.impl;

import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.transport.spi.AbstractStreamClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Sends UPnP HTTP requests (descriptor retrieval, SOAP actions) with the platform's
 * HttpURLConnection; the served jUPnP only has a Jetty client, which is not served here.
 * Methods HttpURLConnection does not know (SUBSCRIBE and the like) get no response.
 */
public class StreamClientImpl extends AbstractStreamClient<StreamClientConfigurationImpl, HttpURLConnection> {
    private final StreamClientConfigurationImpl configuration;

    public StreamClientImpl(StreamClientConfigurationImpl configuration) {
        this.configuration = configuration;
    }

    @Override public StreamClientConfigurationImpl getConfiguration() {
        return configuration;
    }

    @Override protected HttpURLConnection createRequest(StreamRequestMessage requestMessage) {
        try {
            return (HttpURLConnection) requestMessage.getUri().toURL().openConnection();
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalStateException("cannot open " + requestMessage.getUri(), e);
        }
    }

    @Override
    protected Callable<StreamResponseMessage> createCallable(StreamRequestMessage requestMessage,
                                                             HttpURLConnection connection) {
        return () -> {
            try {
                connection.setRequestMethod(requestMessage.getOperation().getHttpMethodName());
            } catch (ProtocolException e) {
                return null;
            }
            int timeoutMillis = configuration.getTimeoutSeconds() * 1000;
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("User-Agent", configuration.getUserAgentValue(
                    requestMessage.getUdaMajorVersion(), requestMessage.getUdaMinorVersion()));
            for (Map.Entry<String, List<String>> header : requestMessage.getHeaders().entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            if (requestMessage.hasBody()) {
                byte[] body = requestMessage.getBodyType() == UpnpMessage.BodyType.STRING
                        ? requestMessage.getBodyString().getBytes(StandardCharsets.UTF_8)
                        : requestMessage.getBodyBytes();
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            try {
                return readResponse(connection);
            } finally {
                connection.disconnect();
            }
        };
    }

    private static StreamResponseMessage readResponse(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 0) return null;
        StreamResponseMessage response = new StreamResponseMessage(
                new UpnpResponse(code, connection.getResponseMessage()));
        Map<String, List<String>> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The status line comes as the header without a name.
            if (header.getKey() != null) headers.put(header.getKey(), header.getValue());
        }
        response.setHeaders(new UpnpHeaders(headers));
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in != null) {
            byte[] body;
            try (InputStream stream = in) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = stream.read(chunk)) != -1) buffer.write(chunk, 0, n);
                body = buffer.toByteArray();
            }
            if (body.length > 0) {
                if (response.isContentTypeMissingOrText()) {
                    response.setBodyCharacters(body);
                } else {
                    response.setBody(UpnpMessage.BodyType.BYTES, body);
                }
            }
        }
        return response;
    }

    @Override protected void abort(HttpURLConnection connection) {
        connection.disconnect();
    }

    @Override protected boolean logExecutionException(Throwable t) {
        return false;
    }

    @Override public void stop() {
    }
}
