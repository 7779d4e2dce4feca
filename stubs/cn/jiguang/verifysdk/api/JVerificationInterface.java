// Stand-in for cn.jiguang.verifysdk.api.JVerificationInterface, the entry of the JVerification
// one-click login SDK (not served by any registry; the real SDK asks the mobile carrier for the
// SIM's number). Plain stand-in that lets the app's one-click login run:
// - the device's number comes from the system property "jverify.phone"; unset or empty means
//   one-click login is unavailable (checkVerifyEnable false, preLogin 7001, loginAuth 6001);
// - loginAuth shows a small authorization page (masked number, agreement check box, login
//   button, the app's custom views) and, on login, hands out the token "jv-" + phone
//   (e.g. "jv-13812345678"), which the back-end stand-in's OneKeyLogin endpoint resolves to that
//   phone number;
// - results arrive on the main thread with the SDK's codes: init 8000, preLogin 7000,
//   loginAuth 6000 (token) / 6001 (failed) / 6002 (page closed without login).
package cn.jiguang.verifysdk.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Static state ties the calls together: init sets the flag that preLogin and loginAuth require,
 * setCustomUIWithConfig stores the look that showAuthPage reads, and authPage holds the open page
 * so dismissLoginAuthActivity can close it. Results are posted to the main looper. The page's
 * dismiss listener reports 6002 only if the login button has not already marked the attempt done,
 * so closing the page after a login gives no second result.
 */
public class JVerificationInterface {
    /** Token prefix agreed with the back-end stand-in: token = TOKEN_PREFIX + phone number. */
    public static final String TOKEN_PREFIX = "jv-";

    private static boolean debugMode;
    private static JVerifyCollectControl collectControl;
    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig;
    private static Dialog authPage;

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String devicePhone() {
        String phone = System.getProperty("jverify.phone");
        return phone == null ? "" : phone.trim();
    }

    /**
     * Only stored and never read here, whereas the real SDK turns its debug logging on or off with
     * it.
     */
    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /**
     * Only stored and never read here; the real SDK limits the device data it gathers by these
     * switches.
     */
    public static void setCollectControl(Context context, JVerifyCollectControl control) {
        collectControl = control;
    }

    /**
     * The context is ignored and init always succeeds with 8000, unlike the real SDK, which can
     * report an init failure.
     */
    public static void init(Context context, final RequestCallback<String> callback) {
        initSuccess = true;
        if (callback != null) {
            onMain(() -> callback.onResult(8000, "init success"));
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return !devicePhone().isEmpty();
    }

    /**
     * The timeout is ignored: the result is posted at once instead of waiting on the carrier for
     * up to that long.
     */
    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        final boolean ok = initSuccess && !devicePhone().isEmpty();
        onMain(() -> {
            if (ok) {
                listener.onResult(7000, "preLogin success", null);
            } else {
                listener.onResult(7001, "preLogin failed", null);
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(final Context context, final boolean autoFinish, final VerifyListener listener) {
        final String phone = devicePhone();
        if (!initSuccess || phone.isEmpty()) {
            onMain(() -> listener.onResult(6001, "fetch loginToken failed", null, null));
            return;
        }
        onMain(() -> showAuthPage(context, autoFinish, listener, phone));
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (authPage != null) {
            Dialog page = authPage;
            authPage = null;
            page.dismiss();
        }
        if (callback != null) {
            callback.onResult(0, "dismiss success");
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static Drawable drawableByName(Context context, String name) {
        if (name == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }

    private static void showAuthPage(final Context context, final boolean autoFinish,
                                     final VerifyListener listener, final String phone) {
        final JVerifyUIConfig config = uiConfig != null ? uiConfig : new JVerifyUIConfig.Builder().build();
        // The real SDK shows its authorization page as an activity; here it is a full-screen
        // dialog, so any way of closing it ends the attempt through the dismiss listener below.
        final Dialog page = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        final boolean[] done = {false};
        RelativeLayout root = new RelativeLayout(context);
        root.setBackgroundColor(0xFFFFFFFF);

        for (int i = 0; i < config.customViews.size(); i++) {
            final View view = config.customViews.get(i);
            final boolean finishFlag = config.customViewFinishFlags.get(i);
            final JVerifyUIClickCallback clickCallback = config.customViewCallbacks.get(i);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (finishFlag || clickCallback != null) {
                view.setOnClickListener(v -> {
                    if (clickCallback != null) {
                        clickCallback.onClicked(context, v);
                    }
                    if (finishFlag) {
                        page.dismiss();
                    }
                });
            }
            root.addView(view);
        }

        TextView number = new TextView(context);
        number.setId(android.R.id.text1);
        number.setText(phone.length() >= 11
                ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        number.setTextColor(config.numberColor);
        number.setTextSize(config.numberSize);
        if (config.numberTextBold) {
            number.setTypeface(Typeface.DEFAULT_BOLD);
        }
        RelativeLayout.LayoutParams numberParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        numberParams.topMargin = dp(context, config.numFieldOffsetY);
        root.addView(number, numberParams);

        LinearLayout privacy = new LinearLayout(context);
        privacy.setOrientation(LinearLayout.HORIZONTAL);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        final CheckBox checkBox = new CheckBox(context);
        checkBox.setId(android.R.id.checkbox);
        checkBox.setChecked(config.privacyState);
        Drawable checked = drawableByName(context, config.checkedImgPath);
        Drawable unchecked = drawableByName(context, config.uncheckedImgPath);
        if (checked != null && unchecked != null) {
            StateListDrawable button = new StateListDrawable();
            button.addState(new int[]{android.R.attr.state_checked}, checked);
            button.addState(new int[]{}, unchecked);
            if (config.privacyCheckboxSize > 0) {
                int size = dp(context, config.privacyCheckboxSize);
                button.setBounds(0, 0, size, size);
            }
            checkBox.setButtonDrawable(button);
        }
        checkBox.setVisibility(config.privacyCheckboxHidden ? View.GONE : View.VISIBLE);
        privacy.addView(checkBox);
        TextView privacyText = new TextView(context);
        privacyText.setId(android.R.id.text2);
        SpannableStringBuilder text = new SpannableStringBuilder(
                config.privacyTextBefore == null ? "" : config.privacyTextBefore);
        for (int i = 0; i < config.privacyBeans.size(); i++) {
            PrivacyBean bean = config.privacyBeans.get(i);
            if (i > 0) {
                text.append(bean.separator == null || bean.separator.isEmpty() ? "、" : bean.separator);
            }
            String name = config.privacyWithBookTitleMark ? "《" + bean.name + "》" : bean.name;
            int start = text.length();
            text.append(name);
            text.setSpan(new ForegroundColorSpan(config.privacyColor), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (config.privacyTextAfter != null) {
            text.append(config.privacyTextAfter);
        }
        privacyText.setText(text);
        privacyText.setTextColor(config.privacyBaseColor);
        privacyText.setTextSize(config.privacyTextSize);
        privacy.addView(privacyText);
        RelativeLayout.LayoutParams privacyParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (config.privacyTextCenterGravity) {
            privacyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            privacyParams.leftMargin = dp(context, config.privacyOffsetX);
        }
        privacyParams.topMargin = dp(context,
                config.privacyTopOffsetY >= 0 ? config.privacyTopOffsetY : config.logBtnOffsetY + 60);
        root.addView(privacy, privacyParams);

        TextView login = new TextView(context);
        login.setId(android.R.id.button1);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        login.setTextSize(config.logBtnTextSize);
        login.setGravity(Gravity.CENTER);
        if (config.logBtnTextBold) {
            login.setTypeface(Typeface.DEFAULT_BOLD);
        }
        Drawable background = drawableByName(context, config.logBtnImgPath);
        if (background != null) {
            login.setBackground(background);
        }
        RelativeLayout.LayoutParams loginParams = new RelativeLayout.LayoutParams(
                config.logBtnWidth > 0 ? dp(context, config.logBtnWidth) : ViewGroup.LayoutParams.WRAP_CONTENT,
                config.logBtnHeight > 0 ? dp(context, config.logBtnHeight) : ViewGroup.LayoutParams.WRAP_CONTENT);
        loginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginParams.topMargin = dp(context, config.logBtnOffsetY);
        root.addView(login, loginParams);
        login.setOnClickListener(v -> {
            if (checkBox.getVisibility() == View.VISIBLE && !checkBox.isChecked()) {
                if (config.hintToastEnabled && config.hintToast != null) {
                    config.hintToast.show();
                }
                return;
            }
            done[0] = true;
            if (autoFinish) {
                dismissLoginAuthActivity(true, null);
            }
            // The operator is always "CM" here, while the real SDK reports the carrier of the SIM
            // it actually used.
            listener.onResult(6000, TOKEN_PREFIX + phone, "CM", null);
        });

        page.setContentView(root);
        page.setOnDismissListener(d -> {
            if (authPage == page) {
                authPage = null;
            }
            if (!done[0]) {
                done[0] = true;
                listener.onResult(6002, "login cancelled", null, null);
            }
        });
        authPage = page;
        page.show();
    }
}
