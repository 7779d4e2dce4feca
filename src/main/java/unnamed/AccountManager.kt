package unnamed

import com.tencent.mmkv.MMKV

/**
 * The signed-in session kept in MMKV: clearLogin removes what login stores (LoginAty).
 */
object AccountManager {

    private var kv: MMKV? = null

    fun init(kv: MMKV) {
        this.kv = kv
    }

    fun clearLogin(kv: MMKV) {
        kv.removeValueForKey("LOGIN_STATUS")
        kv.removeValueForKey("TOKEN")
        kv.removeValueForKey("USER_CHANNEL")
        kv.removeValueForKey("USER_ID")
        kv.removeValueForKey("USER_MOBILE")
    }
}
