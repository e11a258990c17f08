/*
 * Maps the app's channel string resource to a numeric channel id through a fixed table that is
 * filled once when the class loads.
 */
package com.pelnemex.sfour.entity;

import com.tanig.meujo.uixt.R;
import tai.tpbianj.pazhao.App;

import java.util.HashMap;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    private static final HashMap<String, Integer> values = new HashMap<>();

    static {
        values.put("huawei", 8);
        values.put("vivo", 9);
        values.put("xiaomi", 11);
        values.put("oppo", 12);
        values.put("tecent", 13);
        values.put("wandoujia", 14);
        values.put("three", 15);
        values.put("baidu", 16);
        values.put("meizu", 17);
    }

    private ChannelIdConfig() {
    }

    /**
     * Reads the current channel resource on each call; a channel missing from the table yields
     * null, not zero.
     */
    public static final Integer getValue() {
        return values.get(App.getInstance().getString(R.string.channel));
    }
}
