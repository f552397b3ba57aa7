/*
 * Stand-in for the AnyThink (TopOn) ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. It loads no ad: every load is answered as "no fill", so the app goes
 * on without ads. Only what the app calls.
 */
package com.anythink.core.api;

/** Why an ad did not load. */
public class AdError {
    /** The code of an answer without an ad. */
    public static final String NO_FILL_CODE = "4001";

    private final String code;
    private final String desc;
    private final String platformMSG;

    public AdError(String code, String desc, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformMSG = platformMSG;
    }

    /** The answer every load gets from this stand-in. */
    public static AdError noFill(String placementId) {
        return new AdError(NO_FILL_CODE, "no fill", "no ad for placement " + placementId);
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ],desc[ " + desc + " ],platformMSG[ " + platformMSG + " ]";
    }

    @Override public String toString() {
        return getFullErrorInfo();
    }
}
