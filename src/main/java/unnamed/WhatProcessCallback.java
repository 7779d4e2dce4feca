/*
 * Handles the normalHomePage module config fetched by LoanFlowController.whatProcess and chooses
 * the next step for the given user. A status other than 1 ends the flow silently; otherwise the
 * decrypted HomeRenderBean decides whether the controller runs getTemplateId or bankSwitch.
 * Failures from decryption, parsing or the controller's JSON building are rethrown unchecked.
 */
package unnamed;

import com.weldatix.sz.app.beans.BaseBean;
import com.weldatix.sz.app.beans.HomeRenderBean;
import com.weldatix.sz.app.beans.UserInfoBean;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class WhatProcessCallback extends HttpCallback {
    public final LoanFlowController flowController;
    public final UserInfoBean userInfo;

    public WhatProcessCallback(UserInfoBean userInfo, LoanFlowController flowController) {
        this.userInfo = userInfo;
        this.flowController = flowController;
    }

    @Override
    public void onError(@Nullable HttpCall httpCall, @Nullable Exception exception, int i) {
        Logger.tag("whatProcessError").e(String.valueOf(exception));
    }

    @Override
    public void onResponse(@Nullable String str, int i) {
        try {
            Logger.log(3, str);
            BaseBean baseBean = GsonHolder.gson().fromJson(str, BaseBean.class);
            Integer status = baseBean.getStatus();
            if (status == null || status.intValue() != 1) {
                return;
            }
            String decrypt = CipherUtils.decrypt(baseBean.getData(), CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY));
            Logger.log(3, decrypt);

            HomeRenderBean homeRenderBean = GsonHolder.gson().fromJson(decrypt, HomeRenderBean.class);
            Integer templateProcess = homeRenderBean.getTemplateProcess();
            // Example: templateProcess 3 with baseSub and loanSub both "1" and isDistribute 1 sets
            // LendingDistribution and calls getTemplateId; templateProcess 3 with loanSub "0", or
            // with isDistribute null, calls bankSwitch; a null templateProcess or a value of 2
            // goes straight to getTemplateId.
            boolean flag = templateProcess == null || templateProcess.intValue() != 3;
            if (!flag) {
                if (Intrinsics.areEqual(userInfo.getBaseSub(), "1") && Intrinsics.areEqual(userInfo.getLoanSub(), "1")) {
                    Integer isDistribute = homeRenderBean.isDistribute();
                    if (isDistribute != null && isDistribute.intValue() == 1) {
                        flowController.kv.encode("LendingDistribution", true);

                        flowController.getTemplateId();
                        return;
                    }
                }
                flowController.bankSwitch(userInfo);
            } else {
                flowController.getTemplateId();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
