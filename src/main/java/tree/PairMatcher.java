/*
 * Single-method test of whether two MapUtils values match.
 */
package tree;

import db.MapUtils;

public interface PairMatcher {
    boolean matches(MapUtils first, MapUtils second);
}
