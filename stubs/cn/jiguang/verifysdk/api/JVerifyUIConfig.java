// Stand-in for cn.jiguang.verifysdk.api.JVerifyUIConfig of the JVerification one-click login SDK:
// the look of the authorization page that JVerificationInterface.loginAuth shows. Setters for
// parts the stand-in page does not draw (status bar, navigation bar, logo, carrier slogan) are
// accepted and have no effect.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    final List<View> customViews = new ArrayList<>();
    final List<Boolean> customViewFinishFlags = new ArrayList<>();
    final List<JVerifyUIClickCallback> customViewCallbacks = new ArrayList<>();
    int numberColor = 0xFF000000;
    int numberSize = 18;
    boolean numberTextBold;
    int numFieldOffsetY = 100;
    int privacyTopOffsetY = -1;
    boolean privacyState;
    String checkedImgPath;
    String uncheckedImgPath;
    int privacyBaseColor = 0xFF000000;
    int privacyColor = 0xFF0000FF;
    boolean privacyTextCenterGravity;
    String privacyTextBefore = "";
    String privacyTextAfter = "";
    int privacyTextSize = 12;
    int privacyOffsetX;
    boolean privacyCheckboxHidden;
    int privacyCheckboxSize;
    boolean privacyWithBookTitleMark;
    boolean hintToastEnabled;
    Toast hintToast;
    List<PrivacyBean> privacyBeans = new ArrayList<>();
    String logBtnText = "本机号码一键登录";
    int logBtnTextColor = 0xFFFFFFFF;
    int logBtnTextSize = 16;
    boolean logBtnTextBold;
    int logBtnWidth = -1;
    int logBtnHeight = -1;
    String logBtnImgPath;
    int logBtnOffsetY = 200;

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setStatusBarHidden(boolean hidden) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.add(view);
            config.customViewFinishFlags.add(finishFlag);
            config.customViewCallbacks.add(callback);
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(Number size) {
            config.numberSize = size.intValue();
            return this;
        }

        public Builder setNumberTextBold(boolean bold) {
            config.numberTextBold = bold;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            config.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setSloganTextSize(int size) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            return this;
        }

        public Builder setPrivacyTopOffsetY(int offsetY) {
            config.privacyTopOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setCheckedImgPath(String drawableName) {
            config.checkedImgPath = drawableName;
            return this;
        }

        public Builder setUncheckedImgPath(String drawableName) {
            config.uncheckedImgPath = drawableName;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int privacyColor) {
            config.privacyBaseColor = baseColor;
            config.privacyColor = privacyColor;
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            config.privacyTextCenterGravity = center;
            return this;
        }

        public Builder setPrivacyText(String before, String after) {
            config.privacyTextBefore = before;
            config.privacyTextAfter = after;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            config.privacyOffsetX = offsetX;
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            config.privacyCheckboxHidden = hidden;
            return this;
        }

        public Builder setPrivacyCheckboxSize(int size) {
            config.privacyCheckboxSize = size;
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean withMark) {
            config.privacyWithBookTitleMark = withMark;
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            config.hintToastEnabled = enable;
            config.hintToast = toast;
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            config.privacyBeans = beans;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            config.logBtnTextSize = size;
            return this;
        }

        public Builder setLogBtnTextBold(boolean bold) {
            config.logBtnTextBold = bold;
            return this;
        }

        public Builder setLogBtnWidth(int widthDp) {
            config.logBtnWidth = widthDp;
            return this;
        }

        public Builder setLogBtnHeight(int heightDp) {
            config.logBtnHeight = heightDp;
            return this;
        }

        public Builder setLogBtnImgPath(String drawableName) {
            config.logBtnImgPath = drawableName;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            config.logBtnOffsetY = offsetY;
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
