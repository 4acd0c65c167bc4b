package com.dranelix.entity;

import java.util.Map;

/**
 * Reply of api/queryConfigByKey: code 200 on success, the ad switch, the vacation level and the
 * key/value config map.
 */
public class AdConfigModel {
    private int code;
    /**
     * Filled by Gson from JSON names matching the fields. A missing field stays 0, or null for
     * obj.
     */
    private int closeAd;
    private int vacation;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
