// Stand-in for Baidu Mobile Stats (com.baidu.mobstat): an analytics service that reports over the network. The
// served SDK jar fails bytecode verification under Robolectric, so events are only written to the log here.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatService {
    private static final String TAG = "StatService";

    public static void start(Context context) {
        Log.i(TAG, "start " + context.getPackageName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        Log.i(TAG, "event " + eventId + " " + label + " x" + acc + " " + attributes);
    }
}
