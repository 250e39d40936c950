/*
 * Sends its params as a form POST body to url as given, not as a query string; addData writes to
 * the same map as addParam, so both end up in the body.
 */
package http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

// 表单 POST 请求：params 与 addData 加入的字段作为表单正文
public class AtlasUrlRequest extends HttpRequest {

    public void addData(String key, String value) {
        params.put(key, value);
    }

    @Override
    protected Request.Builder newRequest() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        return new Request.Builder().url(url).post(form.build());
    }
}
