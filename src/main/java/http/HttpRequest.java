/*
 * Builds OkHttp requests from public fields and runs them on one shared client, posting every
 * outcome to the main thread. newRequest makes the request, and subclasses replace it for other
 * methods; enqueue adds the headers and starts the call. The callback's mode chooses between
 * header facts and the body text. Errors while building never throw to the caller; they arrive
 * through onFailure, as network errors do.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.net.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// GET 请求：url、请求头 headers、查询参数 params；enqueue 交给 OkHttp 异步执行，结果回到主线程
public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Every callback call is posted here, so callbacks always run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    protected Request.Builder newRequest() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        return new Request.Builder().url(builder.build());
    }

    public void enqueue(ResponseCallback callback) {
        Request.Builder request;
        try {
            request = newRequest();
            if (headers != null) for (Map.Entry<String, String> e : headers.entrySet())
                if (!e.getKey().isEmpty()) request.header(e.getKey(), e.getValue()); // 空名称的请求头无法发送，略过
        } catch (RuntimeException e) {
            // 空地址或无效地址
            MAIN.post(() -> callback.onFailure(e));
            return;
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Any status, 404 or 500 included, reaches onSuccess with its code; only transport
                // or read errors go to onFailure. The response is closed before the callback runs.
                try (response) {
                    // Mode 0 skips the body and passes the content type ("" if absent) and the
                    // length, which is -1 when unknown, e.g. {"image/png", "2048"}.
                    Object result = callback.mode == 0
                            ? new String[]{response.header("Content-Type", ""), String.valueOf(response.body().contentLength())}
                            : response.body().string();
                    MAIN.post(() -> callback.onSuccess(response.code(), result));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onFailure(e));
                }
            }
        });
    }
}
