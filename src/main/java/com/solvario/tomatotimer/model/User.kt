package com.solvario.tomatotimer.model

import cn.basic.core.util.LocalCacheUtil
import com.google.gson.annotations.SerializedName
import com.solvario.tomatotimer.Gender
import com.solvario.tomatotimer.util.H
import java.util.UUID

// Display label for the user's gender; falls back to "-" for unknown values.
fun User.genderRaw() = mapOf(
    Gender.female.raw to "女",
    Gender.male.raw to "男",
    Gender.unknown.raw to "-",
)[gender] ?: "-"

/**
 * The user as the server sends it (the "user" object of a reply), cached whole in TomatoStorage.
 * Times are in seconds.
 */
class User {
    var email: String? = ""
    @SerializedName("nick_name")
    var nickName: String? = ""
    @SerializedName("avator_url")
    var avatorUrl: String = ""
    var gender: Int = Gender.unknown.raw
    var region: String = ""
    @SerializedName("is_allow")
    var isAllow: Boolean = false
    @SerializedName("setting_as_hour")
    var settingAsHour: Boolean = false
    @SerializedName("setting_normal_times")
    var settingNormalTimes: Int = 1500
    @SerializedName("setting_relax_times")
    var settingRelaxTimes: Int = 300
    @SerializedName("setting_long_break_times")
    var settingLongBreakTimes: Int = 900
    @SerializedName("setting_normal_alert")
    var settingNormalAlert: String = ""
    @SerializedName("setting_relax_alert")
    var settingRelaxAlert: String = ""
    @SerializedName("setting_normal_alert_text")
    var settingNormalAlertText: String = ""
    @SerializedName("setting_relax_alert_text")
    var settingRelaxAlertText: String = ""
    @SerializedName("set_password")
    var setPassword: Boolean = false
    @SerializedName("vip_days")
    var vipDays: Int = 0
    @SerializedName("today_liked")
    var todayLiked: List<Int> = listOf()

    // Kept on this device only: the brief stats (minutes).
    var statsToday: Int = 0
    var statsTotal: Int = 0
    var todayTimes: Int = 0
    var totalTimes: Int = 0

    // The keep-screen-on switch and the credentials live under their own storage keys (userLogin
    // writes the credentials there), so replacing the cached user with the server's copy keeps them.
    var isBrightness: Boolean
        get() = TomatoStorage.shared.isBrightness
        set(value) { TomatoStorage.shared.isBrightness = value }
    var password: String?
        get() = TomatoStorage.shared.getPassword()
        set(value) = TomatoStorage.shared.setPassword(value ?: "")
    var provider: String?
        get() = TomatoStorage.shared.provider
        set(value) { TomatoStorage.shared.provider = value }
    var token: String?
        get() = TomatoStorage.shared.token
        set(value) { TomatoStorage.shared.token = value }

    fun normalTimes() = settingNormalTimes.takeIf { it > 0 } ?: 1500
    fun relaxTimes() = settingRelaxTimes.takeIf { it > 0 } ?: 300
    fun longBreakTimes() = settingLongBreakTimes.takeIf { it > 0 } ?: 900

    fun focusAlertText() = settingNormalAlertText.ifEmpty { "专注时间到了, 休息一下吧" }
    fun relaxAlertText() = settingRelaxAlertText.ifEmpty { "休息结束了, 开始新的专注吧" }

    fun formatedTimezone(): String = H.timezone()

    fun save() = setCurrent(this)

    companion object {
        /** Set once a sign-in (real or demo) has succeeded in this process. */
        var isLogin = false
        val isLoginAsRealUser: Boolean get() = TomatoStorage.shared.isRealUser() == true

        fun current(): User = TomatoStorage.shared.getCurrentUser()
        fun setCurrent(user: User) = TomatoStorage.shared.setCurrentUser(user)

        /**
         * A guest is a per-install account: provider "demo" with a token made once and kept, so the
         * same guest signs in again after a logout or a restart.
         */
        fun setCurrentAsDemo() {
            val demoToken = LocalCacheUtil.get(TomatoStorageKey.demoToken) as String?
                ?: UUID.randomUUID().toString().also { saveObject(TomatoStorageKey.demoToken, it) }
            setCurrent(User())
            TomatoStorage.shared.setIsRealUser(false)
            TomatoStorage.shared.provider = "demo"
            TomatoStorage.shared.token = demoToken
        }
    }
}
