// Part of the stand-in for the app's backend: the older main screen's version check (/app/...).
package stubserver;

import java.util.LinkedHashMap;

final class OldApp {
    private OldApp() { }

    static void register(OldApi api) {
        Bank b = api.b;
        // The version on offer starts as the app's own (13): nothing to update.
        b.appVersion.put("appversion", "13");
        b.appVersion.put("updatainfo", "");
        b.appVersion.put("forcedUpdata", "0");
        b.appVersion.put("downLoadPath", "");
        b.appVersion.put("fileSize", "0");
        api.on("app/version", r -> new LinkedHashMap<>(b.appVersion));
    }

    /** Offers a new version: its number, what changed, whether it must be taken and where to get it. */
    static void offer(Bank b, int version, String info, boolean forced, String downLoadPath) {
        b.appVersion.put("appversion", String.valueOf(version));
        b.appVersion.put("updatainfo", info);
        b.appVersion.put("forcedUpdata", forced ? "1" : "0");
        b.appVersion.put("downLoadPath", downLoadPath);
    }
}
