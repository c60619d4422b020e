/*
 * Base activity that builds its binding and view model by reflection in onCreate, then runs the
 * three init hooks.
 */
package com.core.lib_common.mvvm.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The activity counterpart of BaseUIFragment: VB and VM come from the subclass's type arguments.
 */
abstract class BaseUIActivity<VB : ViewBinding, VM : ViewModel> : FragmentActivity() {

    lateinit var mBinding: VB
    lateinit var mViewModel: VM

    abstract fun initView(binding: VB)

    abstract fun initObserve()

    abstract fun initRequestData()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // types[0] is VB and types[1] is VM; the subclass must name both directly when it extends
        // this class.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        // Calls VB's static inflate(LayoutInflater), which generated binding classes provide.
        mBinding = (types[0] as Class<*>).getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as VB
        mViewModel = ViewModelProvider(this).get(types[1] as Class<VM>)
        setContentView(mBinding.root)
        // The hooks run in this order: views first, then observers, then requests.
        initView(mBinding)
        initObserve()
        initRequestData()
    }
}
