// Stand-in for cn.basic.core (the app's base library): BasicVMFragment, the base fragment with view binding.
package cn.basic.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.basic.core.common.ILoading

/** The view is the root of bindingView(...); init runs once the view is created. */
abstract class BasicVMFragment<T : ViewBinding, VM : BasicViewModel> : Fragment() {
    lateinit var binding: T
        private set

    abstract fun bindingView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): T

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun getViewModelClass(): Class<VM>?

    abstract fun getLoadingView(): ILoading

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindingView(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState)
    }
}
