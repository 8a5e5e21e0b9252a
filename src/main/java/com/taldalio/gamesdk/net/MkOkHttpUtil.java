/*
 * Sends GET or JSON POST requests asynchronously through one shared OkHttp client. Each outcome
 * goes to MkRequestCallback with the caller's requestType, so one callback can tell several
 * requests apart. postRequest and getRequest only build the Request, and enqueue handles both
 * results.
 */
package com.taldalio.gamesdk.net;

import com.taldalio.gamesdk.inf.MkRequestCallback;
import com.taldalio.gamesdk.util.MkLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp异步请求, 结果交给MkRequestCallback.onRequestCallback(类型, 是否成功, 返回内容或错误信息)
 */
public class MkOkHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by every request. A connect or read that takes longer than 15 seconds ends in
     * onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static void postRequest(String url, int requestType, String body, MkRequestCallback callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build(), requestType, callback);
    }

    public static void getRequest(String url, int requestType, MkRequestCallback callback) {
        enqueue(new Request.Builder().url(url).get().build(), requestType, callback);
    }

    private static void enqueue(Request request, final int requestType, final MkRequestCallback callback) {
        // OkHttp runs these callbacks on its own worker threads, not the main thread, so callback
        // code that touches views must switch threads itself.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MkLog.e("request failed: " + call.request().url(), e);
                callback.onRequestCallback(requestType, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it is read once here and used by both
                // branches. A 404 with body "missing" reports false with "HTTP 404 missing".
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callback.onRequestCallback(requestType, true, body);
                } else {
                    callback.onRequestCallback(requestType, false, "HTTP " + response.code() + " " + body);
                }
            }
        });
    }
}
