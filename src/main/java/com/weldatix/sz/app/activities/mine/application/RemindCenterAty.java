/*
 * Builds a reminder screen for a signed-in user and drives the flows that its buttons and lists
 * start. initData fires three authorized requests. Their results decide whether the order-inquiry
 * entry, the payout list and the repayment reminders are shown. Each onResume re-reads the user
 * profile and rebinds the quota button. Depending on the profile flags, that button starts an
 * auto-jump request (falling back to an encrypted module-config lookup and then a product-list
 * request), a form-progress lookup, an external form page or OCR verification. The requests share
 * the loading overlay binding.llLoading, the key-value store kv (token, channel, user id and the
 * "EventFrom" marker) and the click timestamp lastClickTime.
 */
package com.weldatix.sz.app.activities.mine.application;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.weldatix.sz.app.R;
import com.weldatix.sz.app.activities.LinkAty;
import com.weldatix.sz.app.activities.LoginAty;
import com.weldatix.sz.app.activities.incomings.BorrowingOptionsAty;
import com.weldatix.sz.app.activities.incomings.CompleteInfoAty;
import com.weldatix.sz.app.activities.incomings.ProductDetailsAty;
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty;
import com.weldatix.sz.app.activities.lenders.RealNameOcrAty;
import com.weldatix.sz.app.bases.BaseAty;
import com.weldatix.sz.app.beans.ApiStateBean;
import com.weldatix.sz.app.beans.ApplicationRecordsBean;
import com.weldatix.sz.app.beans.BaseBean;
import com.weldatix.sz.app.beans.GoldCommercialLoansBean;
import com.weldatix.sz.app.beans.HomeRenderBean;
import com.weldatix.sz.app.beans.ProductsBean;
import com.weldatix.sz.app.beans.PullListOfProductsBean;
import com.weldatix.sz.app.beans.QueryUserInfoBean;
import com.weldatix.sz.app.beans.RepaymentRemindersBean;
import com.weldatix.sz.app.beans.UserInfoBean;
import com.weldatix.sz.app.beans.WhatPageFormBean;
import com.weldatix.sz.app.vos.GoldCommercialLoansVo;
import com.weldatix.sz.app.vos.PullListOfProductsVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.CipherUtils;
import unnamed.EventTracker;
import unnamed.GsonHolder;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.Logger;
import unnamed.MediaTypes;
import androidx.annotation.NonNull;
import unnamed.RejectDialogBinding;
import unnamed.RemindCenterBinding;
import unnamed.TipDialog;
import unnamed.AccountManager;

/**
 * Activity for the reminder screen. initData and initListener both use binding, so they depend on
 * createContentView having already assigned it.
 */
public class RemindCenterAty extends BaseAty {
  /**
   * Assigned in createContentView. Every later view access in this activity goes through it. The
   * nested dialog declares its own field with the same name.
   */
  public RemindCenterBinding binding;
  /**
   * Started in initData and runs with no end; onDestroy cancels it and clears the reference.
   */
  public ObjectAnimator rotationAnimator;


  /**
   * Shared by the quota button and the payout list items, so a tap on one within 800 ms of a tap
   * on the other also counts as rapid. Because it starts at 0, the first tap always passes.
   */
  public long lastClickTime = 0;

  /**
   * 申请状态查询接口
   *
   */
  private void queryApplyResult(int plateId) {
    // When warnIfProxy returns true the method returns at once, before the overlay is shown, so
    // the overlay never has to be hidden on that path.
    if (AppHelper.INSTANCE.warnIfProxy(this)) return;
    binding.llLoading.setVisibility(View.VISIBLE);
    JSONObject json = new JSONObject();
    try {
      // The platform id of the tapped payout item is sent as "id" inside a JSON string, which
      // becomes the single "data" query parameter.
      json.put("id", plateId);
      HttpClient.get()
          .url("https://www.lending.example/api/platform/applyResult")
          .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
          .addParams("data", json.toString())
          .build()
          .execute(new HttpCallback() {
            @Override
            public void onResponse(String body, int code) {
              Logger.log(Log.DEBUG, body);
              binding.llLoading.setVisibility(View.GONE);
              ApiStateBean applyResultBean = GsonHolder.gson().fromJson(body, ApiStateBean.class);
              // Status 1 opens the extra mall url in LinkAty only when the url is present and
              // non-empty; otherwise status 1 just hides the overlay.
              if (applyResultBean.getStatus() == 1) {
                if (applyResultBean.getData().getExtraMallUrl() != null && !applyResultBean.getData().getExtraMallUrl().isEmpty()) {
                  kv.encode("EventFrom", "提醒中心");
                  Intent intent = new Intent(RemindCenterAty.this, LinkAty.class);
                  intent.putExtra("url", applyResultBean.getData().getExtraMallUrl());
                  intent.putExtra("myFrom", "RemindCenterAty");
                  startActivity(intent);

                }
              } else if (applyResultBean.getStatus() == 11 || applyResultBean.getStatus() == 12 || applyResultBean.getStatus() == 13) {
                // Statuses 11, 12 and 13 are all handled as an expired login.
                kv.encode("EventFrom", "提醒中心");
                TipDialog tipDialog = new TipDialog(RemindCenterAty.this);
                tipDialog.show("登录信息过期，请重新登录", -1);
                tipDialog.cancel();
                // The stored login is cleared before LoginAty starts. CLEAR_TASK combined with
                // NEW_TASK removes this screen and the rest of the task, so back cannot return to
                // a screen that still holds the old token.
                AccountManager.INSTANCE.clearLogin(kv);
                Intent intent = new Intent(RemindCenterAty.this, LoginAty.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
              } else {
                // Any other status shows the server's msg text.
                TipDialog tipDialog = new TipDialog(RemindCenterAty.this);
                tipDialog.show(applyResultBean.getMsg(), -1);
                tipDialog.cancel();
              }
            }

            @Override
            public void onError(HttpCall call, Exception e, int id) {
              // Log error
              Logger.tag("apiQueryStateError").e(e.toString());
              // A network failure only hides the overlay; the user sees no message.
              binding.llLoading.setVisibility(View.GONE);

            }

          });
    } catch (Exception e) {
      // Reached only if building the JSON throws; the request is then never sent and the overlay
      // stays visible.
      e.printStackTrace();
    }
  }

  /**
   * 跳转外链
   */
  private void openFormLinkPage() {
    // The tracked url (without its token) and the url opened below are built the same way, so a
    // change to one must be made to both.
    String eventPage = "https://www.lending.example/landplatform/#/appform?channelId=" + kv.decodeString("USER_CHANNEL", "") + "&token=" + kv.decodeString("TOKEN", "");

    // Cutting at the first "&token=" keeps the token out of the tracked url. The literal always
    // contains that marker, so indexOf cannot return -1. Example: channel "c1", token "t9" tracks
    // "…appform?channelId=c1".
    EventTracker.INSTANCE.track(this, kv, 1, "提醒中心", 2, "e_o_remind", "e_btn", "btn_name", "领取我的额度", "url", eventPage.substring(0, eventPage.indexOf("&token=")), "", "");

    // Marks this screen in kv as the source of the navigation before leaving, as most exits from
    // this screen do.
    kv.encode("EventFrom", "提醒中心");

    Intent intent = new Intent(RemindCenterAty.this, LinkAty.class);
    intent.putExtra("url", "https://www.lending.example/landplatform/#/appform?channelId=" + kv.decodeString("USER_CHANNEL", "") + "&token=" + kv.decodeString("TOKEN", ""));
    intent.putExtra("myFrom", "RemindCenterAty");
    startActivity(intent);


  }


  /**
   * 金贷业务接口
   */
  private void showGoldLoans() {
    // Reached only when both baseSub and loanSub are "1" on the quota button.
    if (AppHelper.INSTANCE.warnIfProxy(this)) return;
    binding.llLoading.setVisibility(View.VISIBLE);
    GoldCommercialLoansVo goldCommercialLoansVo = new GoldCommercialLoansVo();
    // The data field holds the JSON text of an empty model, so the outer body carries a JSON
    // string nested inside JSON.
    goldCommercialLoansVo.setData(new Gson().toJson(new GoldCommercialLoansVo.GoldCommercialLoansModel()));
    HttpClient.postString()
        .url("https://www.lending.example/api/platform/applyAutoJump")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .content(new Gson().toJson(goldCommercialLoansVo))
        .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
        .build()
        .execute(new HttpCallback() {
          @Override
          public void onResponse(String body, int code) {
            Logger.log(Log.DEBUG, body);
            GoldCommercialLoansBean goldCommercialLoansBean = GsonHolder.gson().fromJson(body, GoldCommercialLoansBean.class);
            // Only status 1 with a non-empty url and a type other than MULTIPLE (any case) opens
            // the link. Every other outcome goes to renderHomePageConfig, which leaves the overlay
            // visible until pullProductList's response hides it.
            if (goldCommercialLoansBean.getStatus() == 1) {
              if (goldCommercialLoansBean.getData().getUrl() != null && !goldCommercialLoansBean.getData().getUrl().isEmpty()) {
                if (!goldCommercialLoansBean.getData().getType().equalsIgnoreCase("MULTIPLE")){//判断多个平台的话直接主页出现列表，而不是跳转外链
                  kv.encode("EventFrom","提醒中心");
                  binding.llLoading.setVisibility(View.GONE);
                  Intent intent = new Intent(RemindCenterAty.this, LinkAty.class);
                  intent.putExtra("url", goldCommercialLoansBean.getData().getUrl());
                  intent.putExtra("myFrom", "RemindCenterAty");
                  startActivity(intent);
                } else {
                  renderHomePageConfig();
                }
              } else {
                renderHomePageConfig();
              }
            } else {
              renderHomePageConfig();
            }
          }

          @Override
          public void onError(HttpCall call, Exception e, int id) {
            // Log error
            Logger.tag("goldCommercialLoansError").e(e.toString());
            // On a network failure the overlay is hidden and no fallback lookup runs.
            binding.llLoading.setVisibility(View.GONE);

          }

        });

  }

  /**
   * 减少点击限制汇总方法
   *
   */
  private Boolean isRapidClick() {
    // Returns false when at least 800 ms have passed since the previous call, otherwise true.
    // Example: calls at 1000, 1500 and 2400 ms, with the field at 0, return false, true (500 ms
    // gap) and false (900 ms gap).
    Boolean isRapidClick = true;
    long currentTime = System.currentTimeMillis();
    if (currentTime - lastClickTime >= 800) {
      isRapidClick = false;
    }
    // The timestamp is updated even when the tap is rejected, so a steady stream of taps under 800
    // ms apart stays blocked until the user pauses.
    lastClickTime = currentTime;
    return isRapidClick;
  }

  //查询用户信息，判断进入什么操作
  private void queryUserInfo() {
    // Called from onResume, so the quota button is rebound with a fresh profile each time the
    // screen returns to the foreground.
    if (AppHelper.INSTANCE.warnIfProxy(this)) return;
    binding.llLoading.setVisibility(View.VISIBLE);
    HttpClient.get()
        .url("https://www.lending.example/api/user/selectUserInfo")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .build()
        .execute(new HttpCallback() {
          @Override
          public void onResponse(String body, int code) {
            Logger.log(Log.DEBUG, body);
            binding.llLoading.setVisibility(View.GONE);
            QueryUserInfoBean userInfoBean = GsonHolder.gson().fromJson(body, QueryUserInfoBean.class);
            if (userInfoBean.getStatus() == 1) {
              if (userInfoBean.getData() != null) {

                UserInfoBean userInfo = userInfoBean.getData();

                // The listener captures this response's userInfo. Until a status-1 response with
                // data arrives, this code attaches no listener to the button.
                binding.btMyQuota.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Tracking runs before the debounce check, so rejected rapid taps are still
                    // tracked.
                    EventTracker.INSTANCE.track(RemindCenterAty.this, kv, 1, "提醒中心", 2, "e_o_remind", "e_btn", "btn_name", "领取我的额度", "", "", "", "");
                    if (!isRapidClick()) {
                      // The checks run in order. Example: baseSub "0", loanSub "1", isOcr 1 goes
                      // to queryFormProgress. The same profile with loanSub "0" opens the external
                      // form. Any isOcr other than 1 opens RealNameOcrAty, whatever the sub flags
                      // are.
                      if (userInfo.getBaseSub().equals("1") && userInfo.getLoanSub().equals("1")) {
                        showGoldLoans();
                      } else if (userInfo.isOcr() == 1) {
                        if (userInfo.getLoanSub().equals("1")) {
                          kv.encode("EventFrom","提醒中心");
                          queryFormProgress();
                        } else {
                          openFormLinkPage();
                        }
                      } else {
                        kv.encode("EventFrom","提醒中心");
                        Intent intent = new Intent(RemindCenterAty.this, RealNameOcrAty.class);
                        intent.putExtra("myFrom", "RemindCenterAty");
                        startActivity(intent);
                      }
                    }
                  }
                });
              }
            } else if (userInfoBean.getStatus() == 11 || userInfoBean.getStatus() == 12 || userInfoBean.getStatus() == 13) {
              kv.encode("EventFrom", "提醒中心");
              TipDialog tipDialog = new TipDialog(RemindCenterAty.this);
              tipDialog.show("登录信息过期，请重新登录", -1);
              tipDialog.cancel();
              AccountManager.INSTANCE.clearLogin(kv);
              Intent intent = new Intent(RemindCenterAty.this, LoginAty.class);
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            } else {
              TipDialog tipDialog = new TipDialog(RemindCenterAty.this);
              tipDialog.show(userInfoBean.getMsg(), -1);
              tipDialog.cancel();
            }
          }

          @Override
          public void onError(HttpCall call, Exception e, int id) {
            // Log error
            Logger.tag("queryUserInfoError").e(e.toString());
            binding.llLoading.setVisibility(View.GONE);

          }


        });

  }

  /**
   * Sends no Authorization header. The request body is encrypted, and the decrypted response
   * supplies the templateId used by pullProductList. It is only called from showGoldLoans and
   * relies on the overlay that method already showed.
   */
  private void renderHomePageConfig() {
    if (AppHelper.INSTANCE.warnIfProxy(this)) return;
    JSONObject objectJson = new JSONObject();
    try {
      objectJson.put("client", "android");
      objectJson.put("source", "1");
      objectJson.put("userId", kv.decodeString("USER_ID", ""));
      objectJson.put("channelId", kv.decodeString("USER_CHANNEL", ""));
      objectJson.put("moduleKey", "normalHomePage");
      //加密处理
      String JsonData = objectJson.toString().replace("\\", "");
      String key = CipherUtils.ENCRYPT_KEY;
      // The stored key is passed through encryptKey before use. The response is decrypted with the
      // separate DECRYPT_KEY pair.
      String key1 = CipherUtils.encryptKey(key);
      String result = CipherUtils.encrypt(JsonData, key1);
      //拼接加密后的完整请求参数
      HttpClient.get()
          .url("https://www.lending.example/api/user/engine/selectModuleConfig")
          .addParams("data", result)
          .build()
          .execute(new HttpCallback() {
            @Override
            public void onResponse(String body, int code) {
              Logger.log(Log.DEBUG, body);
              BaseBean baseBean = GsonHolder.gson().fromJson(body, BaseBean.class);
              if (baseBean.getStatus() == 1) {
                try {
                  String responseKey = CipherUtils.DECRYPT_KEY;
                  String key1 = CipherUtils.decryptKey(responseKey);
                  // The status-1 envelope's data field is ciphertext; only its decrypted text is
                  // parsed as HomeRenderBean.
                  String result = CipherUtils.decrypt(baseBean.getData(), key1);
                  Logger.log(Log.DEBUG, result);
                  HomeRenderBean homeRenderBean = GsonHolder.gson().fromJson(result, HomeRenderBean.class);
                  //跳转平台列表页
                  pullProductList(homeRenderBean.getTemplateId());
                } catch (Exception e) {
                  // A decrypt or parse failure hides the overlay with no message, and the product
                  // list is never requested.
                  binding.llLoading.setVisibility(View.GONE);
                  e.printStackTrace();
                }

              } else {
                // Any non-1 status, including 11 to 13, shows only the server's msg here; it does
                // not send the user to login.
                binding.llLoading.setVisibility(View.GONE);
                TipDialog tipDialog = new TipDialog(RemindCenterAty.this);
                tipDialog.show(baseBean.getMsg(), -1);
                tipDialog.cancel();
              }
            }

            @Override
            public void onError(HttpCall call, Exception e, int id) {
              // Log error
              Logger.tag("renderPageError").e(e.toString());
              binding.llLoading.setVisibility(View.GONE);

            }

          });
    } catch (Exception e) {
      // Covers failures while building or encrypting the request; no request is sent.
      binding.llLoading.setVisibility(View.GONE);
      e.printStackTrace();
    }
  }

  private void queryFormProgress() {
    if (AppHelper.INSTANCE.warnIfProxy(this)) return;
    // Reached from the quota button when isOcr is 1 and loanSub is "1".
    binding.llLoading.setVisibility(View.VISIBLE);
    HttpClient.get()
        .url("https://www.lending.example/api/user/queryFormProgressAndStaus")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .build()
        .execute(new HttpCallback() {
          @Override
          public void onResponse(String body, int code) {
            Logger.log(Log.DEBUG, body);
            binding.llLoading.setVisibility(View.GONE);
            WhatPageFormBean whatPageFormBean = GsonHolder.gson().fromJson(body, WhatPageFormBean.class);
            if (whatPageFormBean.getStatus() == 1) {
              kv.encode("EventFrom","提醒中心");
              Intent intent = new Intent(RemindCenterAty.this, CompleteInfoAty.class);
              // The page number is formProgress plus one: 0 gives 1 and 3 gives 4. Example:
              // progress 2 sends myPages 3. Any value outside 0 to 3 starts CompleteInfoAty with
              // no myPages extra.
              if (whatPageFormBean.getData().getFormProgress() == 0) {
                intent.putExtra("myPages", 1);
              } else if (whatPageFormBean.getData().getFormProgress() == 1) {
                intent.putExtra("myPages", 2);
              } else if (whatPageFormBean.getData().getFormProgress() == 2) {
                intent.putExtra("myPages", 3);
              } else if (whatPageFormBean.getData().getFormProgress() == 3) {
                intent.putExtra("myPages", 4);
              }
              // Always false from this screen.
              intent.putExtra("myEcho", false);
              startActivity(intent);

            } else if (whatPageFormBean.getStatus() == 11 || whatPageFormBean.getStatus() == 12 || whatPageFormBean.getStatus() == 13) {
              kv.encode("EventFrom","提醒中心");
              TipDialog tipDialog = new TipDialog(RemindCenterAty.this);
              tipDialog.show("登录信息过期，请重新登录", -1);
              tipDialog.cancel();
              AccountManager.INSTANCE.clearLogin(kv);
              Intent intent = new Intent(RemindCenterAty.this, LoginAty.class);
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            } else {
              TipDialog tipDialog = new TipDialog(RemindCenterAty.this);
              tipDialog.show(whatPageFormBean.getMsg(), -1);
              tipDialog.cancel();
            }
          }

          @Override
          public void onError(HttpCall call, Exception e, int id) {
            // Log error
            Logger.tag("whatPageFormError").e(e.toString());
            binding.llLoading.setVisibility(View.GONE);

          }

        });
  }

  //拉取产品列表聚合接口
  public final void pullProductList(int templateId) {
    // The request fields are fixed except templateId. The same node value 3 is also passed to each
    // product screen this method opens.
    if (AppHelper.INSTANCE.warnIfProxy(this)) return;
    PullListOfProductsVo pullListOfProductsVo = new PullListOfProductsVo();
    pullListOfProductsVo.setAppType(2);
    pullListOfProductsVo.setFlagType(0);
    pullListOfProductsVo.setDisplayType("1,2,5,8,50");
    pullListOfProductsVo.setClient("android");
    pullListOfProductsVo.setTemplateId(templateId);
    pullListOfProductsVo.setNode(3);
    HttpClient.postString()
        .url("https://www.lending.example/api/user/multiPush/platformList")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .content(new Gson().toJson(pullListOfProductsVo))
        .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
        .build()
        .execute(new HttpCallback() {
          @Override
          public void onResponse(String body, int code) {
            Logger.log(Log.DEBUG, body);
            // The overlay left on by showGoldLoans is hidden on any response before branching.
            binding.llLoading.setVisibility(View.GONE);

            PullListOfProductsBean pullListOfProductsBean = GsonHolder.gson().fromJson(body, PullListOfProductsBean.class);
            if (pullListOfProductsBean.getStatus() == 1) {
              //大公司
              if (pullListOfProductsBean.getData().getCorporation() == null) {
                // When corporation is null and matchList is non-empty, the list is opened. When it
                // is null or empty, the same audit-failed dialog as status 4 is shown.
                if (pullListOfProductsBean.getData().getMatchList() != null && pullListOfProductsBean.getData().getMatchList().size() > 0) {
                  kv.encode("EventFrom","提醒中心");
                  //根据字段标记判断是否为多产品
                  Boolean normalPlatform = false;
                  // The loop stops at the first item whose platformType is 4, 9 or 7. Example:
                  // types [1, 9, 3] give true at index 1 and open BorrowingOptionsAty.
                  for (int i = 0; i < pullListOfProductsBean.getData().getMatchList().size(); i++) {
                    if (pullListOfProductsBean.getData().getMatchList().get(i).getPlatformType() == 4 || pullListOfProductsBean.getData().getMatchList().get(i).getPlatformType() == 9 || pullListOfProductsBean.getData().getMatchList().get(i).getPlatformType() == 7) {
                      normalPlatform = true;
                      break;
                    }
                  }
                  if (normalPlatform) {
                    Gson gson = new Gson();
                    // Both lists go through Intent extras as JSON strings. Gson writes a null list
                    // as the text "null".
                    String jsonArray1 = gson.toJson(pullListOfProductsBean.getData().getMatchList());
                    String jsonArray2 = gson.toJson(pullListOfProductsBean.getData().getAgreementList());
                    Intent intent = new Intent(RemindCenterAty.this, BorrowingOptionsAty.class);
                    intent.putExtra("jsonArray1", jsonArray1);
                    intent.putExtra("jsonArray2", jsonArray2);
                    intent.putExtra("node", 3);
                    startActivity(intent);
                  } else {
                    Intent intent = new Intent(RemindCenterAty.this, ProductDetailsAty.class);
                    // With no item of those types, only the first match's id is used.
                    intent.putExtra("productId", pullListOfProductsBean.getData().getMatchList().get(0).getId());
                    intent.putExtra("showAgreements", true);
                    intent.putExtra("node", 3);
                    startActivity(intent);
                  }

                } else {
                  // An empty or missing matchList gets the same dialog as a status-4 rejection.
                  new AuditFailedDialog(RemindCenterAty.this).show();
                }
              } else {
                //唯一大公司产品
                kv.encode("EventFrom","提醒中心");
                // A non-null corporation takes priority over matchList, which is then ignored.
                Intent intent = new Intent(RemindCenterAty.this, DetailsAty.class);
                intent.putExtra("productId", pullListOfProductsBean.getData().getCorporation().getId());
                intent.putExtra("node", 3);
                startActivity(intent);
              }
            } else if (pullListOfProductsBean.getStatus() == 4) {
              //审核驳回，弹窗提示
              new AuditFailedDialog(RemindCenterAty.this).show();

            } else if (pullListOfProductsBean.getStatus() == 11 || pullListOfProductsBean.getStatus() == 12 || pullListOfProductsBean.getStatus() == 13) {
              kv.encode("EventFrom","提醒中心");
              TipDialog tipDialog = new TipDialog(RemindCenterAty.this);
              tipDialog.show("登录信息过期，请重新登录", -1);
              tipDialog.cancel();
              AccountManager.INSTANCE.clearLogin(kv);
              Intent intent = new Intent(RemindCenterAty.this, LoginAty.class);
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            } else {
              TipDialog tipDialog = new TipDialog(RemindCenterAty.this);
              tipDialog.show(pullListOfProductsBean.getMsg(), -1);
              tipDialog.cancel();
            }
          }

          @Override
          public void onError(HttpCall call, Exception e, int id) {
            // Log error
            Logger.tag("pullListOfProductsError").e(e.toString());
            binding.llLoading.setVisibility(View.GONE);

          }

        });
  }

  @Override
  public void initData() {
    // Width and height are both overwritten below. Height becomes the status bar height, so
    // viewStatus reserves exactly that strip at the top.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
    layoutParams.height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
    binding.viewStatus.setLayoutParams(layoutParams);

    // Corner radius is 20 pixels.
    Glide.with(this).load(R.mipmap.iv_order_details).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(binding.ivOrderInquiries);
    // With a single value, the animation runs from the view's current rotation to 360 degrees. It
    // repeats with no end at 1000 ms per turn and slows down within each turn. Hiding the overlay
    // does not stop it.
    rotationAnimator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 360f);
    rotationAnimator.setDuration(1000);
    rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    rotationAnimator.setInterpolator(new DecelerateInterpolator());
    rotationAnimator.start();
    // The three loads run in parallel, show no overlay, and each one only toggles its own section.
    loadOrderProgress();
    loadOrders();
    loadRepaymentPlans();
    binding.rlOrderInquiries.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTracker.INSTANCE.track(RemindCenterAty.this, kv, 1, "提醒中心", 2, "e_o_remind", "e_btn", "btn_name", "订单查询",
            "", "", "", "");

        kv.encode("EventFrom","提醒中心");

        // This entry only responds once llOrderInquiries is made visible by loadOrderProgress.
        startActivity(new Intent(RemindCenterAty.this, ApplicationRecordsAty.class));
      }
    });
  }

  @Override
  @NonNull
  public View createContentView() {
    binding = RemindCenterBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initListener() {
    // The activity is the listener; onClick tells views apart by id.
    binding.llBack.setOnClickListener(this);
  }

  public final void loadOrderProgress() {
    if (AppHelper.INSTANCE.warnIfProxy(this)) return;
    JSONObject object = new JSONObject();
    try {
      // If a put throws, the exception is logged and the request still goes out with whatever
      // fields were already added.
      object.put("status", "");
      object.put("version", 1);
      object.put("flagType", 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    HttpClient.get()
        .url("https://www.lending.example/api/user/orderProgressList")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .addParams("data", object.toString())
        .build()
        .execute(new HttpCallback() {

          @Override
          public void onResponse(String body, int code) {
            Logger.log(Log.DEBUG, body);
            ApplicationRecordsBean repaymentInfosBean = GsonHolder.gson().fromJson(body, ApplicationRecordsBean.class);
            // Only whether the list is non-empty matters; status and contents are not read.
            if (repaymentInfosBean.getData() != null && repaymentInfosBean.getData().size() != 0) {
              binding.llOrderInquiries.setVisibility(View.VISIBLE);
            } else {
              binding.llOrderInquiries.setVisibility(View.GONE);
            }
          }

          @Override
          public void onError(HttpCall call, Exception e, int id) {
            // On failure the section keeps the visibility set in the layout.
            Logger.tag("RepaymentError").e(e.toString());

          }

        });
  }

  public final void loadOrders() {
    if (AppHelper.INSTANCE.warnIfProxy(this)) return;
    // A POST with no parameters; the Authorization header alone identifies the user.
    HttpClient.post()
        .url("https://www.lending.example/api/user/order/getOrderByCondition")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .build()
        .execute(new HttpCallback() {

          @Override
          public void onResponse(String body, int code) {
            Logger.log(Log.DEBUG, body);
            ProductsBean productsBean = GsonHolder.gson().fromJson(body, ProductsBean.class);
            ArrayList<ProductsBean.DataBean> dataBeanList = productsBean.getData();
            if (dataBeanList != null && dataBeanList.size() != 0) {
              binding.rlProducts.setVisibility(View.VISIBLE);
              binding.llPayouts.setVisibility(View.VISIBLE);
              // A new layout manager and adapter are created for each successful response.
              binding.rvProducts.setLayoutManager(new LinearLayoutManager(RemindCenterAty.this));
              RemindProductsAdapter adapter = new RemindProductsAdapter(dataBeanList);
              binding.rvProducts.setAdapter(adapter);

              adapter.setOnItemClickListener(new RemindProductsAdapter.ProductClickListener() {

                @Override
                public void onProductClick(int position, int suppPlatformId) {
                  // Here, unlike the quota button, tracking happens only after the debounce
                  // passes. A tap within 800 ms of any quota tap is also dropped.
                  if (!isRapidClick()) {

                    EventTracker.INSTANCE.track(RemindCenterAty.this, kv, 1, "提醒中心", 2, "e_o_remind", "e_btn", "btn_name", "去提现", "plat_name", suppPlatformId + "", "", "");

                    queryApplyResult(suppPlatformId);
                  }
                }
              });
            } else {
              binding.rlProducts.setVisibility(View.GONE);
              binding.llPayouts.setVisibility(View.GONE);
            }
          }

          @Override
          public void onError(HttpCall call, Exception e, int id) {
            Logger.tag("remindCenterError").e(e.toString());

          }

        });
  }

  public final void loadRepaymentPlans() {
    if (AppHelper.INSTANCE.warnIfProxy(this)) return;
    HttpClient.post()
        .url("https://www.lending.example/api/user/norderThirdRepayPlan/T3Plan/v1")
        .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
        .build()
        .execute(new HttpCallback() {

          @Override
          public void onResponse(String body, int code) {
            Logger.log(Log.DEBUG, body);
            RepaymentRemindersBean repaymentRemindersBean = GsonHolder.gson().fromJson(body, RepaymentRemindersBean.class);
            RepaymentRemindersBean.DataBean dataBean = repaymentRemindersBean.getData();
            if (dataBean != null) {
              // The section is shown as soon as data exists, then hidden again below if repayPlans
              // is null.
              binding.llRepaymentReminders.setVisibility(View.VISIBLE);
              List<RepaymentRemindersBean.DataBean.RepayPlansBean> repayPlansBeanList = dataBean.getRepayPlans();
              if (repayPlansBeanList!=null){
                binding.llRepaymentReminders.setVisibility(View.VISIBLE);
                binding.rvRepaymentReminders.setLayoutManager(new LinearLayoutManager(RemindCenterAty.this));
                // The adapter receives the whole DataBean, not just the plan list.
                RepaymentRemindersAdapter adapter = new RepaymentRemindersAdapter(dataBean, RemindCenterAty.this);
                binding.rvRepaymentReminders.setAdapter(adapter);
                adapter.setListener(new RepaymentRemindersAdapter.OnRemindClickListener() {
                  @Override
                  public void onRemind(int remindId, String state, int plateId) {

                    // No debounce on this path, so every tap tracks and opens a screen.
                    EventTracker.INSTANCE.track(RemindCenterAty.this, kv, 1, "提醒中心", 2, "e_o_remind", "e_btn", "btn_name", "去还款", "plat_name", plateId + "", "", "");

                    kv.encode("EventFrom","提醒中心");
                    Intent intent = new Intent(RemindCenterAty.this, BorrowingDetailsAty.class);
                    // remindId is used as an index into repayPlans, so the adapter must report
                    // positions within that same list. The chosen plan's orderId and the given
                    // state go to BorrowingDetailsAty.
                    intent.putExtra("id", repayPlansBeanList.get(remindId).getOrderData().getOrderId());
                    intent.putExtra("state", state);
                    startActivity(intent);
                  }
                });
              }else {
                binding.llRepaymentReminders.setVisibility(View.GONE);
              }

            } else {
              binding.llRepaymentReminders.setVisibility(View.GONE);
            }
          }

          @Override
          public void onError(HttpCall call, Exception e, int id) {
            // On failure the section keeps the visibility set in the layout.
            Logger.tag("RepaymentRemindError").e(e.toString());

          }

        });
  }

  @Override
  public void onClick(View view) {
    // Only the back row is registered with this listener; clicks on any other id are ignored.
    if (view.getId() == R.id.ll_back) {

      EventTracker.INSTANCE.track(this, kv, 1, "提醒中心", 2, "e_o_remind", "e_btn", "btn_name", "返回按钮", "", "", "", "");

      kv.encode("EventFrom","提醒中心");

      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers a destroy before initData created the animator. Cancelling stops the
    // endless repeat so it does not keep running after the activity is gone.
    if (rotationAnimator != null) {
      rotationAnimator.cancel();
      rotationAnimator = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    //PageTrack
    EventTracker.INSTANCE.track(this, kv, 1, "提醒中心", 1, "e_o_remind", "e_page", "", "", "", "", "", "");

    // Runs on every resume, including the first one after initData. Returning from another screen
    // therefore rebinds the quota button from the latest profile.
    queryUserInfo();
  }

  /**
   * Inner class, so each instance holds its activity. Shown from pullProductList for status 4 and
   * for an empty match list.
   */
  public class AuditFailedDialog extends Dialog {
    public RejectDialogBinding binding;

    public AuditFailedDialog(@NonNull Context context) {
      // Uses the DialogTransparent style for the window.
      super(context, R.style.DialogTransparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = RejectDialogBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());

      Window window = getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      // Width is three quarters of the screen width, truncated to an int. Example: 1080 px gives
      // 810.
      params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75);
      window.setAttributes(params);
      window.setGravity(Gravity.CENTER);

      binding.tvTitle.setText("很抱歉！");
      binding.tvContent.setText("您的审核暂未通过，请7日后再来申请。");
      binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The button only closes the dialog; nothing else happens and the user stays on this
          // screen.
          dismiss();
        }
      });
    }
  }
}
