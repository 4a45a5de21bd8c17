/*
 * Carries the auth key and QR code string returned by the authorization-code request, plus the
 * inherited BaseEntity response fields. Parcelable is implemented by hand. writeToParcel and
 * createFromParcel must keep the same order, authKey then qrCode. Inherited fields are not
 * written, so they come back as their defaults.
 */
package com.solvario.tclock.entities

import android.os.Parcel
import android.os.Parcelable

import com.solvario.tclock.entities.base.BaseEntity

/**
 * 获取授权码数据格式
 */
data class LoginData(
    var authKey: String?,
    var qrCode: String?
) : BaseEntity(),Parcelable {
    // 实现 Parcelable 接口所需方法
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authKey)
        parcel.writeString(qrCode)
    }

    // 实现 Parcelable.Creator 接口
    class Creator : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            return LoginData(
                authKey = parcel.readString(),
                qrCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, as Android's Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoginData> = Creator()
    }
}
