package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Event tracking. Parameters, in order (use these names for named arguments):
 * context, kv, operate_type, from_page_name, event_type, event_name, event_param,
 * event_custom, event_custom_value, appendCustomKeyValue, appendCustomValue,
 * appendCustomKeyValue2, appendCustomValue2 (the last six default to "").
 * operate_type: 0 before login, 1 after; event_type: 1 page view, 2 click.
 * No analytics back end exists here, so each event is written to [Logger], together with the
 * page the user came from (kv "EventFrom").
 */
object EventTracker {

    fun track(
        context: Context,
        kv: MMKV,
        operate_type: Int,
        from_page_name: String?,
        event_type: Int,
        event_name: String?,
        event_param: String?,
        event_custom: String? = "",
        event_custom_value: String? = "",
        appendCustomKeyValue: String? = "",
        appendCustomValue: String? = "",
        appendCustomKeyValue2: String? = "",
        appendCustomValue2: String? = ""
    ) {
        Logger.log(
            3,
            "event " + event_name + " " + event_param + " type=" + event_type + " login=" + operate_type +
                    " page=" + from_page_name + " from=" + kv.decodeString("EventFrom", "") +
                    " " + event_custom + "=" + event_custom_value +
                    " " + appendCustomKeyValue + "=" + appendCustomValue +
                    " " + appendCustomKeyValue2 + "=" + appendCustomValue2
        )
    }
}
