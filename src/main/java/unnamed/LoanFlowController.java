/*
 * Drives a loan application from a web page into native screens: JavaScript calls the bridge
 * methods, which post message codes to FlowHandler so the work runs on the thread that built the
 * controller. Code 7 starts a chain of server calls, queryUserInfo, whatProcess and
 * WhatProcessCallback, then either getTemplateId and pullListOfProducts, or bankSwitch,
 * loanQueryNode, livingBodySwitch, loanApplyResult and loanOrder, each step launched from the
 * previous response callback. Every request reads its user id, channel or bearer token from kv,
 * and most branches end by starting another activity and finishing aty. loanApplyResult fills
 * protocolList, which ProtocolDialog shows as expandable web pages whose confirm button calls
 * loanOrder, while RejectDialog offers a single product id when no preferred platform matches.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.weldatix.sz.app.MainActivity;
import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.activities.LoginAty;
import com.weldatix.sz.app.activities.incomings.BorrowingOptionsAty;
import com.weldatix.sz.app.activities.incomings.OfflineDetailsAty;
import com.weldatix.sz.app.activities.incomings.OnlineDetailsAty;
import com.weldatix.sz.app.activities.incomings.OtherDetailsAty;
import com.weldatix.sz.app.activities.incomings.ProductDetailsAty;
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty;
import com.weldatix.sz.app.activities.incomings.gold.UnderReviewAty;
import com.weldatix.sz.app.activities.lenders.AssessmentAty;
import com.weldatix.sz.app.activities.lenders.BankcardInfoAty;
import com.weldatix.sz.app.activities.lenders.LivingBodyAty;
import com.weldatix.sz.app.activities.lenders.LoanFailureAty;
import com.weldatix.sz.app.activities.lenders.LoanQueryAty;
import com.weldatix.sz.app.activities.lenders.ObtainQuotaAty;
import com.weldatix.sz.app.activities.lenders.PreviewAgreementAty;
import com.weldatix.sz.app.activities.lenders.ProtocolChromeClient;
import com.weldatix.sz.app.activities.lenders.ProtocolWebClient;
import com.weldatix.sz.app.activities.lenders.ProtocolWebSettings;
import com.weldatix.sz.app.beans.BaseBean;
import com.weldatix.sz.app.beans.ProtocolsBean;
import com.weldatix.sz.app.beans.PullListOfProductsBean;
import com.weldatix.sz.app.beans.PushMoreRenderBean;
import com.weldatix.sz.app.beans.QueryUserInfoBean;
import com.weldatix.sz.app.beans.RetainedCapitalBean;
import com.weldatix.sz.app.beans.UserInfoBean;
import com.weldatix.sz.app.vos.PullListOfProductsVo;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoanFlowController {
    /**
     * Time of the last tap seen by isFastClick, in epoch milliseconds, whether that tap was
     * accepted or rejected; it starts at 0, so the first tap after construction is never treated
     * as repeated. Every agreement row in ProtocolDialog shares it.
     */
    private long lastClickTime;
    /**
     * MMKV store: every request reads USER_ID, USER_CHANNEL or TOKEN from it with a default for an
     * absent key, and the flow writes the EventFrom, FormFourResult and LendingDistribution
     * entries; it is package-visible so WhatProcessCallback can write through the controller.
     */
    @NotNull
    final MMKV kv;
    /**
     * Host activity: the context for every Intent, TipDialog and AgentWeb created here, and the
     * screen that most navigation branches finish after starting the next one.
     */
    @NotNull
    private final AppCompatActivity aty;
    /**
     * Agreement rows built by loanApplyResult and read by ProtocolDialog's adapter; the list is
     * cleared and refilled on each order-node reply of "0", and the adapter toggles the rows' open
     * flags in place.
     */
    @NotNull
    private final ArrayList<ProtocolsBean> protocolList;
    /**
     * Receives the bridge's message codes; it is created in the constructor, so its work runs on
     * the Looper of the thread that constructed the controller.
     */
    @NotNull
    private final FlowHandler handler;

    /**
     * Must run on a thread with a Looper, normally the main thread, because FlowHandler uses the
     * no-argument Handler constructor, which binds to the current thread's Looper and throws when
     * there is none.
     */
    public LoanFlowController(@NotNull AppCompatActivity aty, @NotNull MMKV kv) {
        Intrinsics.checkNotNullParameter(aty, "aty");
        Intrinsics.checkNotNullParameter(kv, "kv");
        this.aty = aty;
        this.kv = kv;
        this.protocolList = new ArrayList();
        this.handler = new FlowHandler();
    }

    /**
     * Fetches the leaveCertification module config and uses its bankApp component to choose the
     * next step: an open switch goes to loanQueryNode, a closed one straight to livingBodySwitch.
     * The decoded RetainedCapitalBean and the user are handed on, because later steps read other
     * components from the same config.
     */
    final void bankSwitch(UserInfoBean bean) throws Exception {
        // When warnIfProxy reports true, nothing is sent and no callback runs, so the flow stops
        // on the current page; every network step in this class starts with this check.
        if (AppHelper.INSTANCE.warnIfProxy(this.aty)) {
            return;
        }
        final UserInfoBean userInfoBean = bean;
        // A selectModuleConfig request is a JSON object with fixed client and source values, the
        // stored user id and channel, and a module key; bankSwitch, getTemplateId and whatProcess
        // differ only in that key.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("client", "android");
        jsonObj.put("source", "1");
        jsonObj.put("userId", kv.decodeString("USER_ID", ""));
        jsonObj.put("channelId", kv.decodeString("USER_CHANNEL", ""));
        jsonObj.put("moduleKey", "leaveCertification");
        String json = jsonObj.toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        // Android's JSONObject.toString writes a forward slash as \/, so removing every backslash
        // restores plain slashes before encryption, and it would also strip any other escape
        // backslash in the values. The ciphertext goes out as the data query parameter, with no
        // Authorization header.
        String encrypt = CipherUtils.encrypt(StringsKt.replace(json, "\\", "", false), CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY));
        HttpClient.get()
                .url("https://api.loanservice.example/api/user/engine/selectModuleConfig")
                .addParams("data", encrypt)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(@Nullable HttpCall httpCall, @Nullable Exception exception, int i) {
                        Logger.tag("bankSwitchError").e(String.valueOf(exception));
                    }

                    @Override
                    public void onResponse(@Nullable String str, int i) {
                        try {
                            // The envelope is parsed first; only status 1 carries encrypted data,
                            // and any other or missing status falls to the tip dialog below.
                            BaseBean baseBean = GsonHolder.gson().fromJson(str, BaseBean.class);
                            Integer status = baseBean.getStatus();
                            if (status != null && status.intValue() == 1) {
                                // The data field is decrypted with the separate decrypt key and
                                // then parsed as the module's component list.
                                String decrypt = CipherUtils.decrypt(baseBean.getData(), CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY));
                                Logger.log(3, decrypt);
                                RetainedCapitalBean retainedCapitalBean = GsonHolder.gson().fromJson(decrypt, RetainedCapitalBean.class);
                                // A missing or empty component list ends the flow silently, with
                                // no dialog and no navigation.
                                if (retainedCapitalBean.getComponents() == null) {
                                    return;
                                }
                                ArrayList<RetainedCapitalBean.RenderPageModel> components = retainedCapitalBean.getComponents();
                                Intrinsics.checkNotNull(components);
                                if (components.size() <= 0) {
                                    return;
                                }
                                ArrayList<RetainedCapitalBean.RenderPageModel> components2 = retainedCapitalBean.getComponents();
                                Intrinsics.checkNotNull(components2);
                                int size = components2.size();
                                // All components are checked, not just the first match: a bankApp
                                // entry with a non-empty attribute list and a non-null first
                                // attribute chooses by that attribute's isOpen, where 1 leads to
                                // loanQueryNode and any other value to livingBodySwitch. Without
                                // such an entry nothing happens.
                                for (int i2 = 0; i2 < size; i2++) {
                                    ArrayList<RetainedCapitalBean.RenderPageModel> components3 = retainedCapitalBean.getComponents();
                                    Intrinsics.checkNotNull(components3);
                                    if (Intrinsics.areEqual(components3.get(i2).getComponentKey(), "bankApp")) {
                                        ArrayList<RetainedCapitalBean.RenderPageModel> components4 = retainedCapitalBean.getComponents();
                                        Intrinsics.checkNotNull(components4);
                                        if (components4.get(i2).getComponentAttributes() != null) {
                                            ArrayList<RetainedCapitalBean.RenderPageModel> components5 = retainedCapitalBean.getComponents();
                                            Intrinsics.checkNotNull(components5);
                                            ArrayList<RetainedCapitalBean.Attributes> componentAttributes = components5.get(i2).getComponentAttributes();
                                            Intrinsics.checkNotNull(componentAttributes);
                                            if (componentAttributes.size() > 0) {
                                                ArrayList<RetainedCapitalBean.RenderPageModel> components6 = retainedCapitalBean.getComponents();
                                                Intrinsics.checkNotNull(components6);
                                                ArrayList<RetainedCapitalBean.Attributes> componentAttributes2 = components6.get(i2).getComponentAttributes();
                                                Intrinsics.checkNotNull(componentAttributes2);
                                                if (componentAttributes2.get(0) != null) {
                                                    ArrayList<RetainedCapitalBean.RenderPageModel> components7 = retainedCapitalBean.getComponents();
                                                    Intrinsics.checkNotNull(components7);
                                                    ArrayList<RetainedCapitalBean.Attributes> componentAttributes3 = components7.get(i2).getComponentAttributes();
                                                    Intrinsics.checkNotNull(componentAttributes3);
                                                    if (componentAttributes3.get(0).isOpen() == 1) {
                                                        LoanFlowController loanFlowController = LoanFlowController.this;
                                                        Intrinsics.checkNotNull(retainedCapitalBean);
                                                        loanFlowController.loanQueryNode(retainedCapitalBean, userInfoBean);
                                                    } else {
                                                        LoanFlowController loanFlowController2 = LoanFlowController.this;
                                                        Intrinsics.checkNotNull(retainedCapitalBean);
                                                        loanFlowController2.livingBodySwitch(retainedCapitalBean, userInfoBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                return;
                            }
                            // For a status other than 1, the server message is shown in a
                            // TipDialog when present; a null message shows nothing.
                            TipDialog tipDialog = new TipDialog(LoanFlowController.this.aty);
                            String msg = baseBean.getMsg();
                            if (msg != null) {
                                tipDialog.show(msg, -1);
                            }
                            tipDialog.cancel();
                        } catch (Throwable throwable) {
                            // onResponse cannot declare checked exceptions, so decryption and
                            // parsing failures pass through rethrow unchanged instead of being
                            // wrapped.
                            throw rethrow(throwable);
                        }
                    }
                });
    }

    /**
     * Fetches the normalProductList module config and passes its templateId to pullListOfProducts;
     * there is no failure branch, so a status other than 1 ends the flow silently.
     */
    final void getTemplateId() throws Exception {
        if (AppHelper.INSTANCE.warnIfProxy(this.aty)) {
            return;
        }
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("client", "android");
        jsonObj.put("source", "1");
        jsonObj.put("userId", kv.decodeString("USER_ID", ""));
        jsonObj.put("channelId", kv.decodeString("USER_CHANNEL", ""));
        jsonObj.put("moduleKey", "normalProductList");
        String json = jsonObj.toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        String encrypt = CipherUtils.encrypt(StringsKt.replace(json, "\\", "", false), CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY));
        HttpClient.get()
                .url("https://api.loanservice.example/api/user/engine/selectModuleConfig")
                .addParams("data", encrypt)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(@Nullable HttpCall httpCall, @Nullable Exception exception, int i) {
                        Logger.tag("getTemplateIdError").e(String.valueOf(exception));
                    }

                    @Override
                    public void onResponse(@Nullable String str, int i) {
                        try {
                            Logger.log(3, str);
                            BaseBean baseBean = GsonHolder.gson().fromJson(str, BaseBean.class);
                            Integer status = baseBean.getStatus();
                            if (status != null && status.intValue() == 1) {
                                String decrypt = CipherUtils.decrypt(baseBean.getData(), CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY));
                                Logger.log(3, decrypt);
                                PushMoreRenderBean pushMoreRenderBean = GsonHolder.gson().fromJson(decrypt, PushMoreRenderBean.class);
                                LoanFlowController.this.pullListOfProducts(pushMoreRenderBean.getTemplateId());
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    }
                });
    }

    /**
     * Returns to the home tab. It records the form-page EventFrom value, asks a running
     * MainActivity, if there is one, to select tab 0 and show fragment 0, then brings MainActivity
     * forward and finishes aty.
     */
    private final void goHomePage() {
        this.kv.encode("EventFrom", "表单页");
        MainActivity mainActivity = MainActivity.Companion.getInstance();
        if (mainActivity != null) {
            mainActivity.updateTabStyle(0);
        }
        if (mainActivity != null) {
            mainActivity.showFragment(0);
        }
        Intent intent = new Intent(this.aty, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task: the screens above
        // it are finished and the intent goes to its onNewIntent, so no second instance is
        // created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.aty.startActivity(intent);
        this.aty.finish();
    }

    // Treats clicks less than 800 ms apart as repeated taps
    private final boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: taps at 0, 500 and 1400 ms after a quiet period give false, true and false. The
        // rejected tap at 500 still moves lastClickTime, so steady tapping faster than every 800
        // ms keeps being rejected.
        boolean result = time - this.lastClickTime < 800;
        this.lastClickTime = time;
        return result;
    }

    /**
     * Looks for the liveCertification component in the config from bankSwitch. If its first
     * attribute's isOpen is 1 and the user is not marked as faced, LivingBodyAty opens and aty
     * finishes; otherwise loanApplyResult continues the flow. As in bankSwitch, every matching
     * component is acted on, and an absent or empty list does nothing.
     */
    private final void livingBodySwitch(RetainedCapitalBean bean, UserInfoBean user) {
        if (bean.getComponents() == null) {
            return;
        }
        ArrayList<RetainedCapitalBean.RenderPageModel> components = bean.getComponents();
        Intrinsics.checkNotNull(components);
        boolean flag = components.size() > 0;
        if (!flag) {
            return;
        }
        ArrayList<RetainedCapitalBean.RenderPageModel> components2 = bean.getComponents();
        Intrinsics.checkNotNull(components2);
        int size = components2.size();
        for (int i = 0; i < size; i++) {
            ArrayList<RetainedCapitalBean.RenderPageModel> components3 = bean.getComponents();
            Intrinsics.checkNotNull(components3);
            if (Intrinsics.areEqual(components3.get(i).getComponentKey(), "liveCertification")) {
                ArrayList<RetainedCapitalBean.RenderPageModel> components4 = bean.getComponents();
                Intrinsics.checkNotNull(components4);
                if (components4.get(i).getComponentAttributes() != null) {
                    ArrayList<RetainedCapitalBean.RenderPageModel> components5 = bean.getComponents();
                    Intrinsics.checkNotNull(components5);
                    ArrayList<RetainedCapitalBean.Attributes> componentAttributes = components5.get(i).getComponentAttributes();
                    Intrinsics.checkNotNull(componentAttributes);
                    boolean flag2 = componentAttributes.size() > 0;
                    // An empty attribute list skips this component and moves on to the next.
                    if (!flag2) {
                        continue;
                    } else {
                        ArrayList<RetainedCapitalBean.RenderPageModel> components6 = bean.getComponents();
                        Intrinsics.checkNotNull(components6);
                        ArrayList<RetainedCapitalBean.Attributes> componentAttributes2 = components6.get(i).getComponentAttributes();
                        Intrinsics.checkNotNull(componentAttributes2);
                        if (componentAttributes2.get(0) != null) {
                            ArrayList<RetainedCapitalBean.RenderPageModel> components7 = bean.getComponents();
                            Intrinsics.checkNotNull(components7);
                            ArrayList<RetainedCapitalBean.Attributes> componentAttributes3 = components7.get(i).getComponentAttributes();
                            Intrinsics.checkNotNull(componentAttributes3);
                            if (componentAttributes3.get(0).isOpen() == 1) {
                                Integer isFaced = user.isFaced();
                                // A null isFaced counts as not faced; only the value 1 lets the
                                // flow skip LivingBodyAty.
                                if (isFaced == null || isFaced.intValue() != 1) {
                                    Intent intent = new Intent(this.aty, LivingBodyAty.class);
                                    this.aty.startActivity(intent);
                                    this.aty.finish();
                                } else {
                                    loanApplyResult(bean, user);
                                }
                            } else {
                                loanApplyResult(bean, user);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks queryOrderNode, with the stored bearer token, for the order's state as a string code.
     * Code "0" builds the agreement list from agreementFK components and goes to
     * PreviewAgreementAty, or to loanOrder when none were found; "1", "2" and "3" open
     * LoanFailureAty, ObtainQuotaAty and LoanQueryAty. A null code, any other code or a status
     * other than 1 does nothing.
     */
    private final void loanApplyResult(final RetainedCapitalBean retainedCapitalBean, final UserInfoBean user) {
        if (AppHelper.INSTANCE.warnIfProxy(this.aty)) {
            return;
        }
        HttpClient.get()
                .url("https://api.loanservice.example/api/user/queryOrderNode")
                .addHeader("Authorization", "Bearer " + this.kv.decodeString("TOKEN", ""))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(@Nullable HttpCall httpCall, @Nullable Exception exception, int id) {
                        Logger.tag("loanApplyResultError").e(String.valueOf(exception));
                    }

                    @Override
                    public void onResponse(@Nullable String str, int id) {
                        Logger.log(3, str);
                        BaseBean baseBean = GsonHolder.gson().fromJson(str, BaseBean.class);
                        Integer status = baseBean.getStatus();
                        if (status != null && status.intValue() == 1) {
                            String data = baseBean.getData();
                            if (data == null) {
                                return;
                            }
                            ProtocolsBean protocolsBean;
                            switch (data) {
                                case "0":
                                    // Clearing first keeps repeated order-node replies from piling
                                    // up duplicate rows.
                                    LoanFlowController.this.protocolList.clear();
                                    if (retainedCapitalBean.getComponents() != null) {
                                        ArrayList<RetainedCapitalBean.RenderPageModel> components = retainedCapitalBean.getComponents();
                                        Intrinsics.checkNotNull(components);
                                        boolean flag = components.size() > 0;
                                        if (flag) {
                                            ArrayList<RetainedCapitalBean.RenderPageModel> components2 = retainedCapitalBean.getComponents();
                                            Intrinsics.checkNotNull(components2);
                                            int size = components2.size();
                                            for (int i = 0; i < size; i++) {
                                                ArrayList<RetainedCapitalBean.RenderPageModel> components3 = retainedCapitalBean.getComponents();
                                                Intrinsics.checkNotNull(components3);
                                                if (Intrinsics.areEqual(components3.get(i).getComponentKey(), "agreementFK")) {
                                                    ArrayList<RetainedCapitalBean.RenderPageModel> components4 = retainedCapitalBean.getComponents();
                                                    Intrinsics.checkNotNull(components4);
                                                    if (components4.get(i).getComponentAttributes() != null) {
                                                        ArrayList<RetainedCapitalBean.RenderPageModel> components5 = retainedCapitalBean.getComponents();
                                                        Intrinsics.checkNotNull(components5);
                                                        ArrayList<RetainedCapitalBean.Attributes> componentAttributes = components5.get(i).getComponentAttributes();
                                                        Intrinsics.checkNotNull(componentAttributes);
                                                        if (componentAttributes.size() > 0) {
                                                            // Each matching component is copied into a fresh
                                                            // temporary list; String.valueOf turns a null title
                                                            // or link into the text "null", and agreeType is
                                                            // copied as it is.
                                                            ArrayList arrayList = new ArrayList();
                                                            ArrayList<RetainedCapitalBean.RenderPageModel> components6 = retainedCapitalBean.getComponents();
                                                            Intrinsics.checkNotNull(components6);
                                                            ArrayList<RetainedCapitalBean.Attributes> componentAttributes2 = components6.get(i).getComponentAttributes();
                                                            Intrinsics.checkNotNull(componentAttributes2);
                                                            int size2 = componentAttributes2.size();
                                                            for (int i2 = 0; i2 < size2; i2++) {
                                                                ProtocolsBean protocolsBean2 = new ProtocolsBean();
                                                                ArrayList<RetainedCapitalBean.RenderPageModel> components7 = retainedCapitalBean.getComponents();
                                                                Intrinsics.checkNotNull(components7);
                                                                ArrayList<RetainedCapitalBean.Attributes> componentAttributes3 = components7.get(i).getComponentAttributes();
                                                                Intrinsics.checkNotNull(componentAttributes3);
                                                                protocolsBean2.setTitle(String.valueOf(componentAttributes3.get(i2).getTitle()));
                                                                ArrayList<RetainedCapitalBean.RenderPageModel> components8 = retainedCapitalBean.getComponents();
                                                                Intrinsics.checkNotNull(components8);
                                                                ArrayList<RetainedCapitalBean.Attributes> componentAttributes4 = components8.get(i).getComponentAttributes();
                                                                Intrinsics.checkNotNull(componentAttributes4);
                                                                protocolsBean2.setLink(String.valueOf(componentAttributes4.get(i2).getLink()));
                                                                ArrayList<RetainedCapitalBean.RenderPageModel> components9 = retainedCapitalBean.getComponents();
                                                                Intrinsics.checkNotNull(components9);
                                                                ArrayList<RetainedCapitalBean.Attributes> componentAttributes5 = components9.get(i).getComponentAttributes();
                                                                Intrinsics.checkNotNull(componentAttributes5);
                                                                protocolsBean2.setAgreeType(componentAttributes5.get(i2).getAgreeType());
                                                                arrayList.add(protocolsBean2);
                                                            }
                                                            if (arrayList.size() > 0) {
                                                                int size3 = arrayList.size();
                                                                for (int i3 = 0; i3 < size3; i3++) {
                                                                    protocolsBean = new ProtocolsBean();
                                                                    // Only the first row from each agreementFK component
                                                                    // starts expanded, so with a single such component
                                                                    // exactly one agreement is open at first.
                                                                    protocolsBean.setOpen(i3 == 0);
                                                                    protocolsBean.setTitle(((ProtocolsBean) arrayList.get(i3)).getTitle());
                                                                    protocolsBean.setAgreeType(((ProtocolsBean) arrayList.get(i3)).getAgreeType());
                                                                    String link = ((ProtocolsBean) arrayList.get(i3)).getLink();
                                                                    Intrinsics.checkNotNull(link);
                                                                    // Append the user's details to the agreement link as query parameters
                                                                    if (StringsKt.contains(link, "?", false)) {
                                                                        // The link already has a query string, so the user
                                                                        // fields are joined with "&": /agree?v=2 becomes
                                                                        // /agree?v=2&name=…&idNumber=…&mobilePhone=…&userId=…&date=…,
                                                                        // with each value percent-encoded and the date being
                                                                        // today's in yyyy-MM-dd form.
                                                                        protocolsBean.setLink(((ProtocolsBean) arrayList.get(i3)).getLink() + "&name=" + encodeQueryValue(user.getCnName()) + "&idNumber=" + encodeQueryValue(user.getIdNumberFull()) + "&mobilePhone=" + encodeQueryValue(user.getMobilePhone()) + "&userId=" + encodeQueryValue(user.getId()) + "&date=" + encodeQueryValue(AppHelper.INSTANCE.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")));
                                                                    } else {
                                                                        // With no "?" yet, the first field opens the query
                                                                        // string: /agree becomes
                                                                        // /agree?name=…&idNumber=…&mobilePhone=…&userId=…&date=….
                                                                        protocolsBean.setLink(((ProtocolsBean) arrayList.get(i3)).getLink() + "?name=" + encodeQueryValue(user.getCnName()) + "&idNumber=" + encodeQueryValue(user.getIdNumberFull()) + "&mobilePhone=" + encodeQueryValue(user.getMobilePhone()) + "&userId=" + encodeQueryValue(user.getId()) + "&date=" + encodeQueryValue(AppHelper.INSTANCE.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")));
                                                                    }
                                                                    LoanFlowController.this.protocolList.add(protocolsBean);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // If there are any rows, PreviewAgreementAty opens for review
                                    // and aty finishes; with no rows the order is placed directly.
                                    if (LoanFlowController.this.protocolList != null && LoanFlowController.this.protocolList.size() > 0) {
                                        LoanFlowController.this.aty.startActivity(new Intent(LoanFlowController.this.aty, PreviewAgreementAty.class));
                                        LoanFlowController.this.aty.finish();
                                        break;
                                    } else {
                                        LoanFlowController.this.loanOrder();
                                        break;
                                    }
                                case "1":
                                    // Codes "1" to "3" each open their own screen and finish aty,
                                    // and leave protocolList untouched.
                                    LoanFlowController.this.aty.startActivity(new Intent(LoanFlowController.this.aty, LoanFailureAty.class));
                                    LoanFlowController.this.aty.finish();
                                    break;
                                case "2":
                                    Intent intent = new Intent(LoanFlowController.this.aty, ObtainQuotaAty.class);
                                    LoanFlowController.this.aty.startActivity(intent);
                                    LoanFlowController.this.aty.finish();
                                    break;
                                case "3":
                                    Intent intent2 = new Intent(LoanFlowController.this.aty, LoanQueryAty.class);
                                    LoanFlowController.this.aty.startActivity(intent2);
                                    LoanFlowController.this.aty.finish();
                                    break;
                                // Any other code is ignored, and the user stays on the current
                                // page.
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Places the order. newLoanOrder receives a plain, unencrypted JSON data parameter with
     * clientType 2, plus the bearer token. Status 1 opens AssessmentAty and finishes aty; any
     * other status shows the server message. It is reached from loanApplyResult when no agreements
     * apply, or from ProtocolDialog's confirm button.
     */
    private final void loanOrder() {
        try {
            if (AppHelper.INSTANCE.warnIfProxy(this.aty)) {
                return;
            }
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("clientType", 2);
            HttpClient.get()
                    .url("https://api.loanservice.example/api/user/newLoanOrder")
                    .addHeader("Authorization", "Bearer " + this.kv.decodeString("TOKEN", ""))
                    .addParams("data", jsonObj.toString())
                    .build()
                    .execute(new HttpCallback() {
                        @Override
                        public void onError(@Nullable HttpCall httpCall, @Nullable Exception exception, int i) {
                            Logger.tag("loanOrderError").e(String.valueOf(exception));
                        }

                        @Override
                        public void onResponse(@Nullable String str, int i) {
                            Logger.log(3, str);
                            BaseBean baseBean = GsonHolder.gson().fromJson(str, BaseBean.class);
                            Integer status = baseBean.getStatus();
                            if (status != null && status.intValue() == 1) {
                                Intent intent = new Intent(LoanFlowController.this.aty, AssessmentAty.class);
                                LoanFlowController.this.aty.startActivity(intent);
                                LoanFlowController.this.aty.finish();
                                return;
                            }
                            TipDialog tipDialog = new TipDialog(LoanFlowController.this.aty);
                            String msg = baseBean.getMsg();
                            if (msg != null) {
                                tipDialog.show(msg, -1);
                            }
                            tipDialog.cancel();
                        }
                    });
        } catch (Throwable throwable) {
            // JSONObject.put declares JSONException, and rethrow passes it on unchecked.
            throw rethrow(throwable);
        }
    }

    /**
     * Asks queryNode, with type 1 and the bearer token, for a node value. Data "0" opens
     * BankcardInfoAty with where set to 0 and finishes aty; any other data continues to
     * livingBodySwitch with the same config and user. A status other than 1 shows the server
     * message.
     */
    private final void loanQueryNode(RetainedCapitalBean bean, final UserInfoBean user) throws JSONException {
        if (AppHelper.INSTANCE.warnIfProxy(this.aty)) {
            return;
        }
        final RetainedCapitalBean retainedCapitalBean = bean;
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("type", 1);
        HttpClient.get()
                .url("https://api.loanservice.example/api/user/queryNode")
                .addHeader("Authorization", "Bearer " + this.kv.decodeString("TOKEN", ""))
                .addParams("data", jsonObj.toString())
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(@Nullable HttpCall httpCall, @Nullable Exception exception, int i) {
                        Logger.tag("loanQueryNodeError").e(String.valueOf(exception));
                    }

                    @Override
                    public void onResponse(@Nullable String str, int i) {
                        BaseBean baseBean = GsonHolder.gson().fromJson(str, BaseBean.class);
                        Integer status = baseBean.getStatus();
                        if (status != null && status.intValue() == 1) {
                            if (Intrinsics.areEqual(baseBean.getData(), "0")) {
                                Intent intent = new Intent(LoanFlowController.this.aty, BankcardInfoAty.class);
                                intent.putExtra("where", 0);
                                LoanFlowController.this.aty.startActivity(intent);
                                LoanFlowController.this.aty.finish();
                                return;
                            }
                            LoanFlowController.this.livingBodySwitch(retainedCapitalBean, user);
                            return;
                        }
                        TipDialog tipDialog = new TipDialog(LoanFlowController.this.aty);
                        String msg = baseBean.getMsg();
                        if (msg != null) {
                            tipDialog.show(msg, -1);
                        }
                        tipDialog.cancel();
                    }
                });
    }

    /**
     * Requests the platform list for the template and routes on the reply. A corporation product
     * opens DetailsAty, and a platform of type 4, 9 or 7 opens BorrowingOptionsAty with the whole
     * list. Failing those, a type 1, 2 or 5 platform is offered through RejectDialog; otherwise
     * the user goes home with FormFourResult set.
     */
    private final void pullListOfProducts(Integer templateId) {
        if (AppHelper.INSTANCE.warnIfProxy(this.aty)) {
            return;
        }
        PullListOfProductsVo vo = new PullListOfProductsVo();
        // These filter values are fixed for every platform-list request; only templateId comes
        // from the caller.
        vo.setAppType(2);
        vo.setFlagType(0);
        vo.setDisplayType("1,2,5,8,50");
        vo.setClient("android");
        vo.setTemplateId(templateId);
        vo.setNode(4);
        // Unlike the module-config calls, this request is an unencrypted JSON POST body and
        // carries the bearer token.
        HttpClient.postString()
                .url("https://api.loanservice.example/api/user/multiPush/platformList")
                .addHeader("Authorization", "Bearer " + this.kv.decodeString("TOKEN", ""))
                .content(new Gson().toJson(vo))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(@Nullable HttpCall httpCall, @Nullable Exception exception, int i) {
                        Logger.tag("pullListOfProductsError").e(String.valueOf(exception));
                    }

                    @Override
                    public void onResponse(@Nullable String str, int i) {
                        ArrayList<PullListOfProductsBean.DetailsModel> matchList;
                        Logger.log(3, str);
                        PullListOfProductsBean bean = GsonHolder.gson().fromJson(str, PullListOfProductsBean.class);
                        // Status 1 carries the platform reply and 4 sends the user home with
                        // FormFourResult set; statuses with no case of their own show the server
                        // message.
                        switch (bean.getStatus()) {
                            case 1:
                                PullListOfProductsBean.TypesModel typesModel = bean.getData();
                                PullListOfProductsBean.DetailsModel corporation = typesModel != null ? typesModel.getCorporation() : null;
                                // Without a corporation entry the match list decides the route;
                                // with one, everything in this block is skipped in favour of the
                                // DetailsAty launch further down.
                                if (corporation == null) {
                                    PullListOfProductsBean.TypesModel typesModel2 = bean.getData();
                                    // Only a missing data object or a null matchList counts as no
                                    // list here. An empty list passes this test, finds nothing in
                                    // either loop, and with an empty id also ends at goHomePage.
                                    if (((typesModel2 == null || (matchList = typesModel2.getMatchList()) == null) ? null : Boolean.valueOf(matchList != null && matchList.size() > 0)) == null) {
                                        LoanFlowController.this.kv.encode("FormFourResult", true);
                                        LoanFlowController.this.goHomePage();
                                        return;
                                    }
                                    PullListOfProductsBean.TypesModel typesModel3 = bean.getData();
                                    ArrayList<PullListOfProductsBean.DetailsModel> matchList2 = typesModel3 != null ? typesModel3.getMatchList() : null;
                                    Intrinsics.checkNotNull(matchList2);
                                    int size = matchList2.size();
                                    int i2 = 0;
                                    // Scans matchList in order for the first platform of type 4, 9
                                    // or 7; finding one breaks out to the BorrowingOptionsAty
                                    // launch after the loop, so one such entry is enough whatever
                                    // else the list holds.
                                    while (true) {
                                        if (i2 >= size) {
                                            // No platform of type 4, 9 or 7: look for one of type 1, 2 or 5
                                            PullListOfProductsBean.TypesModel typesModel4 = bean.getData();
                                            ArrayList<PullListOfProductsBean.DetailsModel> matchList3 = typesModel4 != null ? typesModel4.getMatchList() : null;
                                            Intrinsics.checkNotNull(matchList3);
                                            int size2 = matchList3.size();
                                            // Holds the id of the first type 1, 2 or 5 platform; a
                                            // null or empty id from that entry is treated like no
                                            // match.
                                            String str2 = "";
                                            for (int i3 = 0; i3 < size2; i3++) {
                                                PullListOfProductsBean.TypesModel typesModel5 = bean.getData();
                                                ArrayList<PullListOfProductsBean.DetailsModel> matchList4 = typesModel5 != null ? typesModel5.getMatchList() : null;
                                                Intrinsics.checkNotNull(matchList4);
                                                Integer platformType = matchList4.get(i3).getPlatformType();
                                                if ((platformType != null && platformType.intValue() == 1) || ((platformType != null && platformType.intValue() == 2) || (platformType != null && platformType.intValue() == 5))) {
                                                    PullListOfProductsBean.TypesModel typesModel6 = bean.getData();
                                                    ArrayList<PullListOfProductsBean.DetailsModel> matchList5 = typesModel6 != null ? typesModel6.getMatchList() : null;
                                                    Intrinsics.checkNotNull(matchList5);
                                                    str2 = matchList5.get(i3).getId();
                                                    break;
                                                }
                                            }
                                            // A non-empty id records the rejection popup as shown
                                            // and then opens RejectDialog for that product; aty
                                            // stays open until one of the dialog's buttons is
                                            // pressed.
                                            if (str2 != null && str2.length() != 0) {

                                                EventTracker.INSTANCE.track(LoanFlowController.this.aty, LoanFlowController.this.kv, 1,
                                                        "金商贷拒绝弹框",
                                                        1, "e_o_form", "e_reject_popup",
                                                        "", "", "", "", "", ""
                                                );

                                                // The dialog is shown on aty, and this response
                                                // handler returns without finishing anything.
                                                new RejectDialog(LoanFlowController.this.aty, str2).show();
                                                return;
                                            } else {
                                                LoanFlowController.this.kv.encode("FormFourResult", true);
                                                LoanFlowController.this.goHomePage();
                                                return;
                                            }
                                        }
                                        PullListOfProductsBean.TypesModel typesModel7 = bean.getData();
                                        ArrayList<PullListOfProductsBean.DetailsModel> matchList6 = typesModel7 != null ? typesModel7.getMatchList() : null;
                                        Intrinsics.checkNotNull(matchList6);
                                        Integer platformType2 = matchList6.get(i2).getPlatformType();
                                        if ((platformType2 != null && platformType2.intValue() == 4) || (platformType2 != null && platformType2.intValue() == 9) || (platformType2 != null && platformType2.intValue() == 7)) {
                                            break;
                                        }
                                        i2++;
                                    }
                                    // The whole match list and the agreement list travel as JSON
                                    // strings in jsonArray1 and jsonArray2, together with node 4,
                                    // so the next screen can rebuild them with Gson; a missing
                                    // list is written as the text null.
                                    LoanFlowController.this.kv.encode("EventFrom", "表单页");
                                    Gson gson = new Gson();
                                    PullListOfProductsBean.TypesModel typesModel8 = bean.getData();
                                    String json = gson.toJson(typesModel8 != null ? typesModel8.getMatchList() : null);
                                    PullListOfProductsBean.TypesModel typesModel9 = bean.getData();
                                    String json2 = gson.toJson(typesModel9 != null ? typesModel9.getAgreementList() : null);
                                    Intent intent = new Intent(LoanFlowController.this.aty, BorrowingOptionsAty.class);
                                    intent.putExtra("jsonArray1", json);
                                    intent.putExtra("jsonArray2", json2);
                                    intent.putExtra("node", 4);
                                    LoanFlowController.this.aty.startActivity(intent);
                                    LoanFlowController.this.aty.finish();
                                    return;
                                }
                                // Corporation branch: DetailsAty receives node 4 and the
                                // corporation's id, which stays null if the entry carries none.
                                LoanFlowController.this.kv.encode("EventFrom", "表单页");
                                Intent intent2 = new Intent(LoanFlowController.this.aty, DetailsAty.class);
                                intent2.putExtra("node", 4);
                                String productId = null;
                                PullListOfProductsBean.TypesModel typesModel10 = bean.getData();
                                if (typesModel10 != null) {
                                    PullListOfProductsBean.DetailsModel detailsModel = typesModel10.getCorporation();
                                    if (detailsModel != null) {
                                        productId = detailsModel.getId();
                                    }
                                }
                                intent2.putExtra("productId", productId);
                                LoanFlowController.this.aty.startActivity(intent2);
                                LoanFlowController.this.aty.finish();
                                return;
                            // Status 4 ends the form the same way as an empty list: FormFourResult
                            // is set and the user returns home.
                            case 4:
                                LoanFlowController.this.kv.encode("FormFourResult", true);
                                LoanFlowController.this.goHomePage();
                                return;
                            // Statuses 11, 12 and 13 end the session: user state is cleared
                            // through AccountManager. Login starts with FLAG_ACTIVITY_CLEAR_TASK and
                            // FLAG_ACTIVITY_NEW_TASK, which remove every screen in the task, so
                            // aty is not finished separately.
                            case 11:
                            case 12:
                            case 13:
                                LoanFlowController.this.kv.encode("EventFrom", "表单页");
                                TipDialog tipDialog = new TipDialog(LoanFlowController.this.aty);
                                tipDialog.show("登录信息过期，请重新登录", -1);
                                tipDialog.cancel();
                                AccountManager.INSTANCE.clearLogin(LoanFlowController.this.kv);
                                Intent intent3 = new Intent(LoanFlowController.this.aty, LoginAty.class);
                                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                LoanFlowController.this.aty.startActivity(intent3);
                                return;
                            // Other statuses keep the user on the page and show only the server
                            // message, if there is one.
                            default:
                                TipDialog tipDialog2 = new TipDialog(LoanFlowController.this.aty);
                                String msg = bean.getMsg();
                                if (msg != null) {
                                    tipDialog2.show(msg, -1);
                                }
                                tipDialog2.cancel();
                        }
                    }
                });
    }

    /**
     * First network step, reached through the bridge's fillOutTheForm. It fetches the user's
     * profile with the bearer token and, when the status is 1 and data is present, hands it to
     * whatProcess; otherwise the server message is shown.
     */
    private final void queryUserInfo() {
        if (AppHelper.INSTANCE.warnIfProxy(this.aty)) {
            return;
        }
        HttpClient.get()
                .url("https://api.loanservice.example/api/user/selectUserInfo")
                .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(@Nullable HttpCall httpCall, @Nullable Exception exception, int i) {
                        Logger.tag("queryUserInfoError").e(String.valueOf(exception));
                    }

                    @Override
                    public void onResponse(@Nullable String str, int i) {
                        Logger.log(3, str);
                        QueryUserInfoBean bean = GsonHolder.gson().fromJson(str, QueryUserInfoBean.class);
                        Integer status = bean.getStatus();
                        // A status of 1 with null data is handled like a failure and shows the
                        // message.
                        if (status != null && status.intValue() == 1 && bean.getData() != null) {
                            UserInfoBean userInfoVo = bean.getData();
                            Intrinsics.checkNotNull(userInfoVo);
                            LoanFlowController.this.whatProcess(userInfoVo);
                        } else {
                            TipDialog tipDialog = new TipDialog(LoanFlowController.this.aty);
                            String msg = bean.getMsg();
                            if (msg != null) {
                                tipDialog.show(msg, -1);
                            }
                            tipDialog.cancel();
                        }
                    }
                });
    }

    /**
     * Fetches the normalHomePage module config; WhatProcessCallback receives the user and this
     * controller and chooses between getTemplateId and bankSwitch.
     */
    private final void whatProcess(final UserInfoBean bean) {
        try {
            if (AppHelper.INSTANCE.warnIfProxy(this.aty)) {
                return;
            }
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("client", "android");
            jsonObj.put("source", "1");
            jsonObj.put("userId", kv.decodeString("USER_ID", ""));
            jsonObj.put("channelId", kv.decodeString("USER_CHANNEL", ""));
            jsonObj.put("moduleKey", "normalHomePage");
            String json = jsonObj.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            String encrypt = CipherUtils.encrypt(StringsKt.replace(json, "\\", "", false), CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY));
            HttpClient.get()
                    .url("https://api.loanservice.example/api/user/engine/selectModuleConfig")
                    .addParams("data", encrypt)
                    .build()
                    .execute(new WhatProcessCallback(bean, this));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridge entry that starts the whole flow: code 7 makes FlowHandler call queryUserInfo.
     * WebView calls bridge methods on its own background thread, so each of them only posts a
     * message and leaves the work to the handler's thread.
     */
    @JavascriptInterface
    public final void fillOutTheForm() {
        Message message = new Message();
        message.what = 7;
        this.handler.sendMessage(message);
    }

    /**
     * Code 4: goHomePage, which also finishes aty.
     */
    @JavascriptInterface
    public final void finishFormPage() {
        Message message = new Message();
        message.what = 4;
        this.handler.sendMessage(message);
    }

    /**
     * Code 6: finishes aty without opening another screen.
     */
    @JavascriptInterface
    public final void finishThisPage() {
        Message message = new Message();
        message.what = 6;
        this.handler.sendMessage(message);
    }

    /**
     * Code 3, with the product id in msg.obj, opens OtherDetailsAty; a null id from the page
     * throws in the parameter check before anything is posted.
     */
    @JavascriptInterface
    public final void goToApiDetails(@NotNull String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Message msg = new Message();
        msg.what = 3;
        msg.obj = productId;
        this.handler.sendMessage(msg);
    }

    /**
     * Code 1: opens OfflineDetailsAty for the given product id.
     */
    @JavascriptInterface
    public final void goToOfflineDetails(@NotNull String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Message msg = new Message();
        msg.what = 1;
        msg.obj = productId;
        this.handler.sendMessage(msg);
    }

    /**
     * Code 2: opens OnlineDetailsAty for the given product id.
     */
    @JavascriptInterface
    public final void goToOnlineDetails(@NotNull String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Message msg = new Message();
        msg.what = 2;
        msg.obj = productId;
        this.handler.sendMessage(msg);
    }

    /**
     * Code 5: opens UnderReviewAty, with no extras.
     */
    @JavascriptInterface
    public final void goToProgressQuery() {
        Message message = new Message();
        message.what = 5;
        this.handler.sendMessage(message);
    }

    // Percent-encodes a value for use in a URL query string
    private static String encodeQueryValue(Object value) {
        // String.valueOf turns null into the text "null", and Uri.encode leaves letters, digits
        // and _-!.~'()* unchanged, so "a b&c" becomes "a%20b%26c".
        return Uri.encode(String.valueOf(value));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged. Callers write throw rethrow(...) only so the compiler sees the
        // branch end, because this method never returns.
        throw (T) thrown;
    }

    // Handles the message codes posted by the JavaScript bridge methods
    private final class FlowHandler extends Handler {
        /**
         * Runs on the handler's Looper thread. Codes 1, 2, 3 and 5 open a screen on top of aty
         * without finishing it, 4 goes home, 6 finishes aty and 7 starts queryUserInfo; any other
         * code is ignored. Codes 1 to 3 expect a String in msg.obj.
         */
        @Override
        public void handleMessage(@NotNull Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            switch (msg.what) {
                case 1:
                    LoanFlowController.this.aty.startActivity(new Intent(LoanFlowController.this.aty, OfflineDetailsAty.class).putExtra("productId", (String) msg.obj));
                    break;
                case 2:
                    LoanFlowController.this.aty.startActivity(new Intent(LoanFlowController.this.aty, OnlineDetailsAty.class).putExtra("productId", (String) msg.obj));
                    break;
                case 3:
                    LoanFlowController.this.aty.startActivity(new Intent(LoanFlowController.this.aty, OtherDetailsAty.class).putExtra("productId", (String) msg.obj));
                    break;
                case 4:
                    LoanFlowController.this.goHomePage();
                    break;
                case 5:
                    LoanFlowController.this.aty.startActivity(new Intent(LoanFlowController.this.aty, UnderReviewAty.class));
                    break;
                case 6:
                    LoanFlowController.this.aty.finish();
                    break;
                case 7:
                    LoanFlowController.this.queryUserInfo();
                    break;
            }
        }
    }

    /**
     * Bottom sheet that lists protocolList as expandable rows, each open row showing its link in a
     * web view; it relies on loanApplyResult having filled the list, or it shows no rows. Confirm
     * dismisses the sheet and places the order through loanOrder.
     */
    public final class ProtocolDialog extends Dialog {
        /**
         * Set in onCreate; nothing in the dialog reads it before then.
         */
        public DialogProtocolBinding binding;

        @Override
        public void onCreate(@Nullable Bundle bundle) {
            super.onCreate(bundle);
            DialogProtocolBinding inflate = DialogProtocolBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            this.binding = inflate;

            if (inflate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                inflate = null;
            }
            setContentView(inflate.getRoot());

            Window window = getWindow();
            Intrinsics.checkNotNull(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full screen width.
            attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(attributes);
            // The sheet is anchored to the bottom of the screen and uses the BottomDialog window
            // animation.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R2.Style.BottomDialog);

            DialogProtocolBinding dialogProtocolBinding = this.binding;
            if (dialogProtocolBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                dialogProtocolBinding = null;
            }
            // Rows are laid out vertically, and ProtocolAdapter reads them straight from the
            // controller's protocolList.
            dialogProtocolBinding.rvProtocol.setLayoutManager(new LinearLayoutManager(LoanFlowController.this.aty));

            DialogProtocolBinding dialogProtocolBinding2 = this.binding;
            if (dialogProtocolBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                dialogProtocolBinding2 = null;
            }
            dialogProtocolBinding2.rvProtocol.setAdapter(new ProtocolAdapter(LoanFlowController.this.aty));

            binding.btnConfirm.setOnClickListener(
                    new View.OnClickListener() {
                        private void dismissAndLoanOrder() {
                            // Dismissing first closes the sheet before loanOrder sends its
                            // request; the order result then navigates or shows a tip on aty.
                            ProtocolDialog.this.dismiss();
                            LoanFlowController.this.loanOrder();
                        }

                        @Override
                        public void onClick(View v) {
                            dismissAndLoanOrder();
                        }
                    }
            );
        }

        public ProtocolDialog(@NotNull Context context) {
            super(context, R2.Style.DialogTransparent);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        /**
         * Binds protocolList rows so that only rows marked open host an AgentWeb page, and a tap
         * opens one row and closes the others.
         */
        public final class ProtocolAdapter extends RecyclerView.Adapter<ProtocolAdapter.ProtocolViewHolder> {
            /**
             * Used to inflate rows and to clear AgentWeb's disk cache; the AgentWeb instances
             * themselves are built with aty, because AgentWeb.with needs an activity.
             */
            @NotNull
            public final Context context;
            /**
             * One client pair is shared by every row's AgentWeb.
             */
            @NotNull
            public final ProtocolWebClient webViewClient;
            @NotNull
            public final ProtocolChromeClient webChromeClient;

            @Override
            @NotNull
            public ProtocolViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemAgreementBinding inflate = ItemAgreementBinding.inflate(LayoutInflater.from(this.context), parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ProtocolViewHolder(inflate);
            }

            @Override
            public void onBindViewHolder(@NotNull ProtocolViewHolder holder, final int position) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                // getItemCount also reads protocolList, so position indexes the same list the
                // title comes from.
                holder.getTitleView().setText(protocolList.get(position).getTitle());
                Object previousWeb = holder.getContainer().getTag();
                if (previousWeb instanceof AgentWeb) {
                    ((AgentWeb) previousWeb).getWebLifeCycle().onDestroy();
                }
                holder.getContainer().setTag(null);
                holder.getContainer().removeAllViews();

                // getOpen is compared with Boolean.TRUE, so a null flag counts as closed.
                if (Intrinsics.areEqual(protocolList.get(position).getOpen(), Boolean.TRUE)) {
                    holder.getArrowView().setImageResource(R2.Mipmap.iv_arrow_black_down);
                    holder.getContainer().setVisibility(View.VISIBLE);
                    // The disk cache is cleared on every expand, so the agreement is fetched again
                    // instead of being shown from an older copy.
                    AgentWebConfig.clearDiskCache(context);
                    // A transparent indicator of height 0 hides the progress bar, load errors show
                    // AgentWeb's error layout, and links that would open another app ask the user
                    // first.
                    AgentWeb mAgentWeb = AgentWeb.with(aty)
                            .setAgentWebParent(holder.getContainer(), -1, new LinearLayout.LayoutParams(-1, -1))
                            .useDefaultIndicator(Color.parseColor("#00000000"), 0)
                            .setWebViewClient(webViewClient)
                            .setWebChromeClient(webChromeClient)
                            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                            .interceptUnkownUrl()
                            .setAgentWebWebSettings(new ProtocolWebSettings())
                            .createAgentWeb()
                            .ready()
                            .go(protocolList.get(position).getLink());
                    // These settings are applied after go has started the load; they turn on
                    // JavaScript and fit the page to the container width.
                    mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
                    mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
                    mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
                    // Stored in the tag so the next bind of this holder can destroy it.
                    holder.getContainer().setTag(mAgentWeb);
                } else {
                    holder.getArrowView().setImageResource(R2.Mipmap.iv_arrow_black_right);
                    holder.getContainer().setVisibility(View.GONE);
                }

                holder.getRoot().setOnClickListener(
                        new View.OnClickListener() {
                            // Expands the tapped agreement and collapses all others
                            private void selectItem() {
                                // Shares lastClickTime with the controller, so a tap within 800 ms
                                // of the previous one is dropped.
                                if (!isFastClick()) {
                                    for (int i = 0; i < protocolList.size(); ++i) {
                                        protocolList.get(i).setOpen(false);
                                    }
                                    protocolList.get(position).setOpen(true);
                                    // A full rebind collapses the old row, whose web view is
                                    // destroyed, and builds a new web view for the tapped row;
                                    // tapping the row that is already open reloads it.
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onClick(View v) {
                                selectItem();
                            }
                        }
                );
            }

            @Override
            public int getItemCount() {
                return protocolList.size();
            }

            /**
             * Both web clients are created once here and reused for every row.
             */
            public ProtocolAdapter(@NotNull Context context) {
                super();
                Intrinsics.checkNotNullParameter(context, "context");
                this.context = context;
                this.webViewClient = new ProtocolWebClient();
                this.webChromeClient = new ProtocolChromeClient();
            }

            /**
             * Holds the row's root, title, arrow and the container that hosts the web view, taken
             * from the all, tv, iv and container bindings.
             */
            public final class ProtocolViewHolder extends RecyclerView.ViewHolder {
                @NotNull
                public final LinearLayout root;
                @NotNull
                public final TextView titleView;
                @NotNull
                public final ImageView arrowView;
                @NotNull
                public final LinearLayout containerView;

                public ProtocolViewHolder(@NotNull ItemAgreementBinding itemBinding) {
                    super(itemBinding.getRoot());
                    Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
                    LinearLayout linearLayout = itemBinding.all;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "all");
                    this.root = linearLayout;
                    TextView textView = itemBinding.tv;
                    Intrinsics.checkNotNullExpressionValue(textView, "tv");
                    this.titleView = textView;
                    ImageView imageView = itemBinding.iv;
                    Intrinsics.checkNotNullExpressionValue(imageView, "iv");
                    this.arrowView = imageView;
                    LinearLayout linearLayout2 = itemBinding.container;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "container");
                    this.containerView = linearLayout2;
                }

                @NotNull
                public final LinearLayout getRoot() {
                    return this.root;
                }

                @NotNull
                public final ImageView getArrowView() {
                    return this.arrowView;
                }

                @NotNull
                public final LinearLayout getContainer() {
                    return this.containerView;
                }

                @NotNull
                public final TextView getTitleView() {
                    return this.titleView;
                }
            }
        }
    }

    /**
     * Centered prompt that cannot be cancelled, shown when the platform list has only a type 1, 2
     * or 5 match. Giving up sends the user home, and applying opens ProductDetailsAty for
     * productId; both buttons record a tracking event first.
     */
    public final class RejectDialog extends Dialog {
        /**
         * May be null; it is passed on unchanged as the productId extra.
         */
        @Nullable
        public final String productId;
        public PermissionDeniedDialogBinding binding;

        @Override
        public void onCreate(@Nullable Bundle bundle) {
            super.onCreate(bundle);
            PermissionDeniedDialogBinding inflate = PermissionDeniedDialogBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            this.binding = inflate;

            if (inflate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                inflate = null;
            }
            setContentView(inflate.getRoot());

            Window window = getWindow();
            Intrinsics.checkNotNull(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Takes 80% of the screen width; a display 1080 pixels wide gives 864.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            attributes.width = width;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
            // Back presses and taps outside do not close it, so one of the two buttons must be
            // chosen.
            setCancelable(false);

            PermissionDeniedDialogBinding permissionDeniedDialogBinding = this.binding;
            if (permissionDeniedDialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                permissionDeniedDialogBinding = null;
            }
            // Title, message and both button labels are fixed texts set here, not taken from the
            // server reply.
            permissionDeniedDialogBinding.titleText.setText("温馨提示");

            PermissionDeniedDialogBinding permissionDeniedDialogBinding2 = this.binding;
            if (permissionDeniedDialogBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                permissionDeniedDialogBinding2 = null;
            }
            permissionDeniedDialogBinding2.messageText.setText("金商贷暂未通过审批，为您推荐高度匹配产品，今日限时申请通过率高达90%");

            PermissionDeniedDialogBinding permissionDeniedDialogBinding3 = this.binding;
            if (permissionDeniedDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                permissionDeniedDialogBinding3 = null;
            }
            permissionDeniedDialogBinding3.giveUpButton.setText("放弃");

            PermissionDeniedDialogBinding permissionDeniedDialogBinding4 = this.binding;
            if (permissionDeniedDialogBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                permissionDeniedDialogBinding4 = null;
            }
            permissionDeniedDialogBinding4.applyButton.setText("立即申请");

            PermissionDeniedDialogBinding permissionDeniedDialogBinding5 = this.binding;
            if (permissionDeniedDialogBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                permissionDeniedDialogBinding5 = null;
            }
            permissionDeniedDialogBinding5.giveUpButton.setOnClickListener(
                    new View.OnClickListener() {

                        // Records the give-up tap with its button label, closes the dialog and
                        // goes home, which also finishes aty.
                        private void onGiveUpClick() {
                            EventTracker.INSTANCE.track(aty, kv, 1,
                                    "金商贷拒绝弹框", 2, "e_o_form", "e_reject_popup",
                                    "btn_name", "放弃", "", "", "", "");

                            dismiss();
                            goHomePage();
                        }

                        @Override
                        public void onClick(View v) {
                            onGiveUpClick();
                        }
                    }
            );

            PermissionDeniedDialogBinding permissionDeniedDialogBinding6 = this.binding;
            if (permissionDeniedDialogBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogBinding");
                permissionDeniedDialogBinding6 = null;
            }
            permissionDeniedDialogBinding6.applyButton.setOnClickListener(new View.OnClickListener() {

                // Records the apply tap, then opens ProductDetailsAty with productId,
                // showAgreements true and node 4, and finishes aty.
                private void onApplyClick() {
                    EventTracker.INSTANCE.track(aty, kv, 1,
                            "金商贷拒绝弹框", 2, "e_o_form", "e_reject_popup",
                            "btn_name", "立即申请", "", "", "", "");

                    dismiss();
                    Intent intent = new Intent(aty, ProductDetailsAty.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("showAgreements", true);
                    intent.putExtra("node", 4);
                    aty.startActivity(intent);
                    aty.finish();
                }

                @Override
                public void onClick(View v) {
                    onApplyClick();
                }
            });
        }

        public RejectDialog(@NotNull Context context, @Nullable String productId) {
            super(context, R2.Style.DialogTransparent);
            Intrinsics.checkNotNullParameter(context, "context");
            this.productId = productId;
        }
    }
}
