// Stand-in for cn.jiguang.verifysdk.api.PrivacyBean of the JVerification one-click login SDK: one
// agreement named on the authorization page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    String name;
    String url;
    String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
