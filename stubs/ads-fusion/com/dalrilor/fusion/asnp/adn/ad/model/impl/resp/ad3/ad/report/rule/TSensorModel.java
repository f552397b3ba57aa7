/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion.asnp.adn.ad.model.impl.resp.ad3.ad.report.rule;

/** An ad's sensor reporting rule: type 1 reports the set values, type 2 recorded ones. */
public class TSensorModel {
    /** The sld value to report per kind of interaction. */
    public static class Sld {
        private final String clk;
        private final String scroll;
        private final String shake;
        private final String turn;
        private final String other;

        public Sld(String clk, String scroll, String shake, String turn, String other) {
            this.clk = clk;
            this.scroll = scroll;
            this.shake = shake;
            this.turn = turn;
            this.other = other;
        }

        public String getClk() {
            return clk;
        }

        public String getScroll() {
            return scroll;
        }

        public String getShake() {
            return shake;
        }

        public String getTurn() {
            return turn;
        }

        public String getOther() {
            return other;
        }
    }

    private int type;
    private float accx;
    private float accy;
    private float accz;
    private float aglx;
    private float agly;
    private float aglz;
    private Sld sld;

    public TSensorModel(int type, float accx, float accy, float accz, float aglx, float agly, float aglz, Sld sld) {
        this.type = type;
        this.accx = accx;
        this.accy = accy;
        this.accz = accz;
        this.aglx = aglx;
        this.agly = agly;
        this.aglz = aglz;
        this.sld = sld;
    }

    public int getType() {
        return type;
    }

    public float getAccx() {
        return accx;
    }

    public float getAccy() {
        return accy;
    }

    public float getAccz() {
        return accz;
    }

    public float getAglx() {
        return aglx;
    }

    public float getAgly() {
        return agly;
    }

    public float getAglz() {
        return aglz;
    }

    public Sld getSld() {
        return sld;
    }
}
