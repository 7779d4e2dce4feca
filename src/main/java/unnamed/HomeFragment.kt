/*
 * Runs the home screen of a borrowing app. setupViews starts a spinning icon, the
 * location-permission flow and two lists, then fires a location lookup and a page-config fetch;
 * onResume and pull-to-refresh re-run loadUserInfo, whose answer picks the ID-verification entry,
 * the apply form or checkHasOrders. When orders exist, checkHasOrders loads withdrawable orders,
 * one highlighted product and repayment reminders, and wires the apply button into a chain
 * (requestAutoJump, then loadPlatformList, then loadOnlineProducts) where each step falls back to
 * the next when no destination comes back. Shared state is templateId from the page config, the
 * Location flag in the mmkv() store and lastClickTime for debouncing taps. Several handlers treat
 * status 11, 12 or 13 as an expired login and restart at LoginAty.
 */
package unnamed

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.weldatix.sz.app.R
import com.weldatix.sz.app.activities.LinkAty
import com.weldatix.sz.app.activities.LoginAty
import com.weldatix.sz.app.activities.incomings.BorrowingOptionsAty
import com.weldatix.sz.app.activities.incomings.CompleteInfoAty
import com.weldatix.sz.app.activities.incomings.OnlineDetailsAty
import com.weldatix.sz.app.activities.incomings.ProductDetailsAty
import com.weldatix.sz.app.activities.incomings.gold.DetailsAty
import com.weldatix.sz.app.activities.lenders.RealNameOcrAty
import com.weldatix.sz.app.activities.mine.application.BorrowingDetailsAty
import com.weldatix.sz.app.beans.ApiStateBean
import com.weldatix.sz.app.beans.BaseBean
import com.weldatix.sz.app.beans.GoldCommercialLoansBean
import com.weldatix.sz.app.beans.HomeRenderBean
import com.weldatix.sz.app.beans.ListOfPendingPlansBean
import com.weldatix.sz.app.beans.PullListOfProductsBean
import com.weldatix.sz.app.beans.QueryOrdersBean
import com.weldatix.sz.app.beans.QueryTheIpAddressBean
import com.weldatix.sz.app.beans.QueryUserInfoBean
import com.weldatix.sz.app.beans.UserInfoBean
import com.weldatix.sz.app.beans.WhatPageFormBean
import com.weldatix.sz.app.beans.WhetherThereIsAnOrderBean
import com.weldatix.sz.app.vos.GoldCommercialLoansVo
import com.weldatix.sz.app.vos.PullListOfProductsVo

import java.util.ArrayList

import org.json.JSONObject

/**
 * The fragment is its own pull-to-refresh listener and click listener. Every view access goes
 * through binding?., so any UI update made while binding is null becomes a no-op instead of a
 * crash.
 */
class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(), SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener {

    /**
     * Kept so that onDestroy can cancel the endlessly repeating rotation. It stays null until
     * setupViews runs and is set back to null after onDestroy.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Assigned only in setupViews. loadOrders calls setOrders on it, so that request must not
     * complete before setupViews has run, or the lateinit access throws.
     */
    private lateinit var ordersAdapter: OrdersAdapter
    /**
     * Assigned only in setupViews. loadRepaymentReminders calls setPlans on it when plans come
     * back, so the same ordering rule as for ordersAdapter applies.
     */
    private lateinit var remindersAdapter: RemindersAdapter
    /**
     * Starts at 0 and is replaced only when loadHomeRender gets status 1; it can become null if
     * the response has no templateId. loadMatchList, loadPlatformList and loadOnlineProducts send
     * it, so a request made before the config reply arrives still carries 0.
     */
    private var templateId: Int? = 0

    /**
     * Set only when loadUserInfo receives status 1 with non-null data. The apply-button listener
     * reads it when tapped rather than when set, so a later refresh changes what an existing
     * listener does.
     */
    private lateinit var myUserBean: UserInfoBean

    /**
     * One timestamp is shared by the location label, the order and reminder rows and the apply
     * buttons, so a tap on one control within 800 ms of a tap on another is also treated as fast.
     */
    private var lastClickTime: Long = 0

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): FragmentHomeBinding {
        // attachToRoot is false: the parent only supplies layout params, and the returned root is
        // handed to the fragment machinery for attaching.
        return FragmentHomeBinding.inflate(inflater, parent, false);
    }

    /**
     * Nothing here runs unless the fragment is alive. In that case the adapters stay
     * uninitialized, the loading overlay is not shown and neither request is sent.
     */
    override fun setupViews() {
        if (AppHelper.isFragmentAlive(this)) {
            // Two colours for the refresh spinner.
            binding?.swipeRefresh?.setColorSchemeColors(Color.parseColor("#0335AD"), Color.parseColor("#000000"))
            // Rotates the icon to 360 degrees over 1000 ms and repeats without end. The decelerate
            // interpolator slows each turn near its end. Only onDestroy stops it.
            rotateAnimator = ObjectAnimator.ofFloat(binding?.ivIcon, "rotation", 360f).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = DecelerateInterpolator()
                start()
            }

            // A three-way choice. If the permissions are granted, the flag is stored as true and
            // the city is shown. If not granted and the flag reads true (the default, so also on a
            // first launch with nothing stored), the explanation dialog opens. If the flag is
            // false because the user declined earlier, the label shows the failure text and no
            // prompt appears.
            if (PermissionRequester.isGranted(requireActivity(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                mmkv().encode("Location", true)
                binding?.tvLocation?.setText(AppHelper.getCity(requireActivity()))
            } else if (mmkv().decodeBool("Location", true)) {
                // The dialog itself sends the system request or records the refusal, depending on
                // the button pressed.
                LocationPermissionDialog(requireActivity()).show()
            } else {
                // Writes the value that was just read back as false, so the stored state stays the
                // same.
                mmkv().encode("Location", false)
                binding?.tvLocation?.setText("定位失败")
            }

            // Loads the typeface from the app assets on each setup; createFromAsset throws if the
            // font file is missing.
            val typeface: Typeface = Typeface.createFromAsset(requireActivity().assets, "DINPro_Bold.otf"); // 字体的路径
            binding?.tvCorporation?.typeface = typeface
            // Hands the custom number view two figures and, on the next line, a 1200 ms duration.
            binding?.tvCorporation?.setNumberString("10000", "200000")
            binding?.tvCorporation?.setDuration(1200L)

            // Both lists use vertical linear layouts. Each adapter starts empty until loadOrders
            // or loadRepaymentReminders supplies data.
            ordersAdapter = OrdersAdapter(requireActivity())
            binding?.rvOrders?.layoutManager = LinearLayoutManager(requireActivity())
            binding?.rvOrders?.adapter = ordersAdapter

            remindersAdapter = RemindersAdapter(requireActivity())
            binding?.rvReminders?.layoutManager = LinearLayoutManager(requireActivity())
            binding?.rvReminders?.adapter = remindersAdapter

            // The overlay is shown here but not hidden on this path. It disappears only when a
            // later user-info, order-check or product response hides it.
            binding?.ll_loading?.visibility = View.VISIBLE
            // Both requests are asynchronous and start together, so their callbacks can arrive in
            // either order. loadUserInfo is not started here; onResume does that.
            loadLocationInfo()
            loadHomeRender()
        }
    }

    override fun setListeners() {
        // The refresh and location-label listeners are fixed here. The apply button's listener is
        // set again from network callbacks every time user info or order state arrives.
        binding?.swipeRefresh?.setOnRefreshListener(this)
        binding?.tvLocation?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the location label is routed through this listener; other ids fall through and do
        // nothing.
        when (v?.id) {
            R.id.tv_location -> {
                // Tracking and the city refresh happen only for taps outside the 800 ms window.
                if (!isFastClick()) {
                    // The event records the label text as it was before this tap changes it.
                    EventTracker.track(requireContext(), mmkv(), 1, "首页", 1, "e_o_home", "e_btn", "btn_name", binding?.tvLocation?.text.toString())
                    // A true flag, including the default when nothing is stored, only re-reads the
                    // city without checking the permission again. A false flag means the user
                    // declined before, so the settings dialog is offered instead of a system
                    // prompt.
                    if (mmkv().decodeBool("Location", true)) {
                        binding?.tvLocation?.setText(AppHelper.getCity(requireActivity()))
                    } else if (AppHelper.isFragmentAlive(this)) {
                        PermissionSettingsDialog(requireActivity()).show()
                    }
                }
            }
        }
    }

    // 800ms 内的重复点击视为快速点击
    private fun isFastClick(): Boolean {
        // Both branches move lastClickTime to now, so the window slides. Taps at 0, 500 and 1000
        // ms give: first accepted, second fast (500 < 800), third also fast because it is measured
        // from 500, not 0.
        var temp = false
        val time = System.currentTimeMillis()
        val diff = time - lastClickTime
        if (diff < 800) {
            lastClickTime = time
            temp = true
        } else {
            lastClickTime = time
        }
        return temp
    }

    /**
     * Declared inner so that row taps can reach the fragment's isFastClick, mmkv() and
     * queryApplyResult.
     */
    inner class OrdersAdapter(val context: Context) : RecyclerView.Adapter<OrdersAdapter.OrderViewHolder>() {

        /**
         * Empty until the first successful loadOrders, so the list shows no rows before that.
         */
        private var orders: java.util.ArrayList<QueryOrdersBean.QueryOrdersModel> = java.util.ArrayList()

        /**
         * Keeps the given list object as its own and redraws every row; no per-item diffing is
         * done.
         */
        fun setOrders(orders: java.util.ArrayList<QueryOrdersBean.QueryOrdersModel>) {
            this.orders = orders
            notifyDataSetChanged()
        }

        /**
         * Both adapters inflate the same row layout. The holder looks up the five views once so
         * that binding does not repeat the lookups.
         */
        inner class OrderViewHolder(itemBinding: ListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val logo: ImageView
            val name: TextView
            val des: TextView
            val payouts: TextView
            val empty: ImageView

            init {
                logo = itemBinding.logo
                name = itemBinding.name
                des = itemBinding.des
                payouts = itemBinding.payouts
                empty = itemBinding.empty
            }
        }

        /**
         * One view type only; viewType is ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
            val itemBinding = ListItemBinding.inflate(LayoutInflater.from(context), parent, false)

            return OrderViewHolder(itemBinding)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val model = orders[position]

            // The logo path from the model is appended to the image base URL; -1 is passed through
            // to ImageLoader unchanged.
            ImageLoader.load(this@HomeFragment, ApiConfig.imageBaseUrl() + model.viewLogo, -1, holder.logo)

            holder.name.text = model.platformName
            // The amount is passed through trimTrailingZeros before being placed in a two-colour
            // HTML label: black caption, blue amount.
            holder.des.text = Html.fromHtml("<font color=\"#000000\">可提现 </font><font color=\"#0335AD\">¥${AppHelper.trimTrailingZeros(model.extraCreditAmount.toString())}</font>")
            holder.payouts.text = "去提现"
            // Only the last row hides its empty view. With 3 orders, positions 0 and 1 show it and
            // position 2 hides it; rows are recycled, so both branches must set visibility.
            if (position == orders.size - 1) {
                holder.empty.visibility = View.GONE
            } else {
                holder.empty.visibility = View.VISIBLE
            }

            // The listener is replaced on every bind, so a recycled holder always acts on the
            // model now bound to it, not on the one it showed before.
            holder.payouts.setOnClickListener {
                if (!isFastClick()) {
                    EventTracker.track(requireContext(), mmkv(), 1, "首页", 2, "e_o_home", "e_btn", "btn_name", holder.payouts.text.toString())
                    // The row's platformId is what queryApplyResult sends as the id.
                    queryApplyResult(model.platformId)
                }
            }
        }

        override fun getItemCount(): Int {
            return orders.size
        }
    }

    /**
     * Mirrors OrdersAdapter but lists pending repayment plans; the tap opens the borrowing details
     * screen instead of querying a result.
     */
    inner class RemindersAdapter(val context: Context) : RecyclerView.Adapter<RemindersAdapter.ReminderViewHolder>() {

        /**
         * Empty until loadRepaymentReminders receives at least one plan.
         */
        private var plans: java.util.ArrayList<ListOfPendingPlansBean.PlansList> = java.util.ArrayList()

        /**
         * Stores the given list as is and redraws every row.
         */
        fun setPlans(plans: java.util.ArrayList<ListOfPendingPlansBean.PlansList>) {
            this.plans = plans
            notifyDataSetChanged()
        }

        inner class ReminderViewHolder(itemBinding: ListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val logo: ImageView
            val name: TextView
            val des: TextView
            val payouts: TextView
            val empty: ImageView

            init {
                logo = itemBinding.logo
                name = itemBinding.name
                des = itemBinding.des
                payouts = itemBinding.payouts
                empty = itemBinding.empty
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
            val itemBinding = ListItemBinding.inflate(LayoutInflater.from(context), parent, false)

            return ReminderViewHolder(itemBinding)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
            // orderData is nullable, so name, logo and the order id sent on tap can each be null
            // for a plan without order data.
            val model = plans[position]

            ImageLoader.load(this@HomeFragment, ApiConfig.imageBaseUrl() + model.orderData?.viewLogo, -1, holder.logo)

            holder.name.text = model.orderData?.platformName
            // Label and amount in black and red; totalAmt goes through trimTrailingZeros first.
            holder.des.text = Html.fromHtml("<font color=\"#000000\">待还 </font><font color=\"#FF2D00\">¥${AppHelper.trimTrailingZeros(model.totalAmt.toString())}</font>")
            holder.payouts.text = "去还款"
            // Same last-row rule as the orders list: the final plan hides its empty view.
            if (position == plans.size - 1) {
                holder.empty.visibility = View.GONE
            } else {
                holder.empty.visibility = View.VISIBLE
            }
            // Reassigned on every bind so that the tap uses this row's order id.
            holder.payouts.setOnClickListener {
                if (!isFastClick()) {
                    EventTracker.track(requireContext(), mmkv(), 1, "首页", 2, "e_o_home", "e_btn", "btn_name", holder.payouts.text.toString())
                    try {
                        // Records the home page as the origin in the store before any navigation;
                        // every navigation path in this fragment writes the same key.
                        mmkv().encode("EventFrom", "首页")
                        // The details screen gets the order id and a fixed state string naming the
                        // repay action.
                        val intent = Intent(requireActivity(), BorrowingDetailsAty::class.java)
                        intent.putExtra("id", model.orderData?.orderId)
                        intent.putExtra("state", "去还款")
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return plans.size
        }
    }

    /**
     * Explains the location request before the system prompt appears; its two buttons either start
     * the request or record a refusal.
     */
    inner class LocationPermissionDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {

        lateinit var dialogBinding: LocationDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The binding can only be built once the dialog is being created, which is why it is
            // lateinit.
            dialogBinding = LocationDialogBinding.inflate(layoutInflater)

            setContentView(dialogBinding.root)

            val dialogWindow = this.window
            // The window exists once onCreate runs, which the !! relies on. Width is 75 percent of
            // the screen, so a 1080 px wide display gives an 810 px dialog.
            val lp = dialogWindow!!.attributes

            //为获取屏幕宽、高
            val widthPixels = context.resources.displayMetrics.widthPixels
            lp.width = (widthPixels * 0.75).toInt() //宽高可设置具体大小
            dialogWindow.attributes = lp
            dialogWindow.setGravity(Gravity.CENTER)

            // Dismisses first, then asks for both fine and coarse location through
            // PermissionRequester; the answer arrives in LocationPermissionCallback.
            dialogBinding.btnConfirm.setOnClickListener {
                dismiss()
                PermissionRequester.with(this@HomeFragment)
                    .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                    .request(LocationPermissionCallback(this@HomeFragment))
            }

            // Storing false means later setupViews calls skip this dialog and go straight to the
            // failure text.
            dialogBinding.btnCancel.setOnClickListener {
                dismiss()
                mmkv().encode("Location", false)
                binding?.tvLocation?.setText("定位失败")
            }
        }
    }

    /**
     * mActivity holds this fragment, not an activity.
     */
    private inner class LocationPermissionCallback(private val mActivity: HomeFragment?) : PermissionCallback {

        override fun onGranted(list: List<String>, allGranted: Boolean) {
            // A partial grant, such as coarse without fine, is ignored: the flag and the label
            // stay unchanged.
            if (!allGranted) {
                return
            }
            mmkv().encode("Location", true)
            binding?.tvLocation?.setText(AppHelper.getCity(requireActivity()))
        }

        /**
         * With doNotAskAgain, the system will no longer prompt, so the settings dialog is offered.
         * Otherwise the refusal is stored and the label shows the failure text.
         */
        override fun onDenied(list: List<String>, doNotAskAgain: Boolean) {
            if (doNotAskAgain) {
                if (mActivity != null) {
                    PermissionSettingsDialog(mActivity.requireActivity()).show()
                }
            } else {
                if (mActivity != null) {
                    mmkv().encode("Location", false)
                    binding?.tvLocation?.setText("定位失败")
                }
            }
        }
    }

    /**
     * Offers to open the system permission page after a permanent refusal; it is 80 percent of the
     * screen width, wider than the other dialogs.
     */
    inner class PermissionSettingsDialog(val hostContext: Context) : Dialog(hostContext, R.style.DialogTransparent) {

        lateinit var dialogBinding: PermissionDeniedDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = PermissionDeniedDialogBinding.inflate(layoutInflater)

            setContentView(dialogBinding.root)

            val dialogWindow = this.window
            val lp = dialogWindow!!.attributes

            //为获取屏幕宽、高
            val widthPixels = hostContext.resources.displayMetrics.widthPixels
            lp.width = (widthPixels * 0.8).toInt() //宽高可设置具体大小
            dialogWindow.attributes = lp
            dialogWindow.setGravity(Gravity.CENTER)

            // Message and button texts are set in code rather than read from the layout.
            dialogBinding.messageText.text = "权限被拒绝，是否手动设置打开权限？"
            dialogBinding.giveUpButton.text = "取消"
            dialogBinding.applyButton.text = "确定"

            dialogBinding.giveUpButton.setOnClickListener {
                dismiss()
            }

            // Dismisses, then opens the permission page for both location permissions; the outcome
            // comes back through PermissionSettingsCallback.
            dialogBinding.applyButton.setOnClickListener {
                dismiss()
                try {
                    val permissionList: MutableList<String> = ArrayList()
                    permissionList.add("android.permission.ACCESS_FINE_LOCATION")
                    permissionList.add("android.permission.ACCESS_COARSE_LOCATION")

                    PermissionRequester.startPermissionActivity(this@HomeFragment, permissionList, PermissionSettingsCallback(this@HomeFragment))
                } catch (e: java.lang.Exception) {
                    // If launching the page throws, the refusal is recorded exactly as a Cancel
                    // tap in the explanation dialog would record it.
                    mmkv().encode("Location", false)
                    binding?.tvLocation?.setText("定位失败")
                }
            }
        }
    }

    /**
     * Shown by loadOnlineProducts when no product matches; a single button closes it.
     */
    inner class RejectedDialog(context: Context) : Dialog(context, R.style.DialogTransparent) {

        lateinit var dialogBinding: RejectDialogBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = RejectDialogBinding.inflate(layoutInflater)

            setContentView(dialogBinding.root)

            val dialogWindow = this.window
            val lp = dialogWindow!!.attributes

            //为获取屏幕宽、高
            val widthPixels = context.resources.displayMetrics.widthPixels
            lp.width = (widthPixels * 0.75).toInt() //宽高可设置具体大小
            dialogWindow.attributes = lp
            dialogWindow.setGravity(Gravity.CENTER)

            // The pop-up event is logged each time the dialog is created, before the user acts.
            EventTracker.track(requireActivity(), mmkv(), 1, "拒绝弹框", 1, "e_o_home", "e_nomatch_popup")

            // Title and body texts are fixed in code.
            dialogBinding.tvTitle.text = "很抱歉！"
            dialogBinding.tvContent.text = "您的审核暂未通过，请7日后再来申请。"

            // Logs the button label and then closes; no other action follows.
            dialogBinding.btnConfirm.setOnClickListener {
                EventTracker.track(requireActivity(), mmkv(), 1, "首页", 2, "e_o_home", "e_btn", "btn_name", dialogBinding.btnConfirm.text.toString())
                dismiss()
            }
        }
    }

    /**
     * Receives the result after the user returns from the system permission page.
     */
    private inner class PermissionSettingsCallback(private val mActivity: HomeFragment?) : PermissionCallback {

        /**
         * Only a full grant updates the flag and the city label; a partial grant changes nothing.
         */
        override fun onGranted(list: List<String>, allGranted: Boolean) {
            if (!allGranted) {
                return
            }
            mmkv().encode("Location", true)
            binding?.tvLocation?.setText(AppHelper.getCity(requireActivity()))
        }

        /**
         * Neither refusal branch changes the stored flag; they differ only in the toast text.
         */
        override fun onDenied(list: List<String>, doNotAskAgain: Boolean) {
            if (doNotAskAgain) {
                Toast.makeText(mActivity?.requireActivity()!!, "权限被拒绝, 请手动授予权限", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(mActivity?.requireActivity()!!, "获取权限失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fetches the home page's module config. The request payload is encrypted and the reply's data
     * field is decrypted before parsing; the reply supplies banner images and templateId.
     */
    private fun loadHomeRender() {
        if (AppHelper.isFragmentAlive(this)) {

            // Returns early while the host activity is being destroyed; the same guard opens most
            // of the other loaders.
            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            // The user and channel ids fall back to empty strings when nothing is stored.
            val jsonObject = JSONObject()
            jsonObject.put("client", "android")
            jsonObject.put("source", "1")
            jsonObject.put("userId", mmkv().decodeString("USER_ID", ""))
            jsonObject.put("channelId", mmkv().decodeString("USER_CHANNEL", ""))
            jsonObject.put("moduleKey", "normalHomePage")
            val primitive = jsonObject.toString()
            // org.json writes a forward slash as a backslash followed by a slash. Deleting every
            // backslash undoes that, and it also removes any other escaping backslash inside the
            // values before encryption.
            val stringOne = primitive.replace("\\", "")
            // The JSON text is encrypted with a key from CipherUtils.encryptKey and sent as the
            // single form field data.
            val encrypt = CipherUtils.encrypt(stringOne, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY))

            HttpClient.post().url("https://www.service-host.example/api/user/engine/selectModuleConfig")
                .addParams("data", encrypt)
                .build()
                .execute(object : HttpCallback() {

                    // A failed request only logs; the banners keep their current images and
                    // templateId keeps its value.
                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("renderPageError").e("$error")
                    }

                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        // The outer envelope is parsed first; only status 1 carries encrypted data
                        // worth decrypting.
                        val bean: BaseBean = GsonHolder.gson().fromJson(response, BaseBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // Decrypted with a key from CipherUtils.decryptKey, then parsed
                                // into HomeRenderBean.
                                val responseDecrypt = CipherUtils.decrypt(bean.data, CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY))
                                Logger.log(3, responseDecrypt)
                                val homeRenderBean: HomeRenderBean = GsonHolder.gson().fromJson(responseDecrypt, HomeRenderBean::class.java)
                                // A null or empty components list skips all three banners but
                                // still updates templateId.
                                if (homeRenderBean.components != null && homeRenderBean.components!!.size > 0) {
                                    // Each component is tested against all three keys. If a key
                                    // appears twice, the later component's image overwrites the
                                    // earlier one.
                                    for (i in 0 until homeRenderBean.components!!.size) {
                                        // Only the first attribute's image is used. Components
                                        // whose attribute list is null or empty are skipped, and
                                        // the view keeps what it had.
                                        if (homeRenderBean.components!![i].componentKey == "topImgBanner" &&
                                            homeRenderBean.components!![i].componentAttributes != null &&
                                            homeRenderBean.components!![i].componentAttributes!!.size > 0
                                        ) {
                                            binding?.ivHomeBg?.let {
                                                ImageLoader.load(
                                                    this@HomeFragment,
                                                    ApiConfig.imageBaseUrl() + homeRenderBean.components!![i].componentAttributes!![0].image,
                                                    R.mipmap.iv_home_bac, it
                                                )
                                            }
                                        }
                                        // The recommend banner gets no placeholder (-1) and an
                                        // extra argument of 5, both passed through to ImageLoader.
                                        if (homeRenderBean.components!![i].componentKey == "recommendBanner" &&
                                            homeRenderBean.components!![i].componentAttributes != null &&
                                            homeRenderBean.components!![i].componentAttributes!!.size > 0
                                        ) {
                                            binding?.ivPromote2?.let {
                                                ImageLoader.load(
                                                    this@HomeFragment,
                                                    ApiConfig.imageBaseUrl() + homeRenderBean.components!![i].componentAttributes!![0].image,
                                                    -1, 5, it
                                                )
                                            }
                                        }
                                        // The bottom banner falls back to the bundled loan-tips
                                        // image, just as the top one falls back to the home
                                        // background.
                                        if (homeRenderBean.components!![i].componentKey == "bottomBanner" &&
                                            homeRenderBean.components!![i].componentAttributes != null &&
                                            homeRenderBean.components!![i].componentAttributes!!.size > 0
                                        ) {
                                            binding?.ivLoanTips?.let {
                                                ImageLoader.load(
                                                    this@HomeFragment,
                                                    ApiConfig.imageBaseUrl() + homeRenderBean.components!![i].componentAttributes!![0].image,
                                                    R.mipmap.iv_loan_tips, it
                                                )
                                            }
                                        }
                                    }
                                }

                                // Later product queries read this value, so it affects only
                                // requests started after this reply.
                                templateId = homeRenderBean.templateId
                            }
                            else -> {
                                // Any status other than 1 shows the server message if there is
                                // one; templateId stays unchanged.
                                val tipDialog = TipDialog(requireActivity())
                                bean.msg?.let { tipDialog.show(it, -1) }
                                tipDialog.cancel()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Fetches the current user and decides which home layout and apply-button action to show.
     * onResume and onRefresh trigger it; it is the only caller of checkHasOrders.
     */
    private fun loadUserInfo() {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            // The token is read from the store on each call; when none is stored, the header
            // carries an empty bearer value.
            HttpClient.post()
                .url("https://www.service-host.example/api/user/selectUserInfo")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .build()
                .execute(object : HttpCallback() {

                    // On failure, the spinner and overlay are hidden, but the layout and the
                    // button keep their previous state.
                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("queryUserInfoError").e("$error")

                        binding?.swipeRefresh?.isRefreshing = false
                        binding?.ll_loading?.visibility = View.GONE
                    }

                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        // Parsed without a decryption step, unlike the page config.
                        val bean = GsonHolder.gson().fromJson(response, QueryUserInfoBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // With status 1 but null data, nothing changes, so the refresh
                                // spinner and overlay stay as they were.
                                if (bean.data != null) {
                                    myUserBean = bean.data!!

                                    // Both sub-flags at "1": if isOcr is not 1, the lists are
                                    // hidden and the button leads to ID verification; otherwise
                                    // checkHasOrders decides. Any other flag combination goes to
                                    // the else branch. For example, baseSub "1", loanSub "0" and
                                    // isOcr 1 gives the continue label, and a tap opens the apply
                                    // form.
                                    if (myUserBean.baseSub == "1" && myUserBean.loanSub == "1") {
                                        // The spinner is cleared here only because this branch
                                        // makes no further request; the other branch leaves that
                                        // to checkHasOrders.
                                        if (myUserBean.isOcr != 1) {
                                            binding?.swipeRefresh?.isRefreshing = false
                                            binding?.ll_loading?.visibility = View.GONE

                                            binding?.rlNoOrder?.visibility = View.GONE
                                            binding?.rvOrders?.visibility = View.GONE
                                            binding?.rvProducts?.visibility = View.GONE
                                            binding?.llReminders?.visibility = View.GONE
                                            binding?.btnApply?.text = "继续领钱"
                                            binding?.ivGo?.visibility = View.VISIBLE

                                            // In this branch the tap is tracked before the
                                            // debounce check, so rapid taps are all logged even
                                            // though only the first one navigates.
                                            binding?.btnApply?.setOnClickListener {
                                                EventTracker.track(requireContext(), mmkv(), 1, "首页", 2, "e_o_home", "e_btn", "btn_name", binding?.btnApply?.text.toString())
                                                if (!isFastClick()) {
                                                    mmkv().encode("EventFrom", "首页")
                                                    val intent = Intent(requireActivity(), RealNameOcrAty::class.java)
                                                    intent.putExtra("myFrom", "HomeFragment")
                                                    startActivity(intent)
                                                }
                                            }
                                        } else {
                                            // The spinner and overlay stay visible until
                                            // checkHasOrders receives a reply.
                                            checkHasOrders()
                                        }
                                    } else {
                                        // Every section is hidden whichever label is chosen below.
                                        binding?.swipeRefresh?.isRefreshing = false
                                        binding?.ll_loading?.visibility = View.GONE

                                        binding?.rlNoOrder?.visibility = View.GONE
                                        binding?.rvOrders?.visibility = View.GONE
                                        binding?.rvProducts?.visibility = View.GONE
                                        binding?.llReminders?.visibility = View.GONE

                                        // The apply label appears only when the user is neither
                                        // verified nor has loanSub "1"; every other combination
                                        // here gets the continue label with the arrow.
                                        if (myUserBean.isOcr != 1 && myUserBean.loanSub != "1") {
                                            binding?.btnApply?.text = "申请额度"
                                            binding?.ivGo?.visibility = View.GONE
                                        } else {
                                            binding?.btnApply?.text = "继续领钱"
                                            binding?.ivGo?.visibility = View.VISIBLE
                                        }

                                        // The click reads isOcr when tapped: unverified users go
                                        // to ID verification, verified ones to the web apply form.
                                        binding?.btnApply?.setOnClickListener {
                                            if (!isFastClick()) {
                                                if (myUserBean.isOcr != 1) {
                                                    EventTracker.track(requireContext(), mmkv(), 1, "首页", 2, "e_o_home", "e_btn", "btn_name", binding?.btnApply?.text.toString())
                                                    mmkv().encode("EventFrom", "首页")
                                                    val intent = Intent(requireActivity(), RealNameOcrAty::class.java)
                                                    intent.putExtra("myFrom", "HomeFragment")
                                                    startActivity(intent)
                                                } else {
                                                    openApplyForm()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Statuses 11, 12 and 13 are handled identically: show the expiry tip,
                            // clear the stored login and start LoginAty.
                            11 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                // The stored login is cleared before LoginAty starts, so the login
                                // screen opens with no saved login.
                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                // NEW_TASK together with CLEAR_TASK starts LoginAty in a fresh
                                // task and removes the existing back stack, this fragment's
                                // activity included.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            12 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            13 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            else -> {
                                // Other statuses stop the spinner and show the server message; the
                                // layout keeps its earlier state.
                                binding?.swipeRefresh?.isRefreshing = false
                                binding?.ll_loading?.visibility = View.GONE

                                val tipDialog = TipDialog(requireActivity())
                                bean.msg?.let { tipDialog.show(it, -1) }
                                tipDialog.cancel()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Asks whether a fully onboarded, verified user already has orders, then either loads the
     * three order-related sections or hides them.
     */
    fun checkHasOrders() {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            // A GET with no body; only the bearer token identifies the user.
            HttpClient.get()
                .url("https://www.service-host.example/api/user/order/getHasOrders/v1")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .build()
                .execute(object : HttpCallback() {

                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("whetherThereIsAnOrderError").e("$error")

                        binding?.swipeRefresh?.isRefreshing = false
                        binding?.ll_loading?.visibility = View.GONE
                    }

                    // On status 1 the apply button's listener is replaced. On other statuses the
                    // listener set by the last loadUserInfo branch stays in place.
                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        // The spinner and overlay are hidden for every reply, before the status is
                        // read.
                        binding?.swipeRefresh?.isRefreshing = false
                        binding?.ll_loading?.visibility = View.GONE

                        // Parsed without decryption.
                        val bean = GsonHolder.gson().fromJson(response, WhetherThereIsAnOrderBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // flag true shows the get-more label without the arrow and starts
                                // three independent requests. Each of them toggles its own section
                                // visibility.
                                if (bean.data != null && bean.data?.flag == true) {
                                    binding?.btnApply?.text = "领取更多额度"
                                    binding?.ivGo?.visibility = View.GONE
                                    loadOrders()
                                    loadMatchList()
                                    loadRepaymentReminders()
                                } else {
                                    // No orders: the continue label returns and every section is
                                    // hidden.
                                    binding?.btnApply?.text = "继续领钱"
                                    binding?.ivGo?.visibility = View.VISIBLE

                                    binding?.rlNoOrder?.visibility = View.GONE
                                    binding?.rvOrders?.visibility = View.GONE
                                    binding?.rvProducts?.visibility = View.GONE
                                    binding?.llReminders?.visibility = View.GONE
                                }

                                // Both outcomes of the flag lead the button to requestAutoJump.
                                binding?.btnApply?.setOnClickListener {
                                    if (!isFastClick()) {
                                        EventTracker.track(requireContext(), mmkv(), 1, "首页", 2, "e_o_home", "e_btn", "btn_name", binding?.btnApply?.text.toString())
                                        requestAutoJump()
                                    }
                                }
                            }
                            else -> {
                                val tipDialog = TipDialog(requireActivity())
                                bean.msg?.let { tipDialog.show(it, -1) }
                                tipDialog.cancel()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Looks up the user's province and city from the server and stores them; nothing on screen
     * changes.
     */
    fun loadLocationInfo() {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            // The nonce is a fixed string and is sent as is.
            val uuid = "YOUR_NONCE"
            // Keeps the first ten digits of the millisecond clock, so a 13-digit value such as
            // 1234567890123 becomes 1234567890, a count of seconds.
            val timeStamp = System.currentTimeMillis().toString().substring(0, 10)
            // The date goes only into the signature, not into the payload.
            val data = AppHelper.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")

            //变量拼接
            val varSplice = uuid + timeStamp + data

            // The payload is plain JSON, not encrypted like the page config.
            val jsonObject = JSONObject()
            jsonObject.put("nonce", uuid)
            jsonObject.put("timestamp", timeStamp)
            // The signature is the MD5 of nonce, timestamp and date joined in that order; changing
            // any part or their order changes the digest.
            jsonObject.put("sign", AppHelper.md5(varSplice))

            // Sent as the data form field together with the bearer token.
            HttpClient.post()
                .url("https://www.service-host.example/api/user/position/queryIp")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .addParams("data", jsonObject.toString())
                .build()
                .execute(object : HttpCallback() {

                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("queryTheIpAddressError").e("$error")
                    }

                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        // Any status other than 1 is ignored, and earlier stored values are kept.
                        val bean = GsonHolder.gson().fromJson(response, QueryTheIpAddressBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // Stores whatever the reply gives, including null when data is
                                // missing.
                                mmkv().encode("MyIpProvince", bean.data?.province)
                                mmkv().encode("MyIpCity", bean.data?.city)
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

    /**
     * Pull-to-refresh reloads the config and the user info but not the location lookup; the
     * spinner stops when a user-info or order-check reply arrives.
     */
    override fun onRefresh() {
        loadHomeRender()
        loadUserInfo()
    }

    /**
     * Runs on every return to the fragment, so the layout is rebuilt after other screens such as
     * verification or apply.
     */
    override fun onResume() {
        super.onResume()

        // Runs before the flag check, so the user-info request is already under way when
        // loadOnlineProducts starts.
        loadUserInfo()

        // The flag is set outside this fragment. It is removed before the query starts, so each
        // time it is set triggers one loadOnlineProducts(4).
        if (mmkv().decodeBool("FormFourResult", false)) {
            mmkv().removeValueForKey("FormFourResult")

            loadOnlineProducts(4)
        }

        // A page-view event is logged on every resume.
        EventTracker.track(requireContext(), mmkv(), 1, "首页", 1, "e_o_home", "e_page")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite rotation; clearing the field lets the animator and its
        // target be released.
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    /**
     * Opens the web apply form in LinkAty, with channel and token in the URL fragment.
     */
    private fun openApplyForm() {
        // Missing channel or token values become empty strings in the URL.
        val url = "https://www.service-host.example/landplatform/#/appform?channelId=${mmkv().decodeString("USER_CHANNEL", "")}&token=${mmkv().decodeString("TOKEN", "")}"

        // substringBefore drops everything from the token parameter onwards, so the tracked URL
        // carries the channel id but not the token.
        EventTracker.track(requireContext(), mmkv(), 1, "首页", 2, "e_o_home", "e_btn", "btn_name", "${binding?.btnApply?.text}", "url", url.substringBefore("&token="))

        mmkv().encode("EventFrom", "首页")
        val intent = Intent(requireActivity(), LinkAty::class.java)
        intent.putExtra("url", url)
        intent.putExtra("myFrom", "HomeFragment")
        startActivity(intent)
    }

    /**
     * Requests one highlighted product (retNum 1) for the home page and makes the product area
     * open it when tapped.
     */
    fun loadMatchList() {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            // The overlay is shown again even if checkHasOrders has just hidden it; this request's
            // reply hides it.
            binding?.ll_loading?.visibility = View.VISIBLE

            // The same filter set as loadOnlineProducts, except that node is fixed at 2, there is
            // no matchType and a call position is added.
            val jsonObject = JSONObject()
            jsonObject.put("appType", 2)
            jsonObject.put("retNum", 1)
            jsonObject.put("flagType", 0)
            jsonObject.put("fromType", 1)
            jsonObject.put("client", "android")
            jsonObject.put("showPosition", 6)
            jsonObject.put("displayType", "1,2,5,8,50")
            jsonObject.put("node", 2)
            jsonObject.put("templateId", templateId)
            jsonObject.put("callPosition", "homeHighlight")

            // Sent as the data form field, unencrypted.
            HttpClient.post()
                .url("https://www.service-host.example/api/user/match/list")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .addParams("data", jsonObject.toString())
                .build()
                .execute(object : HttpCallback() {

                    // On failure, the product area is hidden.
                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("featuredPicksError").e("$error")

                        binding?.ll_loading?.visibility = View.GONE
                        binding?.rvProducts?.visibility = View.GONE
                    }

                    // The overlay is hidden for every reply. Non-1 statuses do nothing else, so
                    // the product area keeps its previous visibility.
                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        // Hiding happens before parsing, so a reply that fails to parse still
                        // leaves the overlay hidden.
                        binding?.ll_loading?.visibility = View.GONE

                        val bean = GsonHolder.gson().fromJson(response, PullListOfProductsBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // The listener captures this reply's bean, so a tap uses the list
                                // from the most recent successful response.
                                if (bean.data?.matchList != null && bean.data?.matchList?.size!! > 0) {
                                    binding?.rvProducts?.visibility = View.VISIBLE
                                    // The click is set on the list view itself; only the first
                                    // match is ever opened.
                                    binding?.rvProducts?.setOnClickListener {
                                        EventTracker.track(requireContext(), mmkv(), 1, "首页", 2, "e_o_home", "e_btn", "btn_name", "精选推荐")
                                        mmkv().encode("EventFrom", "首页")

                                        // Types 1, 2 and 5 open product details with agreements
                                        // shown; types 3 and 8 open the online details screen; any
                                        // other type makes the tap do nothing beyond tracking.
                                        if (bean.data?.matchList!![0].platformType == 1 || bean.data?.matchList!![0].platformType == 2 || bean.data?.matchList!![0].platformType == 5) {
                                            val intent = Intent(requireActivity(), ProductDetailsAty::class.java)
                                            intent.putExtra("productId", bean.data?.matchList!![0].id)
                                            intent.putExtra("showAgreements", true)
                                            intent.putExtra("node", 2)
                                            startActivity(intent)
                                        } else if (bean.data?.matchList!![0].platformType == 3 || bean.data?.matchList!![0].platformType == 8) {
                                            val intent = Intent(requireActivity(), OnlineDetailsAty::class.java)
                                            intent.putExtra("productId", bean.data?.matchList!![0].id)
                                            intent.putExtra("node", 2)
                                            startActivity(intent)
                                        }
                                    }
                                } else {
                                    // An empty or null list hides the product area.
                                    binding?.rvProducts?.visibility = View.GONE
                                }
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

    /**
     * The apply button's first step: asks the server for a direct jump link, opening it if one
     * comes back and otherwise falling through to loadPlatformList.
     */
    private fun requestAutoJump() {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            // The overlay stays up through the whole chain; the final step's reply hides it.
            binding?.ll_loading?.visibility = View.VISIBLE

            // The inner model is built with its defaults and no fields set here.
            val innerData = GoldCommercialLoansVo.GoldCommercialLoansModel()
            val data = GoldCommercialLoansVo()
            // The inner model is serialized to a JSON string and placed through setData, so the
            // outer body carries it as an escaped string, not a nested object.
            data.setData(Gson().toJson(innerData))

            // Unlike the form-field requests, this one posts a raw JSON body.
            HttpClient.postString()
                .url("https://www.service-host.example/api/platform/applyAutoJump")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .content(Gson().toJson(data))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build()
                .execute(object : HttpCallback() {

                    // On failure, the overlay is hidden and the chain stops.
                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("goldCommercialLoansError").e("$error")

                        binding?.ll_loading?.visibility = View.GONE
                    }

                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        val bean = GsonHolder.gson().fromJson(response, GoldCommercialLoansBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // A non-empty URL opens the link unless type is MULTIPLE.
                                // MULTIPLE, a missing URL or any non-1 status all continue to
                                // loadPlatformList.
                                if (!bean.data?.url.isNullOrEmpty() && bean.data?.type != "MULTIPLE") {
                                    mmkv().encode("EventFrom", "首页")

                                    // The overlay is hidden only on the path that ends the chain
                                    // here.
                                    binding?.ll_loading?.visibility = View.GONE

                                    val intent = Intent(requireActivity(), LinkAty::class.java)
                                    intent.putExtra("url", bean.data?.url)
                                    intent.putExtra("myFrom", "HomeFragment")
                                    startActivity(intent)
                                } else {
                                    // The overlay is left showing; loadPlatformList hides it.
                                    loadPlatformList()
                                }
                            }
                            else -> {
                                // Even error statuses continue the chain rather than showing a
                                // message.
                                loadPlatformList()
                            }
                        }
                    }
                })
        }
    }

    /**
     * The chain's second step: chooses a destination from a corporation product, a multi-option
     * list or a single product, and goes to loadOnlineProducts(1) when nothing matches.
     */
    private fun loadPlatformList() {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            // Filter values similar to the match queries; node here is 2, while the screens opened
            // from the reply receive node 1.
            val innerData = PullListOfProductsVo()
            innerData.setAppType(2)
            innerData.setFlagType(0)
            innerData.setDisplayType("1,2,5,8,50")
            innerData.setClient("android")
            innerData.setTemplateId(templateId)
            innerData.setNode(2)

            // Posted as a raw JSON body.
            HttpClient.postString()
                .url("https://www.service-host.example/api/user/multiPush/platformList")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .content(Gson().toJson(innerData))
                .mediaType(MediaTypes.parse("application/json; charset=utf-8"))
                .build()
                .execute(object : HttpCallback() {

                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("pullListOfProductsError").e("$error")

                        binding?.ll_loading?.visibility = View.GONE
                    }

                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        // Hidden on every reply; loadOnlineProducts shows it again if the chain
                        // continues.
                        binding?.ll_loading?.visibility = View.GONE

                        val bean = GsonHolder.gson().fromJson(response, PullListOfProductsBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // A corporation entry takes priority over any match list.
                                if (bean.data?.corporation != null) {
                                    mmkv().encode("EventFrom", "首页")

                                    val intent = Intent(requireActivity(), DetailsAty::class.java)
                                    intent.putExtra("node", 1)
                                    intent.putExtra("productId", bean.data?.corporation?.id)
                                    startActivity(intent)
                                } else if (bean.data?.matchList != null && bean.data?.matchList?.size!! > 0) {
                                    // If any item has type 4, 9 or 7, the whole list goes to the
                                    // options screen. For types [1, 7] the loop stops at index 1
                                    // with isMulti true.
                                    var isMulti = false
                                    for (i in 0 until bean.data?.matchList!!.size) {
                                        if (bean.data?.matchList!![i].platformType == 4 || bean.data?.matchList!![i].platformType == 9 || bean.data?.matchList!![i].platformType == 7) {
                                            isMulti = true
                                            break
                                        }
                                    }

                                    mmkv().encode("EventFrom", "首页")

                                    // With several options the user picks on BorrowingOptionsAty,
                                    // which receives both lists as JSON text.
                                    if (isMulti) {
                                        val jsonArray1 = Gson().toJson(bean.data?.matchList)
                                        // When agreementList is null, Gson serializes it as the
                                        // text null, so jsonArray2 is still a non-null string.
                                        val jsonArray2 = Gson().toJson(bean.data?.agreementList ?: null)

                                        val intent = Intent(requireActivity(), BorrowingOptionsAty::class.java)
                                        intent.putExtra("jsonArray1", jsonArray1)
                                        intent.putExtra("jsonArray2", jsonArray2)
                                        intent.putExtra("node", 1)
                                        startActivity(intent)
                                    } else {
                                        // With one choice, only the first match is used: types 1,
                                        // 2 and 5 open product details; every other type opens the
                                        // online details screen, unlike the else-if in
                                        // loadOnlineProducts.
                                        if (bean.data?.matchList!![0].platformType == 1 || bean.data?.matchList!![0].platformType == 2 || bean.data?.matchList!![0].platformType == 5) {
                                            val intent = Intent(requireActivity(), ProductDetailsAty::class.java)
                                            intent.putExtra("productId", bean.data?.matchList!![0].id)
                                            intent.putExtra("showAgreements", true)
                                            intent.putExtra("node", 1)
                                            startActivity(intent)
                                        } else {
                                            val intent = Intent(requireActivity(), OnlineDetailsAty::class.java)
                                            intent.putExtra("productId", bean.data?.matchList!![0].id)
                                            intent.putExtra("node", 1)
                                            startActivity(intent)
                                        }
                                    }
                                } else {
                                    // An empty or null match list goes to the third step with node
                                    // 1.
                                    loadOnlineProducts(1)
                                }
                            }
                            11 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            12 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            13 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            // Status 4 is handled like an empty list and moves on to the third
                            // step.
                            4 -> {
                                loadOnlineProducts(1)
                            }
                            else -> {
                                val tipDialog = TipDialog(requireActivity())
                                bean.msg?.let { tipDialog.show(it, -1) }
                                tipDialog.cancel()
                            }
                        }
                    }
                })
        }
    }

    /**
     * The chain's last step, also triggered by onResume with node 4: asks for one product of
     * matchType 7 and opens it, or shows the rejection dialog when nothing matches.
     */
    fun loadOnlineProducts(node: Int) {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            // Shown again here because loadPlatformList hid it.
            binding?.ll_loading?.visibility = View.VISIBLE

            val jsonObject = JSONObject()
            jsonObject.put("appType", 2)
            jsonObject.put("retNum", 1)
            jsonObject.put("flagType", 0)
            jsonObject.put("fromType", 1)
            jsonObject.put("client", "android")
            jsonObject.put("showPosition", 6)
            jsonObject.put("displayType", "1,2,5,8,50")
            jsonObject.put("node", node)
            // matchType is the only filter missing from loadMatchList's request, and node is taken
            // from the caller instead of a fixed 2.
            jsonObject.put("matchType", 7)
            jsonObject.put("templateId", templateId)

            // Posted as the data form field, unencrypted.
            HttpClient.post()
                .url("https://www.service-host.example/api/user/match/list")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .addParams("data", jsonObject.toString())
                .build()
                .execute(object : HttpCallback() {

                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("getOnlineProductsError").e("$error")

                        binding?.ll_loading?.visibility = View.GONE
                    }

                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        // Hidden for every reply before the status is read.
                        binding?.ll_loading?.visibility = View.GONE

                        val bean = GsonHolder.gson().fromJson(response, PullListOfProductsBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // The first match decides the screen, and node is passed on as
                                // received. Types other than 1, 2, 3, 5 and 8 open nothing and
                                // show no dialog.
                                if (bean.data?.matchList != null && bean.data?.matchList?.size!! > 0) {
                                    mmkv().encode("EventFrom", "首页")

                                    if (bean.data?.matchList!![0].platformType == 1 || bean.data?.matchList!![0].platformType == 2 || bean.data?.matchList!![0].platformType == 5) {
                                        val intent = Intent(requireActivity(), ProductDetailsAty::class.java)
                                        intent.putExtra("productId", bean.data?.matchList!![0].id)
                                        intent.putExtra("showAgreements", true)
                                        intent.putExtra("node", node)
                                        startActivity(intent)
                                    } else if (bean.data?.matchList!![0].platformType == 3 || bean.data?.matchList!![0].platformType == 8) {
                                        val intent = Intent(requireActivity(), OnlineDetailsAty::class.java)
                                        intent.putExtra("productId", bean.data?.matchList!![0].id)
                                        intent.putExtra("node", node)
                                        startActivity(intent)
                                    }
                                } else {
                                    // An empty or null list is the only case that shows the
                                    // rejection dialog.
                                    RejectedDialog(requireActivity()).show()
                                }
                            }
                            else -> {
                                val tipDialog = TipDialog(requireActivity())
                                bean.msg?.let { tipDialog.show(it, -1) }
                                tipDialog.cancel()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Asks how far the user got through the info form and opens CompleteInfoAty at the next page.
     */
    private fun loadFormProgress() {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            // Shown while waiting; hidden on every reply or error.
            binding?.ll_loading?.visibility = View.VISIBLE

            HttpClient.post()
                .url("https://www.service-host.example/api/user/queryFormProgressAndStaus")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .build()
                .execute(object : HttpCallback() {

                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("whatPageFormError").e("$error")

                        binding?.ll_loading?.visibility = View.GONE
                    }

                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        binding?.ll_loading?.visibility = View.GONE

                        val bean = GsonHolder.gson().fromJson(response, WhatPageFormBean::class.java)
                        when (bean.status) {
                            1 -> {
                                mmkv().encode("EventFrom", "首页")

                                val intent = Intent(requireActivity(), CompleteInfoAty::class.java)
                                // Progress 0 to 3 maps to pages 1 to 4, so progress 2 opens page
                                // 3. Any other value, or null data, adds no page extra but still
                                // opens the screen.
                                when (bean.data?.formProgress) {
                                    0 -> {
                                        intent.putExtra("myPages", 1)
                                    }
                                    1 -> {
                                        intent.putExtra("myPages", 2)
                                    }
                                    2 -> {
                                        intent.putExtra("myPages", 3)
                                    }
                                    3 -> {
                                        intent.putExtra("myPages", 4)
                                    }
                                }

                                // myEcho is always false here.
                                intent.putExtra("myEcho", false)
                                startActivity(intent)
                            }
                            11 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            12 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            13 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            else -> {
                                val tipDialog = TipDialog(requireActivity())
                                bean.msg?.let { tipDialog.show(it, -1) }
                                tipDialog.cancel()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Loads pending repayment plans into the reminders list, showing the section only when at
     * least one plan exists.
     */
    fun loadRepaymentReminders() {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            HttpClient.get()
                .url("https://www.service-host.example/api/user/norderThirdRepayPlan/T3Plan/v1")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .build()
                .execute(object : HttpCallback() {

                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("repaymentRemindersError").e("$error")
                    }

                    // A failed request only logs, so the section keeps its previous visibility and
                    // rows.
                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        val bean = GsonHolder.gson().fromJson(response, ListOfPendingPlansBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // At least one plan shows the section and replaces the adapter's
                                // list.
                                if (bean.data?.repayPlans != null && bean.data?.repayPlans?.size!! > 0) {
                                    binding?.llReminders?.visibility = View.VISIBLE

                                    // The adapter stores this list as its own.
                                    remindersAdapter.setPlans(bean.data?.repayPlans!!)
                                } else {
                                    binding?.llReminders?.visibility = View.GONE
                                }
                            }
                            else -> {
                                // An error status hides the section and shows the server message;
                                // the old rows stay in the adapter but are not visible.
                                binding?.llReminders?.visibility = View.GONE

                                val tipDialog = TipDialog(requireActivity())
                                bean.msg?.let { tipDialog.show(it, -1) }
                                tipDialog.cancel()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Called from an order row with that row's platformId. It opens the returned extra URL if
     * there is one; it checks only whether the activity is destroyed before sending.
     */
    fun queryApplyResult(productId: String?) {
        // Returns before the overlay is shown, so nothing on screen changes in this case.
        if (AppHelper.isActivityDestroyed(requireActivity())) {
            return
        }

        // The overlay is hidden on every reply or error.
        binding?.ll_loading?.visibility = View.VISIBLE

        val jsonObject = JSONObject()
        jsonObject.put("id", productId)

        HttpClient.post()
            .url("https://www.service-host.example/api/platform/applyResult")
            .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
            .addParams("data", jsonObject.toString())
            .build()
            .execute(object : HttpCallback() {

                override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                    Logger.tag("apiQueryStateError").e("$error")

                    binding?.ll_loading?.visibility = View.GONE
                }

                // Parsed without decryption.
                override fun onResponse(response: String, code: Int) {
                    Logger.log(3, response)

                    // Hidden first, so every status path ends with the overlay gone.
                    binding?.ll_loading?.visibility = View.GONE

                    val bean = GsonHolder.gson().fromJson(response, ApiStateBean::class.java)
                    when (bean.status) {
                        1 -> {
                            val intent = Intent()
                            // Only a non-empty extraMallUrl navigates; a null or empty one ends
                            // quietly with the overlay hidden.
                            if (bean.data?.extraMallUrl?.isNotEmpty() == true) {
                                mmkv().encode("EventFrom", "首页")
                                intent.putExtra("url", bean.data?.extraMallUrl ?: "")
                                intent.putExtra("myFrom", "HomeFragment")
                                intent.setClass(requireActivity(), LinkAty::class.java)
                                startActivity(intent)
                            }
                        }
                        // Statuses 11 to 13 clear the login without the tip dialog the other
                        // loaders show, and pass an origin extra to LoginAty.
                        11 -> {
                            mmkv().encode("EventFrom", "首页")
                            AccountManager.clearLogin(mmkv())
                            val intent = Intent(requireActivity(), LoginAty::class.java)
                            // The myFrom extra is passed to LoginAty; this is the only login
                            // redirect in the file that sets it.
                            intent.putExtra("myFrom", "Api审核成功页token认证失效")
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        12 -> {
                            mmkv().encode("EventFrom", "首页")
                            AccountManager.clearLogin(mmkv())
                            val intent = Intent(requireActivity(), LoginAty::class.java)
                            intent.putExtra("myFrom", "Api审核成功页token认证失效")
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        13 -> {
                            mmkv().encode("EventFrom", "首页")
                            AccountManager.clearLogin(mmkv())
                            val intent = Intent(requireActivity(), LoginAty::class.java)
                            intent.putExtra("myFrom", "Api审核成功页token认证失效")
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        else -> {
                            // Other statuses show the server message, if any.
                            val tipDialog = TipDialog(requireActivity())
                            bean.msg?.let { tipDialog.show(it, -1) }
                            tipDialog.cancel()
                        }
                    }
                }
            })
    }

    /**
     * Loads the user's orders into the orders list, showing rlNoOrder and the list together only
     * when at least one order exists.
     */
    fun loadOrders() {
        if (AppHelper.isFragmentAlive(this)) {

            if (AppHelper.isActivityDestroyed(requireActivity())) {
                return
            }

            HttpClient.get()
                .url("https://www.service-host.example/api/user/order/getOrderByCondition")
                .addHeader("Authorization", "Bearer ${mmkv().decodeString("TOKEN", "")}")
                .build()
                .execute(object : HttpCallback() {

                    // A failed request only logs; the visibility of both views is left as it was.
                    override fun onError(call: HttpCall?, error: Exception?, code: Int) {
                        Logger.tag("queryOrdersError").e("$error")
                    }

                    override fun onResponse(response: String?, code: Int) {
                        Logger.log(3, response)

                        val bean = GsonHolder.gson().fromJson(response, QueryOrdersBean::class.java)
                        when (bean.status) {
                            1 -> {
                                // A null or empty list hides both views; the adapter keeps its old
                                // rows but they are not shown.
                                if (bean.data != null && bean.data?.size!! > 0) {
                                    // rlNoOrder and rvOrders are shown and hidden together in
                                    // every branch.
                                    binding?.rlNoOrder?.visibility = View.VISIBLE
                                    binding?.rvOrders?.visibility = View.VISIBLE

                                    ordersAdapter.setOrders(bean.data!!)
                                } else {
                                    binding?.rlNoOrder?.visibility = View.GONE
                                    binding?.rvOrders?.visibility = View.GONE
                                }
                            }
                            // Statuses 11 to 13 follow the same expired-login path as
                            // loadUserInfo.
                            11 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            12 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            13 -> {
                                mmkv().encode("EventFrom", "首页")

                                val tipDialog = TipDialog(requireActivity())
                                tipDialog.show("登录信息过期，请重新登录", -1)
                                tipDialog.cancel()

                                AccountManager.clearLogin(mmkv())
                                val intent = Intent(requireActivity(), LoginAty::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            else -> {
                                binding?.rlNoOrder?.visibility = View.GONE
                                binding?.rvOrders?.visibility = View.GONE

                                val tipDialog = TipDialog(requireActivity())
                                bean.msg?.let { tipDialog.show(it, -1) }
                                tipDialog.cancel()
                            }
                        }
                    }
                })
        }
    }
}
