// Stand-in for cn.jiguang.verifysdk.api.VerifyListener of the JVerification one-click login SDK.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
