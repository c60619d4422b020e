/*
 * Shows the level list from HomeViewModel in a RecyclerView. initRequestData asks the view model
 * for the list, and the levelListLiveData observer hands it to a MultiTypeAdapter, where
 * UpdateHolderInflater draws each LevelListData row. Values from stateViewLD go to setDataState,
 * and null values from either LiveData are ignored.
 */
package com.zalnolin.daily.module_launcher.ui.fragment

import com.core.lib_common.data.LevelListData
import com.core.lib_common.mvvm.view.BaseUIFragment
import com.zalnolin.daily.module_launcher.databinding.MainFragmentUpdateBinding
import com.zalnolin.daily.module_launcher.ui.holder.UpdateHolderInflater
import com.zalnolin.daily.module_launcher.ui.viewmodel.HomeViewModel
import com.drakeet.multitype.MultiTypeAdapter

class UpgradeFragment : BaseUIFragment<MainFragmentUpdateBinding, HomeViewModel>() {

    /**
     * This is lateinit and created in initView, so a level list that arrives before initView has
     * run would throw on access.
     */
    lateinit var adapter:MultiTypeAdapter

    override fun MainFragmentUpdateBinding.initView() {

        adapter = MultiTypeAdapter()
        adapter.register(LevelListData::class.java,UpdateHolderInflater())
        rvList.adapter = adapter
    }

    override fun initObserve() {
        mViewModel.stateViewLD.observe(this){
            if(it!=null){
                setDataState(it)
            }
        }
        mViewModel.levelListLiveData.observe(this){
            if(it!=null){
                adapter.items = it.list
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initRequestData() {
        mViewModel.getLevelList()
    }
}
