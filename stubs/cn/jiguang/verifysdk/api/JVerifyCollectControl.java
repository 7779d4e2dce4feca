// Stand-in for cn.jiguang.verifysdk.api.JVerifyCollectControl of the JVerification one-click login
// SDK: which device data the SDK may collect. The stand-in collects nothing, so the switches are
// only kept.
package cn.jiguang.verifysdk.api;

/**
 * Builder sets each switch on the single control object it created, and build returns that same
 * object, so later setter calls on the builder still change it.
 */
public class JVerifyCollectControl {
    boolean appActive = true;
    boolean gps = true;
    boolean manufacture = true;
    boolean language = true;
    boolean product = true;
    boolean model = true;
    boolean resolution = true;
    boolean osVersionName = true;
    boolean appList = true;

    public static class Builder {
        private final JVerifyCollectControl control = new JVerifyCollectControl();

        public Builder appActive(boolean enable) {
            control.appActive = enable;
            return this;
        }

        public Builder gps(boolean enable) {
            control.gps = enable;
            return this;
        }

        public Builder manufacture(boolean enable) {
            control.manufacture = enable;
            return this;
        }

        public Builder language(boolean enable) {
            control.language = enable;
            return this;
        }

        public Builder product(boolean enable) {
            control.product = enable;
            return this;
        }

        public Builder model(boolean enable) {
            control.model = enable;
            return this;
        }

        public Builder resolution(boolean enable) {
            control.resolution = enable;
            return this;
        }

        public Builder osVersionName(boolean enable) {
            control.osVersionName = enable;
            return this;
        }

        public Builder appList(boolean enable) {
            control.appList = enable;
            return this;
        }

        public JVerifyCollectControl build() {
            return control;
        }
    }
}
