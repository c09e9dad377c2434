/* Replacement for the shop's server (not available): the start's paths (log server, update check). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class StartRoutes {
    static void register(Map<String, Handler> routes, Store store) {
        // The crash handler and NetUtils.putLog4Server POST a log event to .../android/logevent/.
        routes.put("logevent", c -> {
            StubServer.logEvents().add(c.text());
            c.ok("已记录", null);
        });
        // AutoUpdater: POST .../api/business/loadVersion?type=1, no body.
        routes.put("loadVersion", c -> {
            JsonObject versions = store.root().getAsJsonObject("versions");
            String type = c.param("type", "1");
            if (versions == null || !versions.has(type)) {
                c.fail("没有版本信息");
            } else {
                c.ok(versions.get(type));
            }
        });
    }
}
