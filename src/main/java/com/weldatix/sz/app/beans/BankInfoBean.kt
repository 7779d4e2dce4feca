/*
 * Finds a card's bank by matching the card number against a fixed table of issuer prefixes, once,
 * when the bean is built.
 */
package com.weldatix.sz.app.beans

/**
 * The bank of a card number, looked up by the card's issuer prefix (BIN). An unknown prefix gives an
 * empty bankName.
 */
class BankInfoBean(cardNo: String) {
    /**
     * linkedMapOf keeps the listed order, so prefixes are tried top to bottom and the first match
     * wins; for example a number beginning 622202 takes the name stored under "622202". An empty
     * or unmatched number yields "".
     */
    val bankName: String = BINS.entries.firstOrNull { cardNo.startsWith(it.key) }?.value ?: ""

    private companion object {
        /**
         * Every prefix in the table is six digits long.
         */
        val BINS = linkedMapOf(
            "622202" to "中国工商银行", "622208" to "中国工商银行", "621226" to "中国工商银行", "620200" to "中国工商银行",
            "622848" to "中国农业银行", "622845" to "中国农业银行", "622846" to "中国农业银行",
            "621661" to "中国银行", "621660" to "中国银行", "601382" to "中国银行", "456351" to "中国银行",
            "621700" to "中国建设银行", "436742" to "中国建设银行", "622700" to "中国建设银行", "622280" to "中国建设银行",
            "622260" to "交通银行", "622262" to "交通银行", "601428" to "交通银行",
            "622588" to "招商银行", "621483" to "招商银行", "621286" to "招商银行",
            "621799" to "中国邮政储蓄银行", "622188" to "中国邮政储蓄银行", "621098" to "中国邮政储蓄银行",
            "622622" to "中国民生银行", "415599" to "中国民生银行",
            "622521" to "上海浦东发展银行", "622516" to "上海浦东发展银行",
            "622909" to "兴业银行", "622908" to "兴业银行",
            "622690" to "中信银行", "622666" to "中国光大银行", "622298" to "平安银行"
        )
    }
}
