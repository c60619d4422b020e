/*
 * Home screen fragment that shows a paged list of scenic spots under a banner header, filtered by
 * city and by search keyword. initView picks the starting city, wires refresh, load-more and
 * search, and registers the two item types with MultiTypeAdapter. Requests go through
 * HomeViewModel, and results come back through the LiveData observers set up in initObserve.
 * Tapping the city asks for fine location permission; once it is granted, a location fix is taken
 * and the city popup opens from the cached cityList. currentPage must be set before each
 * getScenicList call, because processData reads it to decide whether to replace or append items.
 */
package com.zalnolin.daily.module_launcher.ui.fragment

import android.Manifest.permission
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.core.base.Router
import com.core.base.widget.banner.indicator.CircleIndicator
import com.core.lib_common.Constants
import com.core.lib_common.SettingManager
import com.core.lib_common.adapter.HomeBannerAdapter
import com.core.lib_common.data.CityData
import com.core.lib_common.data.CityResp
import com.core.lib_common.data.ScenicData
import com.core.lib_common.data.ScenicListResponse
import com.core.lib_common.databinding.ItemHeaderBannerBinding
import com.core.lib_common.mvvm.view.BaseUIFragment
import com.core.lib_location.LocationCallback
import com.core.lib_location.LocationHelper
import com.zalnolin.daily.module_launcher.R
import com.zalnolin.daily.module_launcher.databinding.MainFragmentHomeBinding
import com.zalnolin.daily.module_launcher.ui.adapter.PopListAdapter
import com.zalnolin.daily.module_launcher.ui.holder.HomeHolderInflater
import com.zalnolin.daily.module_launcher.ui.viewmodel.HomeViewModel
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.ViewHolderInflater

class HomeFragment : BaseUIFragment<MainFragmentHomeBinding, HomeViewModel>() , PopListAdapter.OnPopListClick{
    /**
     * Created in initView; both processData and onClick read and replace its items, so initView
     * must run before any data arrives.
     */
    lateinit var adapter: MultiTypeAdapter;
    var mPopWindow: PopupWindow? = null
    var recyPopPower: RecyclerView? = null
    /**
     * Filled by processCity only when a response has a non-empty list; while it is null, the
     * location callback opens no popup.
     */
    var cityList: List<CityData>? = null
    /**
     * Last response kept so the banner holder can read its notice text when it binds.
     */
    private var data: ScenicListResponse?=null
    /**
     * Page last requested; processData compares it with INIT_PAGE to choose between rebuilding and
     * appending the list.
     */
    private var currentPage = Constants.INIT_PAGE;
    override fun MainFragmentHomeBinding.initView() {
        var city:String
        var saveCity = SettingManager.getInstance().saveCity
        // The saved city wins only when its name is non-empty; otherwise the located city is used,
        // and failing that a fixed default name.
        if(saveCity!=null&&saveCity.city!!.length>0){
            city = saveCity.city!!

        }else {
            var location = SettingManager.getInstance().currentLocation
            if(location!=null&&location.city.length>0){
                city = location.city
            }else{
                city = "杭州市"
            }
        }
        apply {
            tvCity.text = city
            tvCity.setOnClickListener {
                requestPermission()
            }
            ivScanQr.setOnClickListener {
                Router.with(this@HomeFragment).toPath("/home/qr_scan")
            }
            // Pull-to-refresh restarts at the first page without passing a city, so the view
            // model's default city argument applies.
            refreshLayout.setOnRefreshListener {
                currentPage = Constants.INIT_PAGE
                mViewModel.getScenicList(page = currentPage)
            }
            // Incrementing before the request makes processData see a later page and append to the
            // existing items.
            refreshLayout.setOnLoadMoreListener {
                currentPage++
                mViewModel.getScenicList(page = currentPage)
            }
            adapter = MultiTypeAdapter()
            // Handles the banner list that processData puts first on page one; scenic items are
            // bound by HomeHolderInflater.
            adapter.register(HomeBannerHolderInflater())
            adapter.register(ScenicData::class.java, HomeHolderInflater())
            tvSearch.setOnClickListener {
                // An empty keyword does nothing; a search restarts at the first page for the city
                // shown in tvCity.
                if(etSearch.text.toString().length>0) {
                    currentPage = Constants.INIT_PAGE
                    mViewModel.getScenicList(
                        city = tvCity.text.toString(),
                        page = currentPage,
                        keyword = etSearch.text.toString()
                    )
                }
            }
            rvList.adapter = adapter
        }
    }

    /**
     * Builds the popup once; showPowerPop calls it on first use and reuses the same window
     * afterwards.
     */
    private fun initPop() {
        val popupWindowView: View =
            LayoutInflater.from(requireContext()).inflate(R.layout.popwindow_list, null)
        mPopWindow = PopupWindow(
            popupWindowView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // 设置PopupWindow外部区域是否可触摸
        mPopWindow!!.isTouchable = true
        mPopWindow!!.isFocusable = true
        mPopWindow!!.isOutsideTouchable = true
        // A background drawable is set so that outside-touch dismissal takes effect.
        mPopWindow!!.setBackgroundDrawable(BitmapDrawable(getResources()))
        recyPopPower = popupWindowView.findViewById(R.id.recy_pop_power)
    }

    /**
     * 展示城市列表的弹窗
     */
    internal fun showPowerPop(list : List<CityData>) {
        if (mPopWindow == null) {
            initPop()
        }
        // Works as a toggle: a call while the popup is showing only closes it.
        if (mPopWindow!!.isShowing) {
            mPopWindow!!.dismiss()
            return
        }
        // A new adapter is built on each show, so the popup lists exactly the cities passed in.
        val adapter = PopListAdapter(list, requireContext())
        adapter.setOnPopListClick(this)

        recyPopPower!!.adapter = adapter
        mPopWindow!!.showAsDropDown(mBinding.tvCity)
    }

    /**
     * Resets paging, shows the chosen name, requests its spots, clears the visible list, then
     * saves the choice so initView picks it up next time; a null cityData or city name throws.
     */
    override fun onClick(cityData: CityData?) {
        currentPage = Constants.INIT_PAGE
        mBinding.tvCity.text = cityData!!.city!!
        mViewModel.getScenicList(city = cityData.city!!,page = currentPage)
        adapter.items = ArrayList<Any>()
        adapter.notifyDataSetChanged()
        mPopWindow?.dismiss()
        SettingManager.getInstance().saveCity(cityData)
    }


    override fun initObserve() {
        mViewModel.stateViewLD.observe(this) {
            it?.let {
                setDataState(it)
            }
        }
        mViewModel.liveData.observe(this) {
            it?.let {
               processData(it)
            }
        }
        mViewModel.cityLiveData.observe(this){
            it?.let {
                processCity(it)
            }
        }
    }

    private fun processCity(cityResp: CityResp?) {
        cityResp?.let {
            // A null or empty list leaves any earlier cityList in place.
            if(it.list!=null&&it.list!!.isNotEmpty()){
                this.cityList = it.list
            }
        }
    }

    private fun processData(data: ScenicListResponse?) {
        // Both indicators are stopped first, so whichever one started the request finishes.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        data?.let {
            this.data = it
            var list = ArrayList<Any>()
            // First page: banner then spots, e.g. a banner plus 10 spots gives 11 items. Later
            // pages: current items plus new spots, e.g. 11 + 10 = 21.
            if(currentPage == Constants.INIT_PAGE){
                it.banner?.let {
                    list.add(it)
                }
                it.list?.let {
                    list.addAll(it)
                }
            }else{
                list.addAll(adapter.items!!)
                it.list?.let {
                    list.addAll(it)
                }
                adapter.items = list
            }
            // A size of 0 or 1 means at most the banner is present, so the empty-state container
            // is shown.
            if(list.size>1){
                mBinding.llContainer.visibility = View.GONE
            }else{
                mBinding.llContainer.visibility  = View.VISIBLE
            }
            adapter.items = list
            // 在主线程的下一条消息中刷新列表
            Handler().post { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * The first page is requested for the city initView wrote into tvCity, so initView must have
     * run before this.
     */
    override fun initRequestData() {
        mViewModel.getCityList()
        mViewModel.getScenicList(city = mBinding.tvCity.text.toString(),page = currentPage)
    }

    /**
     * Binds the header: each bind builds a new HomeBannerAdapter from the image list, attaches a
     * circle indicator and shows the notice from the fragment's last response.
     */
    inner class HomeBannerHolderInflater : ViewHolderInflater<List<String?>, HomeBannerHolderInflater.ViewHolder>() {
        lateinit var bannerAdapter: HomeBannerAdapter;


        override fun onCreateViewHolder(inflater : LayoutInflater,parent: ViewGroup) :ViewHolder{
            val view = inflater.inflate(com.core.lib_common.R.layout.item_header_banner, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: List<String?>) {
            bannerAdapter = HomeBannerAdapter(item)
            holder.binding.bannerView.setAdapter(bannerAdapter).setIndicator(CircleIndicator(holder.binding.root.context))
            holder.binding.tvNotice.text = data?.notice
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: ItemHeaderBannerBinding = ItemHeaderBannerBinding.bind(itemView)

            init {
                // The notice row is forced visible for every header holder.
                binding.clNotice.visibility = View.VISIBLE
            }
        }
    }
    private  fun requestPermission(){
        permissionRegister.launch(arrayOf(permission.ACCESS_FINE_LOCATION))
    }
    /**
     * Registered as a property initializer, so registration happens when the fragment is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val permissionRegister = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){
            map ->
        val grantedList = map.filterValues { it }
        val  permissions_list = ArrayList<String>()
        grantedList.keys.forEach(){
            permissions_list.add(it)
        }
        // True only when every requested permission came back granted; with the single
        // fine-location request, one denial leads to the settings dialog.
        val granted = permissions_list.size ==map.size
        //未授予的权限
        val deniedList = map.keys - permissions_list
        //需要展示申请理由的权限
        val showRationaleList = deniedList.filter { ActivityCompat.shouldShowRequestPermissionRationale(context as Activity,it) }
        val neverAskAgainList = deniedList - showRationaleList

        if (granted) {
            //授予权限
            LocationHelper.instance.getLocation(object :LocationCallback{
                // The fix is stored first, then the popup opens only if a city list has already
                // loaded.
                override fun onGetGps(aMapLocation: AMapLocation?) {
                    SettingManager.getInstance().setLocation(aMapLocation)
                    if(cityList!=null&&cityList!!.isNotEmpty()){
                        showPowerPop(cityList!!)
                    }
                }

                override fun onError(code: Int?, error: String?) {
                    // Errors are only logged; the city label and list stay unchanged.
                    Log.d("TAG", "onError: "+error)
                }

            })
        } else {
            //用户不赞同打开权限
            openAppSetting()
        }
    }
    /**
     * Request code sent with the app-settings intent.
     */
    private val REQUEST_PRE_SET = 260
    /**
     * 打开App设置权限
     */
    private fun openAppSetting() {
        AlertDialog.Builder(getContext())
            .setMessage("在设置-应用-示例应用-权限中开启位置权限，以正常使用位置等功能")
            .setPositiveButton(
                "去设置"
            ) { dialog, which ->
                val packageUri =
                    Uri.parse("package:" + getActivity()?.getPackageName() + "")
                // The package URI opens this app's details page in system settings, where location
                // can be enabled.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
                startActivityForResult(intent, REQUEST_PRE_SET)
            }
            .setNeutralButton("取消", null)
            .create()
            .show()
    }
}
