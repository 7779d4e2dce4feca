// Stand-in for cn.jiguang.verifysdk.api.PreLoginListener of the JVerification one-click login SDK.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
