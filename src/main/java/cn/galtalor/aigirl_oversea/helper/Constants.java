package cn.galtalor.aigirl_oversea.helper;

import org.json.JSONObject;

import cn.galtalor.aigirl_oversea.helper.log.LogUtils;

public class Constants {

    /**
     * Analytics hook: records the event and its properties in the log.
     */
    public static void submitData(String event, JSONObject properties) {
        LogUtils.d("submitData", event + " " + properties);
    }
}
