/*
 * Converts a double amount of yuan to capital numerals. It rounds to whole cents, writes the
 * integer part in four-digit groups with section units, and then adds the jiao and fen digits.
 */
package unnamed

/**
 * An amount of yuan in Chinese capital numerals, as written in agreements:
 * 12000.5 -> 壹万贰仟元伍角.
 */
object AmountFormatter {

    private const val DIGITS = "零壹贰叁肆伍陆柒捌玖"
    private val UNITS = arrayOf("", "拾", "佰", "仟")
    private val SECTIONS = arrayOf("", "万", "亿", "万")

    fun format(amount: Double): String {
        // Rounds to whole cents: 12000.5 gives 1200050, which splits into integer 12000, jiao 5
        // and fen 0.
        val cents = Math.round(amount * 100)
        val integer = cents / 100
        val jiao = (cents / 10 % 10).toInt()
        val fen = (cents % 10).toInt()
        val sb = StringBuilder()
        if (integer > 0) {
            val groups = ArrayList<Int>()
            var rest = integer
            while (rest > 0) {
                // Splits into four-digit groups, most significant first: 12000 becomes [1, 2000].
                groups.add(0, (rest % 10000).toInt())
                rest /= 10000
            }
            var needZero = false
            for ((index, group) in groups.withIndex()) {
                if (group == 0) {
                    needZero = true
                    continue
                }
                // Writes one 零 for skipped zero groups or for a group below 1000: 100000001 gives
                // 壹亿零壹元整 and 10005 gives 壹万零伍元整.
                if (sb.isNotEmpty() && (needZero || group < 1000)) sb.append('零')
                needZero = false
                var started = false
                var zero = false
                var divisor = 1000
                for (k in 3 downTo 0) {
                    val d = group / divisor % 10
                    divisor /= 10
                    if (d == 0) {
                        if (started) zero = true
                    } else {
                        // Writes only one 零 per run of inner zeros and none for trailing zeros:
                        // 1005 gives 壹仟零伍 and 1200 gives 壹仟贰佰.
                        if (zero) sb.append('零')
                        zero = false
                        started = true
                        sb.append(DIGITS[d]).append(UNITS[k])
                    }
                }
                sb.append(SECTIONS[(groups.size - 1 - index) % SECTIONS.size])
            }
            sb.append('元')
        }
        if (jiao == 0 && fen == 0) {
            // A zero amount gives 零元整, and a whole amount such as 1.0 gives 壹元整.
            if (sb.isEmpty()) sb.append("零元")
            sb.append('整')
        } else {
            // With jiao 0 after an integer part, 零 fills its place: 1.05 gives 壹元零伍分, while 0.05
            // gives just 伍分.
            if (jiao > 0) sb.append(DIGITS[jiao]).append('角') else if (sb.isNotEmpty()) sb.append('零')
            if (fen > 0) sb.append(DIGITS[fen]).append('分')
        }
        return sb.toString()
    }
}
