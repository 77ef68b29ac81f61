/* Stand-in backend (stubs/): routes of the start (version switch, update check); see StubServer. */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The version switch answers hasVest from the start option "vest" ("true": the car calculator
 * opens). The update check compares the version code the app sends (_app_version) with the start
 * option "version" (the newest version code this server holds; none: the app is up to date), and
 * offers the APK below, which counts its downloads in the option "apkDownloads".
 */
public class CoreRoutes {
    static final String APK_PATH = "/apk/carloan.apk";

    public CoreRoutes(final StubServer server) {
        server.route("/user/version/switch", req ->
                Collections.singletonMap("hasVest", Boolean.parseBoolean(server.options.get("vest"))));

        server.route("/user/versionManagement", req -> {
            String app = req.header("_app_version");
            String newest = server.options.get("version");
            Map<String, Object> result = new LinkedHashMap<>();
            if (newest == null || app.isEmpty() || Integer.parseInt(newest) <= Integer.parseInt(app)) {
                result.put("whetherUpdate", 0);
            } else {
                result.put("whetherUpdate", 1);
                result.put("url", server.url() + APK_PATH);
                result.put("versionDescription", "版本 " + newest + "：修复已知问题，提升使用体验");
            }
            return result;
        });

        server.route(APK_PATH, req -> {
            server.options.merge("apkDownloads", "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(String.valueOf(server.options.get("version")).getBytes("UTF-8"));
            }
            return new StubServer.Raw("application/vnd.android.package-archive", bytes.toByteArray());
        });
    }
}
