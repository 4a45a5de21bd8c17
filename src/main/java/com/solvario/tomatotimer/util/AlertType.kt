/*
 * Lists alert kinds with raw strings; relax's raw value is "alert".
 */
package com.solvario.tomatotimer.util

/*
 * 提示类型
 */
enum class AlertType(
    val raw: String
) {
    /**
     * 专注中
     */
    focus("focus"),
    relax("alert")
}
