// Stand-in for cn.basic.core (the app's base library): BasicVMActivity, the base activity with view binding and a view model.
package cn.basic.core.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.basic.core.common.ILoading

/** onCreate makes the view model and the binding, shows the binding's root, then calls init and initListener. */
abstract class BasicVMActivity<T : ViewBinding, VM : BasicViewModel> : AppCompatActivity() {
    lateinit var binding: T
        private set
    lateinit var vm: VM
        private set

    abstract fun bindingView(): T

    abstract fun getViewModelClass(): Class<VM>?

    abstract fun init(savedInstanceState: Bundle?)

    open fun initListener() {}

    abstract fun getLoadingView(): ILoading

    fun getVM(): VM = vm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this)[getViewModelClass()!!]
        binding = bindingView()
        setContentView(binding.root)
        init(savedInstanceState)
        initListener()
    }

    /** Lets the content draw under a transparent status bar. */
    fun applySinking() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** As applySinking(), and keeps [view] (a title bar) below the status bar: it grows by the status bar's height, as top padding. */
    fun applySinking(view: View) {
        applySinking()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        view.layoutParams?.takeIf { it.height > 0 }?.let { it.height += height }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    @JvmName("applySinkingTo")
    fun View.applySinking() = applySinking(this)
}
