/*
 * Immutable composite key of owner, config and tag. Its hash is computed once at construction, and
 * equality compares all three fields null-safely, so the key can sit in hash-based collections.
 */
package app.util;

import java.util.Arrays;

import app.dispatch.DelegatingHandler;
import play.api.client.EmptyHolder;
import java.util.Objects;

public final class RequestKey {
    public final DelegatingHandler owner;
    public final EmptyHolder config;
    public final String tag;
    public final int hash;

    public RequestKey(DelegatingHandler delegatingHandler, EmptyHolder emptyHolder, String string) {
        this.owner = delegatingHandler;
        this.config = emptyHolder;
        this.tag = string;
        // Arrays.hashCode accepts null elements. Reusing the stored value avoids recomputing the
        // hash on each lookup.
        this.hash = Arrays.hashCode(new Object[]{delegatingHandler, emptyHolder, string});
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (!(object instanceof RequestKey)) {
            return false;
        }
        // Objects.equals treats two nulls as equal, so keys built with the same null fields match.
        return Objects.equals(this.owner, ((RequestKey)object).owner) && Objects.equals(this.config, ((RequestKey)object).config) && Objects.equals(this.tag, ((RequestKey)object).tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
