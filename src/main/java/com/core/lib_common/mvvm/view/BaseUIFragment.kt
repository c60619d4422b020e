/*
 * Base fragment that pairs a view binding with a view model and shows failed replies as toasts.
 */
package com.core.lib_common.mvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.core.net.BaseData
import com.core.utils.ToastUtils
import java.lang.reflect.ParameterizedType

/**
 * Builds VB through its static inflate and VM from this fragment's ViewModelProvider, both read
 * from the subclass's type arguments, then runs initView, initObserve and initRequestData.
 */
abstract class BaseUIFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    lateinit var mBinding: VB
    lateinit var mViewModel: VM

    abstract fun VB.initView()

    abstract fun initObserve()

    abstract fun initRequestData()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This works only when the subclass extends this class directly with concrete type
        // arguments; otherwise the cast to ParameterizedType throws.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // Passing false for attachToParent leaves the fragment manager to add the returned root to
        // the container.
        mBinding = (types[0] as Class<*>)
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, inflater, container, false) as VB
        // The model is scoped to this fragment, so it outlives configuration changes but not the
        // fragment.
        mViewModel = ViewModelProvider(this).get(types[1] as Class<VM>)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, so observers are registered before the first request is sent.
        mBinding.initView()
        initObserve()
        initRequestData()
    }

    /**
     * Error 0 shows nothing; any other code shows message as a toast, or an empty toast when
     * message is null.
     */
    fun setDataState(state: BaseData) {
        if (state.error != 0) {
            ToastUtils.showToast(state.message ?: "")
        }
    }
}
