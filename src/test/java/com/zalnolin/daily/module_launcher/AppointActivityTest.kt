/*
 * Robolectric test of the whole booking flow against BackendStub. It opens AppointActivity for
 * scenic "1" and picks tomorrow, then submits repeatedly, checking that each form rule stops the
 * submission with its own toast in a fixed order: agreement, first visitor, second visitor,
 * questionnaire. With everything filled in, it checks the confirm dialog's summary, confirms, and
 * expects the stub's count to drop and a route to the pay page.
 */
package com.zalnolin.daily.module_launcher

import android.content.Intent
import android.widget.CalendarView
import android.widget.TextView
import com.zalnolin.daily.module_launcher.databinding.ActivityAppointBinding
import com.zalnolin.daily.module_launcher.databinding.ItemAntieBinding
import com.zalnolin.daily.module_launcher.ui.activity.AppointActivity
import com.zalnolin.daily.stubs.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AppointActivityTest {

    /**
     * Joins the two count views with a slash, as in "0/50", so a single wait can check both.
     */
    private fun counts(binding: ActivityAppointBinding) = "${binding.tvAppointedNum.text}/${binding.tvAppointNum.text}"

    /**
     * Clears earlier toasts first, so the assertion sees the toast this click raises and not a
     * stale one.
     */
    private fun submitStopsWith(binding: ActivityAppointBinding, toast: String) {
        ShadowToast.reset()
        binding.tvAgreeSubmit.performClick()
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bookingForTwoChecksTheFormAndBooksThePickedDay() {
        BackendStub.start()
        val activity = Robolectric.buildActivity(AppointActivity::class.java,
                Intent().putExtra("scenic_id", "1")).setup().get()
        val binding = activity.mBinding
        // The counts and the three questionnaire rows arrive from the stub asynchronously, so the
        // test waits for both.
        waitFor { counts(binding) == "0/50" && activity.adapter.items.size == 3 }

        val tomorrow = LocalDate.now().plusDays(1)
        // onSelectedDayChange takes a zero-based month, hence monthValue - 1.
        activity.fragment.onSelectedDayChange(activity.fragment.requireView() as CalendarView,
                tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        waitFor { counts(binding) == "3/47" }

        submitStopsWith(binding, "请同意入园协议协议")
        binding.cbAgree.isChecked = true
        submitStopsWith(binding, "请完善用户信息")
        binding.etName1.setText("张三")
        binding.etId1.setText("330101199001011234")
        binding.etPhone1.setText("13800000001")
        // Checking cb2 unchecks cb1 and shows the second visitor block cl2, so two visitors are
        // now required.
        binding.cb2.isChecked = true
        assertEquals(false, binding.cb1.isChecked)
        assertEquals(android.view.View.VISIBLE, binding.cl2.visibility)
        submitStopsWith(binding, "请完善用户信息")
        binding.etName2.setText("李四")
        binding.etId2.setText("330101199202025678")
        binding.etPhone2.setText("13800000002")
        submitStopsWith(binding, "请完善防疫问卷")

        // The questionnaire rows exist as children only after a layout pass; then rbNo is clicked
        // in each of the three.
        layOut(activity.window.decorView)
        (0 until 3).forEach { ItemAntieBinding.bind(binding.rvAntie.getChildAt(it)).rbNo.performClick() }
        binding.tvAgreeSubmit.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val shown = listOf(R.id.tv_name, R.id.tv_count, R.id.tv_time, R.id.tv_cash, R.id.tv_cash_count)
                .map { dialog.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("张三", "2", tomorrow.toString(), "5.00", "x2"), shown)

        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        val pay = awaitRoute()
        // 45 = 47 - 2: booking for two takes two from tomorrow's remaining count.
        assertEquals(45, BackendStub.remaining("1", tomorrow.toString()))
        assertEquals("/market/pay", pay.path)
        assertEquals(AppointActivity.APPOINT_SCENIC, pay.getIntExtra("TYPE", 0))
        assertEquals(true, pay.getStringExtra("id")!!.isNotEmpty())
    }
}
