package com.bravivia.okhttp.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.Call;

/** A form request through the okhttputils calls reaches the server; the answer comes back on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestDeliveryTest {

    @Test
    public void formPostReachesServerWithParamsAndHeaders() throws Exception {
        final String[] seen = new String[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/login", exchange -> {
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                form.write(b);
            }
            seen[0] = URLDecoder.decode(form.toString("UTF-8"), "UTF-8");
            seen[1] = exchange.getRequestHeaders().getFirst("_token");
            byte[] body = "{\"code\":200,\"success\":true,\"message\":\"welcome\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        final Object[] answer = new Object[2];
        try {
            Map<String, String> params = new HashMap<>();
            params.put("phone", "13800000000");
            OkHttpUtils.post().url("http://127.0.0.1:" + server.getAddress().getPort() + "/login")
                    .addHeader("_token", "t-1").params(params).tag("/login").build()
                    .execute(new MRequestCallback<com.bravivia.okhttp.entity.RequestWrapEntity>() {
                        @Override
                        public void onResponse(com.bravivia.okhttp.entity.RequestWrapEntity response, int id) {
                            answer[0] = response.getMessage();
                            answer[1] = Looper.myLooper() == Looper.getMainLooper();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            answer[0] = e;
                        }
                    });
            long end = System.currentTimeMillis() + 10000;
            while (answer[0] == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } finally {
            server.stop(0);
        }
        assertEquals("phone=13800000000", seen[0]);
        assertEquals("t-1", seen[1]);
        assertEquals("welcome", answer[0]);
        assertTrue((Boolean) answer[1]);
    }
}
