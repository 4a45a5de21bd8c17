// Stand-in for cn.basic.core (the app's base library): ILoading, a loading indicator.
package cn.basic.core.common

interface ILoading {
    fun show()
    fun dismiss()
}
