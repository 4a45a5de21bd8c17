/*
 * Paging query keys and defaults, plus fixed web page addresses used by the app.
 */
package com.solvario.tclock.Const

object AppConst {
    const val KEY_PAGE = "page"
    const val KEY_PAGE_SIZE = "per"

    const val PAGE = 1

    const val PAGE_SIZE = 20


    const val privacyPolicyUrl = "https://app.example/privacypolicy.html"
    const val userAgreementUrl = "https://app.example/terms-of-use.html"
    /**
     * Re-evaluated on every read, appending the current milliseconds as the timestamp parameter.
     */
    val vipPaymentUrl get() = "https://static.example/static/payment.html?timestamp=${System.currentTimeMillis()}"
}
