/*
 * Holds the code, the key-to-value map obj and the closeAd and vacation flags; every field is
 * private and has only a getter, so nothing in this class sets them.
 */
package com.pelnemex.sfour.entity;

import java.util.Map;

/**
 * The answer of api/queryConfigByKey: the ad switches of the app's channel.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
