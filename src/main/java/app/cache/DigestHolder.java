/*
 * Pairs one MessageDigest with its own MembershipRequirement so the holder can live in a pool, and
 * getPoolState returns that same requirement object on every call.
 */
package app.cache;

import app.pool.MembershipRequirement;
import app.pool.Poolable;

import java.security.MessageDigest;

public final class DigestHolder implements Poolable {
    public final MembershipRequirement builder = new MembershipRequirement();
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    @Override // app.pool.Poolable
    public final MembershipRequirement getPoolState() {
        return this.builder;
    }
}
