package com.bravivia.okhttp.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravivia.okhttp.entity.RequestWrapEntity;

import org.junit.Test;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MRequestCallbackTest {

    public static class VersionEntity extends RequestWrapEntity {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {
            private int whetherUpdate;

            public int getWhetherUpdate() {
                return whetherUpdate;
            }

            public void setWhetherUpdate(int whetherUpdate) {
                this.whetherUpdate = whetherUpdate;
            }
        }
    }

    private static final String BODY = "{\"code\":200,\"success\":true,\"message\":\"ok\",\"result\":{\"whetherUpdate\":2}}";

    private static Response response() {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), BODY)).build();
    }

    @Test
    public void jsonBodyBecomesTheTypeArgument() throws Exception {
        VersionEntity entity = new MRequestCallback<VersionEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(VersionEntity response, int id) {
            }
        }.parseNetworkResponse(response(), 0);
        assertTrue(entity.isSuccess());
        assertEquals(200, entity.getCode());
        assertEquals("ok", entity.getMessage());
        assertEquals(2, entity.getResult().getWhetherUpdate());
    }

    @Test
    public void stringGetsTheRawText() throws Exception {
        String text = new MRequestCallback<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        }.parseNetworkResponse(response(), 0);
        assertEquals(BODY, text);
    }
}
