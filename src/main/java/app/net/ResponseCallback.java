/*
 * Abstract result handler whose mode, fixed at construction, tells which result shape onSuccess
 * receives.
 */
package app.net;

// 请求结果回调（在主线程调用）。mode 1：结果是响应正文 String；mode 0：结果是 String[]{内容类型, 内容长度}
public abstract class ResponseCallback<T> {
    public final int mode;

    public ResponseCallback(int mode) {
        this.mode = mode;
    }

    public abstract void onSuccess(int code, T result);

    public abstract void onFailure(Exception e);
}
