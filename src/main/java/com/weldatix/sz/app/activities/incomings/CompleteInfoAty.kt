package com.weldatix.sz.app.activities.incomings

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldatix.sz.app.R
import com.weldatix.sz.app.beans.FormDataBean
import com.weldatix.sz.app.views.MyRecyclerView
import com.weldatix.sz.app.views.flowlayout.FlowLayout
import com.weldatix.sz.app.views.flowlayout.TagAdapter
import com.weldatix.sz.app.views.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref
import unnamed.AppHelper
import unnamed.fw1
import unnamed.g04
import unnamed.kl

class CompleteInfoAty {

    class IncomingProtocolCallback : g04() {

        /**
         * Kotlin's toString on a null exception gives "null", so a missing exception still logs a
         * line.
         */
        override fun d(call: kl?, e: Exception?, id: Int) {
            fw1.o("incomingProtocolError").e(e.toString())
        }

        override fun e(response: String, id: Int) {
            fw1.j(3, response)
        }

    }

    class FirstFloorInputWatcher(
        private val holder: RecyclerView.ViewHolder,
        private val aty: CompleteInfoAty,
        private val floor: FormDataBean.FirstFloor,
        private val h1: Ref.ObjectRef<String>,
        private val h2: Ref.ObjectRef<String>,
        private val h3: Ref.ObjectRef<String>
    ) : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // The holder must be a FormAdapter.LocationHolder; any other holder type throws
            // ClassCastException on the first edit.
            val textView = holder as FormAdapter.LocationHolder
            val locationText = textView.nameView.text.toString()
            val et = editable.toString()

            // Stored only when both the location name and the typed text are non-empty, so
            // clearing the field leaves the earlier entry unchanged.
            if (locationText.isNotEmpty() && et.isNotEmpty()) {
                // The refs are read at each edit, so their latest values are joined: "A", "B", "C"
                // and typed "12" give "A_B_C_12".
                aty.startTime[floor.reqKey.toString()] =
                    "${h1.element}_${h2.element}_${h3.element}_${editable}"
            }
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    class SecondFloorInputWatcher(
        private val aty: CompleteInfoAty,
        private val floor: FormDataBean.FirstFloor
    ) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Unlike the location watchers, empty text is stored too. Throws if floor.list is null
            // or empty.
            aty.startTime[floor.list!![0].reqKey.toString()] = editable.toString()
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    class ThirdFloorInputWatcher(
        private val holder: RecyclerView.ViewHolder,
        private val aty: CompleteInfoAty,
        private val floor: FormDataBean.ThirdFloor,
        private val h1: Ref.ObjectRef<String>,
        private val h2: Ref.ObjectRef<String>,
        private val h3: Ref.ObjectRef<String>
    ) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Same rules as FirstFloorInputWatcher, but the holder must be a
            // FloorAdapter.LocationHolder.
            val locationText = (holder as FloorAdapter.LocationHolder).nameView.text.toString()
            val et = editable.toString()

            if (locationText.isNotEmpty() && et.isNotEmpty()) {
                aty.startTime[floor.reqKey.toString()] =
                    "${h1.element}_${h2.element}_${h3.element}_${editable}"
            }
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    class ThirdFloorListWatcher(
        private val aty: CompleteInfoAty,
        private val floor: FormDataBean.ThirdFloor
    ) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Keys on the first sub-item only; throws if floor.list is null or empty.
            aty.startTime[floor.list!![0].reqKey.toString()] = editable.toString()
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    class FourthFloorTagAdapter(
        list: ArrayList<FormDataBean.FourthFloor>,
        private val adapter: CompleteInfoAty.FloorAdapter,
        private val tagLayout: TagFlowLayout,
        private val aty: CompleteInfoAty
    ) : TagAdapter<FormDataBean.FourthFloor>(list) {

        override fun getView(layout: FlowLayout?, position: Int, floor: FormDataBean.FourthFloor?): View {
            val tagView = LayoutInflater.from(adapter.context).inflate(R.layout.item_tv, tagLayout, false) as TextView

            tagView.text = floor?.label

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A 15dp gap to the right of and below each tag, converted to pixels for the screen
            // density.
            params.setMargins(0, 0,
                AppHelper.dpIntToPx(adapter.context, 15),
                AppHelper.dpIntToPx(adapter.context, 15)
            )
            tagView.layoutParams = params

            // A null isFormEnabled counts as disabled, and the tag keeps its layout's default
            // look.
            if (aty.isFormEnabled == true) {
                // A tag turns blue when an entry with its reqKey holds its value, and gray when
                // that entry holds another value. Tags with no matching entry keep the default
                // look.
                for ((key, value) in aty.contactName) {
                    if (key == floor?.reqKey) {
                        if (value == floor?.value) {
                            tagView.background = ResourcesCompat.getDrawable(adapter.context.resources, R.drawable.shape_blue_bac5, null)
                            tagView.setTextColor(adapter.context.resources.getColor(R.color.white))
                        } else {
                            tagView.background = ResourcesCompat.getDrawable(adapter.context.resources, R.drawable.shape_gray_f9_bac5, null)
                            tagView.setTextColor(adapter.context.resources.getColor(R.color.gray6B))
                        }
                    }
                }
            }

            return tagView
        }
    }

    class SecondFloorTagAdapter(
        list: ArrayList<FormDataBean.SecondFloor>,
        private val adapter: CompleteInfoAty.FormAdapter,
        private val tagLayout: TagFlowLayout,
        private val aty: CompleteInfoAty,
        private val recyclerView: MyRecyclerView
    ) : TagAdapter<FormDataBean.SecondFloor>(list) {

        override fun getView(layout: FlowLayout?, position: Int, floor: FormDataBean.SecondFloor?): View {
            val view = LayoutInflater.from(adapter.context).inflate(R.layout.item_tv, tagLayout, false)
            val tagView = view as TextView
            tagView.text = floor?.label

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, AppHelper.dpIntToPx(adapter.context, 15), AppHelper.dpIntToPx(adapter.context, 15))
            tagView.layoutParams = params

            // Any failure while styling the tag or building the sub-list is printed, and the tag
            // is still returned.
            try {
                if (aty.isFormEnabled == true) {
                    for ((key, value) in aty.contactName) {
                        if (key == floor?.reqKey) {
                            if (value == floor?.value) {
                                tagView.background = ResourcesCompat.getDrawable(adapter.context.resources, R.drawable.shape_blue_bac5, null)
                                tagView.setTextColor(adapter.context.resources.getColor(R.color.white))
                                // 二级联动
                                if (floor?.list != null && floor.list!!.size > 0) {
                                    // Only a selected tag sets up the nested list; a selected tag
                                    // without sub-items hides it.
                                    recyclerView.visibility = View.VISIBLE
                                    recyclerView.layoutManager = LinearLayoutManager(adapter.context)
                                    // Keeps up to 100 off-screen rows cached instead of sending
                                    // them back for rebinding.
                                    recyclerView.setItemViewCacheSize(100)
                                    // The full name picks the package-level FloorAdapter, not the
                                    // nested CompleteInfoAty.FloorAdapter that the plain name
                                    // would resolve to here.
                                    val floorAdapter = com.weldatix.sz.app.activities.incomings.FloorAdapter(adapter.context, floor.list!!)
                                    recyclerView.adapter = floorAdapter
                                } else
                                    recyclerView.visibility = View.GONE
                            } else {
                                tagView.background = ResourcesCompat.getDrawable(adapter.context.resources, R.drawable.shape_gray_f9_bac5, null)
                                tagView.setTextColor(adapter.context.resources.getColor(R.color.gray6B))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return tagView
        }
    }

}
