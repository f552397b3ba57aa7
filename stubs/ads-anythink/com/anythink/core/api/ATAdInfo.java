/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.core.api;

/** What the SDK tells of a shown ad; the app reads none of it. */
public class ATAdInfo {
}
