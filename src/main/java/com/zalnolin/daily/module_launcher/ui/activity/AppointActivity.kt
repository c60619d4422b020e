/*
 * Books a scenic-spot visit for one or two visitors. initRequestData reads scenic_id and requests
 * today's quota and the epidemic questionnaire. initObserve routes each LiveData result to a
 * handler, which fills the quota counts, loads the questionnaire list, or opens payment. Choosing
 * a calendar day updates selectDate and asks for that day's quota again. Submitting checks the
 * agreement box, the visitor fields and that every question has an answer. It then opens a
 * confirmation dialog, whose button sends the visitors and answers as JSON through doAppoint.
 */
package com.zalnolin.daily.module_launcher.ui.activity

import android.os.Bundle
import android.view.View
import com.core.base.Router
import com.core.lib_common.data.AntiepidemicData
import com.core.lib_common.data.AntiepidemicResponse
import com.core.lib_common.data.AppointNumResp
import com.core.lib_common.data.AppointResp
import com.core.lib_common.data.TourInfo
import com.core.lib_common.mvvm.view.BaseUIActivity
import com.core.utils.DateUtils
import com.core.utils.ToastUtils
import com.zalnolin.daily.module_launcher.R
import com.zalnolin.daily.module_launcher.databinding.ActivityAppointBinding
import com.zalnolin.daily.module_launcher.ui.dialog.AppointDialog
import com.zalnolin.daily.module_launcher.ui.fragment.CalendarFragment
import com.zalnolin.daily.module_launcher.ui.holder.AntieCheckClick
import com.zalnolin.daily.module_launcher.ui.holder.AntieHolderInflater
import com.zalnolin.daily.module_launcher.ui.viewmodel.HomeViewModel
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date

class AppointActivity :
    BaseUIActivity<ActivityAppointBinding, HomeViewModel>() {

    lateinit var fragment: CalendarFragment
    lateinit var selectDate: Date
    lateinit var adapter: MultiTypeAdapter
    /**
     * Maps an adapter position to an answer, 0 for checked and 1 for unchecked; since keys are
     * positions, re-answering a question overwrites rather than grows it.
     */
    var antieMap: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Stays empty unless the intent carries a scenic_id extra.
     */
    var scenic_id: String = ""
    /**
     * Latest quota response; its insurance value is shown in the confirmation dialog.
     */
    var appointNumResp: AppointNumResp? = null

    companion object {
        const val APPOINT_SCENIC = 1
        const val APPOINT_RENT = 2
    }

    override fun initView(binding: ActivityAppointBinding) {
        fragment =
            supportFragmentManager.findFragmentById(R.id.calendar_fragment) as CalendarFragment
        // Defaulting to now keeps a submit without a day tap consistent with the today quota
        // fetched in initRequestData.
        selectDate = Calendar.getInstance().time
        fragment.setOnDaySelectedListener {
            selectDate = it.date
            mViewModel.getAppointNum(scenic_id, DateUtils.formatDate(it.date))
        }
        fragment.setToday(Calendar.getInstance())

        adapter = MultiTypeAdapter()
        adapter.register(
            AntiepidemicData::class.java,
            AntieHolderInflater(object : AntieCheckClick {
                override fun onChecked(yorn: Boolean, position: Int) {
                    // For example, checking the item at position 2 stores 2 -> 0; unchecking it
                    // later stores 2 -> 1.
                    antieMap[position] = if (yorn) 0 else 1
                }
            })
        )
        binding.rvAntie.adapter = adapter


        // cb1 means one visitor and cb2 means two. cl2, the second visitor's section, is shown
        // only when cb2 is selected. Each box keeps the other in the opposite state, so exactly
        // one is checked.
        binding.cb1.isChecked = true
        binding.cl2.visibility = View.GONE

        binding.cb1.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.cb2.isChecked = !isChecked
            binding.cl2.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
        binding.cb2.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.cb1.isChecked = !isChecked
            binding.cl2.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        //提交预约
        binding.tvAgreeSubmit.setOnClickListener {

            // Checks run in order, agreement, first visitor, second visitor, questionnaire, and
            // stop at the first failure with its own toast.
            if (!binding.cbAgree.isChecked) {
                ToastUtils.showToast("请同意入园协议协议")
                return@setOnClickListener
            }

            val name = binding.etName1.text.toString()
            val id = binding.etId1.text.toString()
            val phone = binding.etPhone1.text.toString()
            if (name.isEmpty() || id.isEmpty() || phone.isEmpty()) {
                ToastUtils.showToast("请完善用户信息")
                return@setOnClickListener
            }

            var name2 = ""
            var id2 = ""
            var phone2 = ""

            // Second-visitor fields are read and required only in two-visitor mode; otherwise they
            // stay empty.
            if (binding.cb2.isChecked) {
                name2 = binding.etName2.text.toString()
                id2 = binding.etId2.text.toString()
                phone2 = binding.etPhone2.text.toString()
                if (name2.isEmpty() || id2.isEmpty() || phone2.isEmpty()) {
                    ToastUtils.showToast("请完善用户信息")
                    return@setOnClickListener
                }
            }

            // With 5 questions and 4 answered, the map holds 4 keys and submission stops here.
            if (antieMap.size != adapter.items.size) {
                ToastUtils.showToast("请完善防疫问卷")
                return@setOnClickListener
            }

            AppointDialog.Builder().also { builder ->

                builder.name = name
                // Count and insurance multiplier both come from the visitor mode: "1" with "x1",
                // or "2" with "x2".
                builder.count = if (binding.cb1.isChecked) "1" else "2"
                builder.time = DateUtils.formatDate(selectDate)
                builder.cashCount = if (binding.cb1.isChecked) "x1" else "x2"
                builder.cash = appointNumResp?.info?.insurance

                builder.setOnClickListener {
                    // The payload is built only when the dialog button is pressed, from the field
                    // values validated at submit time.
                    val touristList = mutableListOf<TourInfo>()
                    touristList.add(TourInfo(name, phone, id))
                    if (binding.cb2.isChecked) {
                        touristList.add(TourInfo(name2, phone2, id2))
                    }
                    val gson = Gson()
                    val jsonTourList = gson.toJson(touristList)
                    // Gson writes the map as a JSON object with string keys, e.g. {"0":0,"1":1}.
                    val jsonAntie = gson.toJson(antieMap)
                    mViewModel.doAppoint(
                        scenic_id,
                        DateUtils.formatDate(selectDate),
                        if (binding.cb1.isChecked) 1 else 2,
                        jsonTourList,
                        jsonAntie
                    )

                }
                AppointDialog(this).also { dialog ->
                    dialog.setBuilder(builder)
                }.show()
            }

        }
    }


    override fun initObserve() {
        mViewModel.antiepidemicLiveData.observe(this, {
            it?.also { resp ->
                processData(resp)
            }
        })
        mViewModel.appointNumLiveDta.observe(this, {
            it?.also { resp ->
                onAppointNum(resp)
            }
        })
        mViewModel.appointLiveDta.observe(this, {
            it?.also { resp ->
                onAppoint(resp)
            }
        })
    }

    /**
     * A successful booking opens the payment route with the returned id and TYPE APPOINT_SCENIC.
     */
    private fun onAppoint(appointResp: AppointResp?) {
        appointResp?.also {
            Bundle().also {
                it.putString("id", appointResp.info?.id)
                it.putInt("TYPE", APPOINT_SCENIC)
                Router.with(this)
                    .setExtras(it)
                    .toPath("/market/pay")

            }
        }
    }

    /**
     * Saving the response lets the submit handler read its insurance value later.
     */
    private fun onAppointNum(appointNumResp: AppointNumResp?) {
        appointNumResp?.also {
            this.appointNumResp = appointNumResp
            mBinding.tvAppointedNum.text = appointNumResp.info?.reserved.toString()
            mBinding.tvAppointNum.text = appointNumResp.info?.remaining.toString()
        }
    }

    private fun processData(antiepidemicResponse: AntiepidemicResponse?) {
        antiepidemicResponse?.also {
            antiepidemicResponse.list?.also {
                // Replaces the whole list, so antieMap's size check compares against the new item
                // count.
                adapter.items = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initRequestData() {
        // scenic_id is read before either request, so both use it.
        intent.getStringExtra("scenic_id")?.also {
            scenic_id = it
        }
        mViewModel.getAppointNum(
            scenic_id,
            DateUtils.formatDate(Date())
        )
        mViewModel.getAntiepidemic()
    }

}
