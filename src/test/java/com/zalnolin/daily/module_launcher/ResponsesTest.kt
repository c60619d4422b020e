/*
 * Parses literal server JSON with Gson into the response classes and checks the field mapping. The
 * level list's four string fields fill LevelListData in constructor order. An error code and
 * message come through next to a nested order id, and a field missing from the JSON stays null.
 */
package com.zalnolin.daily.module_launcher

import com.core.lib_common.data.LevelListData
import com.core.lib_common.data.LevelListResponse
import com.core.lib_common.data.PayOrderSubmitResp
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponsesTest {

    @Test
    fun responsesReadTheServersJson() {
        val levels = Gson().fromJson(
                """{"error":0,"list":[{"id":"1","level":"2","name":"银卡","goodsid":"9"}]}""",
                LevelListResponse::class.java)
        assertEquals(0, levels.error)
        assertEquals(listOf(LevelListData("1", "2", "银卡", "9")), levels.list)

        val pay = Gson().fromJson(
                """{"error":3,"message":"库存不足","order":{"id":"42"},"address":true}""",
                PayOrderSubmitResp::class.java)
        assertEquals(3, pay.error)
        assertEquals("库存不足", pay.message)
        assertEquals("42", pay.order?.id)
        assertEquals(true, pay.address)
        assertNull(pay.url)
    }
}
