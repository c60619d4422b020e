/*
 * Backend stand-in, not the real server: a small HTTP server on this machine (127.0.0.1, the port in
 * the app's base_url) that answers each call the app's view models make. Every answer is computed from
 * stubs/backend.json and the request; bookings and balances change in memory as the calls move them.
 * Tests start it in-process; `main` runs it alone (see README).
 */
package com.zalnolin.daily.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate

object BackendStub {

    const val PORT = 18089
    private val dir = File(System.getProperty("stubs.dir", "stubs"))
    private var server: HttpServer? = null
    private lateinit var data: JsonObject
    private val bookings = mutableListOf<Booking>()
    private var lastBookingId = 0

    /** Off: the user call answers an info without id, as for nobody signed in. */
    @Volatile
    var signedIn = true

    private class Booking(val scenicId: String, val date: String, val count: Int)

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("backend stand-in on http://127.0.0.1:$PORT/")
    }

    /** Starts the server once, and brings the data back to the file's in any case. */
    @Synchronized
    fun start() {
        reset()
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
                createContext("/") { handle(it) }
                start()
            }
        }
    }

    @Synchronized
    fun reset() {
        data = File(dir, "backend.json").reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
        signedIn = true
        bookings.clear()
        data.getAsJsonArray("bookings").map { it.asJsonObject }.forEach {
            val date = LocalDate.now().plusDays(it["days_from_today"].asLong).toString()
            bookings += Booking(it["scenic_id"].asString, date, it["count"].asInt)
        }
    }

    /** Sets one field of the signed-in user, for a member of another kind. */
    @Synchronized
    fun setUser(field: String, value: Number) = data.getAsJsonObject("user").addProperty(field, value)

    @Synchronized
    fun remaining(scenicId: String, date: String): Int = scenic(scenicId)!!["capacity"].asInt - reserved(scenicId, date)

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = it.requestURI.path.trimStart('/')
            val image = File(dir, path)
            val body = if (path.startsWith("img/") && image.isFile) {
                it.responseHeaders.add("Content-Type", "image/png")
                image.readBytes()
            } else {
                val params = form(it.requestURI.rawQuery) + form(String(it.requestBody.readBytes(), Charsets.UTF_8))
                val reply = synchronized(this) { answer(path, params, "http://${it.requestHeaders.getFirst("Host")}/") }
                it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                reply?.toString()?.toByteArray(Charsets.UTF_8)
            }
            it.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { bytes -> it.responseBody.write(bytes) }
        }
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun answer(path: String, p: Map<String, String>, base: String): JsonObject? = when (path) {
        "level/list" -> ok("list", data["levels"])
        "scenic/list" -> scenicList(p["city"].orEmpty(), p["page"]?.toIntOrNull() ?: 1, p["keyword"].orEmpty(), base)
        "city/list" -> ok("list", JsonArray().apply {
            data.getAsJsonArray("cities").forEach { add(JsonObject().apply { add("city", it) }) }
        })
        "appoint/questions" -> ok("list", data["questions"])
        "appoint/num" -> appointNum(p["scenic_id"].orEmpty(), p["date"].orEmpty())
        "appoint/submit" -> appoint(p)
        "user/info" -> ok("info", if (signedIn) user(base) else JsonObject())
        "asset/sell_hld" -> move(p["cash"], "saleable_assets", "credit2")
        "asset/exchange_ticket" -> move(p["cash"], "saleable_assets", "coupon")
        "asset/exchange_hld" -> move(p["cash"], "coupon", "saleable_assets")
        "asset/sell_ticket" -> move(p["cash"], "coupon", "credit2")
        else -> null
    }

    private fun ok(key: String, value: JsonElement) = JsonObject().apply {
        addProperty("error", 0)
        add(key, value)
    }

    private fun error(code: Int, message: String) = JsonObject().apply {
        addProperty("error", code)
        addProperty("message", message)
    }

    /** Pages count from 1; an empty city or keyword matches every scenic. */
    private fun scenicList(city: String, page: Int, keyword: String, base: String): JsonObject {
        val size = data["page_size"].asInt
        val matches = data.getAsJsonArray("scenics").map { it.asJsonObject }
                .filter { (city.isEmpty() || it["city"].asString == city) && it["name"].asString.contains(keyword) }
        val list = JsonArray()
        matches.drop((page - 1).coerceAtLeast(0) * size).take(size).forEach {
            list.add(it.deepCopy().apply { addProperty("thumb", base + it["thumb"].asString) })
        }
        return ok("list", list).apply {
            add("banner", JsonArray().apply { data.getAsJsonArray("banner").forEach { add(base + it.asString) } })
            add("notice", data["notice"])
        }
    }

    private fun scenic(id: String) = data.getAsJsonArray("scenics").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    private fun reserved(scenicId: String, date: String) = bookings.filter { it.scenicId == scenicId && it.date == date }.sumOf { it.count }

    private fun validDate(date: String) = runCatching { LocalDate.parse(date) }.isSuccess

    private fun appointNum(scenicId: String, date: String): JsonObject {
        if (scenic(scenicId) == null || !validDate(date)) return error(1, "景区或日期不存在")
        return ok("info", JsonObject().apply {
            addProperty("reserved", reserved(scenicId, date))
            addProperty("remaining", remaining(scenicId, date))
            add("insurance", data["insurance"])
        })
    }

    /** A booking needs a known scenic and date, one filled entry per visitor (each a different id), an answer per question and room left. */
    private fun appoint(p: Map<String, String>): JsonObject {
        val scenicId = p["scenic_id"].orEmpty()
        val date = p["date"].orEmpty()
        val count = p["count"]?.toIntOrNull() ?: 0
        val tourists = runCatching { JsonParser.parseString(p["tourists"]).asJsonArray.map { it.asJsonObject } }.getOrNull()
        val answers = runCatching { JsonParser.parseString(p["answers"]).asJsonObject }.getOrNull()
        return when {
            scenic(scenicId) == null || !validDate(date) -> error(1, "景区或日期不存在")
            count !in 1..2 || tourists?.size != count ||
                    tourists.any { t -> listOf("name", "phone", "id").any { t[it]?.asString.isNullOrEmpty() } } -> error(2, "游客信息不完整")
            tourists.distinctBy { it["id"].asString }.size != count -> error(2, "游客身份证号重复")
            answers?.size() != data.getAsJsonArray("questions").size() -> error(3, "请完善防疫问卷")
            remaining(scenicId, date) < count -> error(4, "余票不足")
            else -> {
                bookings += Booking(scenicId, date, count)
                ok("info", JsonObject().apply { addProperty("id", "${++lastBookingId}") })
            }
        }
    }

    private fun user(base: String) = data.getAsJsonObject("user").deepCopy().apply {
        addProperty("avatar", base + this["avatar"].asString)
        BALANCES.forEach { addProperty(it, this[it].asBigDecimal.setScale(2).toPlainString()) }
    }

    /** Moves a positive amount between two of the user's balances; more than the balance holds is refused. */
    private fun move(cash: String?, from: String, to: String): JsonObject {
        val amount = cash?.toBigDecimalOrNull()
        val user = data.getAsJsonObject("user")
        return when {
            !signedIn -> error(1, "请先登录")
            amount == null || amount.signum() <= 0 -> error(2, "请输入正确的数量")
            user[from].asBigDecimal < amount -> error(3, "余额不足")
            else -> {
                user.addProperty(from, user[from].asBigDecimal - amount)
                user.addProperty(to, user[to].asBigDecimal + amount)
                JsonObject().apply { addProperty("error", 0) }
            }
        }
    }

    private val BALANCES = listOf("freeze_assets", "saleable_assets", "coupon", "credit1", "credit2", "equity")
}
