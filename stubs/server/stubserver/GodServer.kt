// The god app's REST server of the stub server (see StubServer.kt): the paths of GodApi, FortuneApi
// and TaskBoardApi and the god server's plain-JSON GraphQL queries, for the member whose backend
// access token a request carries. The almanac comes from the lunar calendar library (cn.6tail:lunar),
// its names turned into the app's Traditional script by OpenCC's Java port (opencc4j, Taiwan standard);
// the daily fortune from the tables below, picked by the date and the sign asked for, and the
// quotations from one fixed list, a year's days long, that the app picks from by the day of the year;
// as the backend does, it keeps the realtime database's wish count (stubs/firebase-database).
package stubserver

import android.os.Handler
import android.os.Looper
import com.github.houbb.opencc4j.util.ZhTwConverterUtil
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonParser
import com.nlf.calendar.Solar
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.random.Random

class GodServer(private val server: StubServer) : Service {
    /** The task board's records: appId, tag, identifier, count, timeStamp (epoch seconds). */
    private val actions = mutableListOf<Map<String, Any>>()
    private var wishIds = 0

    override fun answer(request: Request): Reply? = with(request) {
        when ("$method $path") {
            "POST login" -> server.member(this).let { member ->
                member.deviceToken = text("deviceToken")
                Reply(200, gson.toJson(mapOf("data" to mapOf(
                    "isLightedUp" to (member.lamp != null), "donated_amount" to member.donatedAmount,
                    "email" to member.email.orEmpty(), "nickName" to member.nickName, "imagePath" to member.imagePath,
                    "is_paid_member" to mapOf("status" to if (paid(member)) 1 else 0)
                ))), mapOf("Set-Cookie" to "userId=${member.guid}; Path=/"))
            }
            "POST graphql" -> graphQl(this)
            "POST god-lamp" -> server.member(this).let { member ->
                val birthday = LocalDate.parse(text("birthday"))
                val lunar = Solar.fromYmdHms(birthday.year, birthday.monthValue, birthday.dayOfMonth, json.get("hour").asInt, json.get("minute").asInt, 0).lunar
                member.lamp = listOf("name", "birthday", "city", "area", "address").associateWith { text(it) } +
                    traditional(mapOf("hour" to json.get("hour").asInt, "minute" to json.get("minute").asInt,
                        "lunarYear" to lunar.yearInGanZhi, "lunarHour" to lunar.timeZhi,
                        "lunarBirthday" to "${lunar.monthInChinese}月${lunar.dayInChinese}", "zodiac" to lunar.yearShengXiao))
                ok(member.lamp!!)
            }
            "POST wishes" -> server.member(this).let { member ->
                if (text("content").isBlank()) throw Refusal(400, 400, "願望內容不可空白")
                val now = LocalDateTime.now().format(TIME)
                val wish = member.wish ?: mutableMapOf<String, Any?>("id" to (++wishIds).toString(), "createdAt" to now)
                wish += mapOf("content" to text("content"), "isPublished" to json.get("is_published").asBoolean, "updatedAt" to now, "availableEditTime" to 0)
                member.wish = wish
                writeWishCount()
                ok(mapOf("data" to listOf(listOf(wish["id"], wish["content"], wish["isPublished"], wish["createdAt"]))))
            }
            "DELETE wishes/mine" -> server.member(this).let { member ->
                val wish = member.wish ?: throw Refusal(400, 400, "沒有願望")
                member.wish = null
                writeWishCount()
                ok(mapOf("data" to wish["id"]))
            }
            "GET wishes/returned" -> ok(server.members.filter { it.wish?.get("isPublished") == true }
                .sortedByDescending { it.wish!!["updatedAt"] as String }.take(20).map {
                    mapOf("id" to it.wish!!["id"].toString().toInt(), "content" to it.wish!!["content"], "is_published" to true,
                        "user" to it.id.toString(), "nickname" to it.nickName, "created_at" to it.wish!!["createdAt"])
                })
            "POST member/purchase" -> server.member(this).let { member ->
                // The receipt is the store purchase's JSON: paid when its token is one of the paid receipts.
                val token = runCatching { JsonParser.parseString(text("receipt")).asJsonObject.get("purchaseToken").asString }.getOrNull()
                if (token !in server.paidReceipts) throw Refusal(400, 400, "receipt not paid")
                member.paid = true
                ok(mapOf("data" to mapOf("is_paid_member" to true, "donated_amount" to member.donatedAmount)))
            }
            "GET member/purchase" -> server.member(this).let { member ->
                ok(mapOf("data" to mapOf("is_paid_member" to paid(member), "donated_amount" to member.donatedAmount)))
            }
            "POST member/nickname" -> server.member(this).let { member ->
                member.nickName = text("nickName")
                ok(mapOf("isSuccess" to true, "nickName" to member.nickName))
            }
            "POST member/head-image" -> server.member(this).let { member ->
                member.headImage = filePart(this)
                member.imagePath = "${server.url}member/head-image/${member.guid}"
                ok(mapOf("image_path" to member.imagePath))
            }
            "POST lunar/day" -> ok(almanac(LocalDate.of(json.get("year").asInt, json.get("month").asInt, json.get("day").asInt)))
            "POST lunar/range" -> {
                val days = generateSequence(LocalDate.parse(text("start"))) { it.plusDays(1) }
                    .takeWhile { !it.isAfter(LocalDate.parse(text("end"))) }.map(::almanac)
                val keyword = text("search_keyword")
                ok(days.filter { day -> keyword.isEmpty() || (day[text("search_field")] ?: day["lucky_for_events"]).toString().contains(keyword) }.toList())
            }
            "GET fortune/daily" -> query["star"].orEmpty().let { star ->
                ok(mapOf("day" to fortune(star, LocalDate.now()), "tomorrow" to fortune(star, LocalDate.now().plusDays(1))))
            }
            "GET fortune/quotations" -> ok(mapOf("data" to List(366) { mapOf("content" to QUOTATIONS[(it + 1) % QUOTATIONS.size]) }))
            "GET fortune/poem-number" -> ok(mapOf("data" to Random.nextInt(1, 61)))
            "POST taskboard/actions" -> {
                val action = mapOf("appId" to json.get("appId").asInt, "tag" to text("tag"), "identifier" to text("identifier"),
                    "metaData" to mapOf("count" to json.getAsJsonObject("metaData").get("count").asString), "timeStamp" to json.get("timeStamp").asInt)
                actions += action
                ok(action - "identifier")
            }
            "GET taskboard/actions" -> actions.filter { it["tag"] == query["tag"] && it["appId"].toString() == query["appId"] && it["identifier"] == query["identifier"] }
                .let { ok(mapOf("data" to it, "pagination" to mapOf("pageIndex" to 1, "pageSize" to it.size, "totalCount" to it.size))) }
            "GET taskboard/percentile-rank" -> ok(mapOf("percentileRank" to percentileRank(query)))
            else -> if (method == "GET" && path.startsWith("member/head-image/")) {
                server.members.find { it.guid == path.substringAfterLast("/") }?.headImage?.let { Reply(200, "", mapOf("Content-Type" to "application/octet-stream"), it) }
                    ?: throw Refusal(404, 404, "no image")
            } else null
        }
    }

    /** The realtime database's wish count, which the backend keeps: the wishes made and not yet thanked for
     * (returned), written on the main thread, where the database calls its listeners. */
    private fun writeWishCount() = server.members.count { it.wish != null }.let { count ->
        Handler(Looper.getMainLooper()).post { FirebaseDatabase.getInstance().reference.updateChildren(mapOf("wishcount" to count)) }
    }

    /** The god server's GraphQL queries, sent as {"query": ...}: the member's lamp and wish. */
    /** Paid here, or authorized for the app (MobilePaid) by a verified store receipt that has not run out. */
    private fun paid(member: Member) = member.paid ||
        server.authorizations.any { (key, until) -> key.startsWith("${member.guid}/MobilePaid/") && until > System.currentTimeMillis() / 1000 }

    private fun graphQl(request: Request): Reply {
        val member = server.member(request)
        return when (operationName(request.text("query"))) {
            "GetGodLamp" -> ok(mapOf("data" to mapOf("me" to mapOf("godLamp" to member.lamp))))
            "GetMyWish" -> ok(mapOf("data" to mapOf("myWish" to member.wish)))
            else -> throw Refusal(400, 400, "unknown query")
        }
    }

    /** The fraction (0 to 1) of the tag's identifiers whose count in the time span is at most this one's. */
    private fun percentileRank(query: Map<String, String>): Double {
        val from = query["from"]!!.toInt()
        val end = query["end"]!!.toInt()
        val totals = actions.filter { it["tag"] == query["tag"] && it["appId"].toString() == query["appId"] && it["timeStamp"] as Int in from..end }
            .groupBy { it["identifier"] }.mapValues { (_, records) -> records.sumOf { (it["metaData"] as Map<*, *>)["count"].toString().toInt() } }
        val mine = totals[query["identifier"]] ?: return 0.0
        return totals.values.count { it <= mine }.toDouble() / totals.size
    }

    /** The file of a multipart upload. */
    private fun filePart(request: Request): ByteArray {
        val boundary = "--" + request.contentType.substringAfter("boundary=")
        val text = String(request.bytes, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4
        return text.substring(start, text.indexOf("\r\n$boundary", start)).toByteArray(Charsets.ISO_8859_1)
    }

    /** The values of [fields], the lunar calendar's Simplified names in Traditional script. */
    private fun <V> traditional(fields: Map<String, V>): Map<String, Any?> =
        fields.mapValues { (_, value) -> if (value is String) ZhTwConverterUtil.toTraditional(value) else value }

    /** The almanac of a day, from the lunar calendar, in the app's script. */
    private fun almanac(date: LocalDate): Map<String, Any?> {
        val lunar = Solar.fromYmd(date.year, date.monthValue, date.dayOfMonth).lunar
        return traditional(mapOf(
            "id" to date.format(DateTimeFormatter.BASIC_ISO_DATE).toInt(),
            "solar_date" to date.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")),
            "lunar_date" to "${lunar.month}/${lunar.day}",
            "lunar_date_in_cht" to "${lunar.monthInChinese}月${lunar.dayInChinese}",
            "gan_zhi" to "${lunar.yearInGanZhi}年 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日",
            "lucky_for_events" to lunar.dayYi.joinToString(" "),
            "unlucky_for_events" to lunar.dayJi.joinToString(" "),
            "lucky_god" to lunar.dayJiShen.joinToString(" "),
            "unlucky_god" to lunar.dayXiongSha.joinToString(" "),
            "lucky_hour" to lunar.times.filter { it.tianShenLuck == "吉" }.map { "${it.zhi}時" }.distinct().joinToString(" "),
            "peng_zu" to "${lunar.pengZuGan} ${lunar.pengZuZhi}",
            "position" to "財神${lunar.dayPositionCaiDesc} 喜神${lunar.dayPositionXiDesc} 福神${lunar.dayPositionFuDesc}",
            "twelve_stars" to lunar.zhiXing,
            "twenty_eight_mansions" to "${lunar.xiu}${lunar.xiuLuck}",
            "god_of_embryo" to lunar.dayPositionTai,
            "bad_for_zodiac" to "沖${lunar.dayChongShengXiao} 煞${lunar.daySha}",
            "bad_for_zodiac_with_age" to "沖${lunar.dayChongDesc} 煞${lunar.daySha}"
        ))
    }

    /** A sign's fortune for a day: its stars and picks follow from the sign and the date. */
    private fun fortune(star: String, date: LocalDate): Map<String, Any> {
        val random = Random("$star$date".hashCode())
        val stars = List(4) { random.nextInt(1, 6) }
        fun text(name: String, level: Int) = "${name}運${LEVELS[level - 1]}。"
        return mapOf(
            "summary_star" to stars[0], "love_star" to stars[1], "money_star" to stars[2], "work_star" to stars[3],
            "general_txt" to text("整體", stars[0]), "love_txt" to text("愛情", stars[1]),
            "money_txt" to text("財", stars[2]), "work_txt" to text("工作", stars[3]),
            "lucky_num" to random.nextInt(10).toString(), "lucky_color" to COLORS.random(random),
            "lucky_direction" to DIRECTIONS.random(random), "lucky_time" to "${HOURS.random(random)}時",
            "grxz" to SIGNS.random(random), "fortune_time" to date.toString(),
            "day_notice" to "今日${LEVELS[stars[0] - 1]}，${if (stars[0] >= 3) "把握機會" else "凡事小心"}。"
        )
    }

    companion object {
        private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        private val LEVELS = listOf("低迷", "平淡", "平穩", "順利", "旺盛")
        private val COLORS = listOf("紅色", "橙色", "黃色", "綠色", "藍色", "紫色", "白色", "黑色", "金色", "銀色")
        private val DIRECTIONS = listOf("東方", "南方", "西方", "北方", "東南方", "東北方", "西南方", "西北方")
        private val HOURS = listOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
        private val SIGNS = listOf("牡羊座", "金牛座", "雙子座", "巨蟹座", "獅子座", "處女座", "天秤座", "天蠍座", "射手座", "摩羯座", "水瓶座", "雙魚座")
        private val QUOTATIONS = listOf(
            "知足者富。", "勤能補拙，儉以養廉。", "財自道生，利緣義取。", "積善之家，必有餘慶。",
            "千里之行，始於足下。", "天道酬勤。", "和氣生財。"
        )
    }
}

/** The name of the first operation in a GraphQL document. */
fun operationName(document: String): String? = Regex("""(?:query|mutation)\s+(\w+)""").find(document)?.groupValues?.get(1)
