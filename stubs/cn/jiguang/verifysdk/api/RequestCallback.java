// Stand-in for cn.jiguang.verifysdk.api.RequestCallback of the JVerification one-click login SDK
// (plain stand-in; the SDK is not served by any registry and needs the carriers' network).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
