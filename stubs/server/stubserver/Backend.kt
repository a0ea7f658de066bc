// The backend services of the stub server (see StubServer.kt): identity, profile, member profile,
// purchase, authorization, notification and log data, at the paths and in the forms that the
// backend2 clients, the login library, the purchase library and the log-data recorder use.
package stubserver

import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import kotlin.random.Random

class Backend(private val server: StubServer) : Service {
    /** Registration codes handed out for a checked verification code, by address. */
    private val registrationCodes = mutableMapOf<String, String>()

    override fun answer(request: Request): Reply? = with(request) {
        when {
            path == "identity/token" -> ok(tokens(grantedMember(form)))
            path == "identity/revocation" -> ok().also { form["token"]?.let { token -> server.members.forEach { it.accessTokens -= token; it.refreshTokens -= token } } }
            path == "identity/session/isLatest" -> ok(mapOf("is_latest" to (server.member(this).accessTokens.last() == bearer)))
            path.startsWith("profile/") -> profile(this, path.removePrefix("profile/"))
            path == "MobileService/ashx/LoginCheck/LoginCheck.ashx" -> memberProfile(this, form["Action"] ?: query["Action"])
            path.startsWith("PurchaseService/") -> purchase(this, path.removePrefix("PurchaseService/"))
            path.startsWith("AuthorizationServer/Authorization/") -> authorization(this, path.removePrefix("AuthorizationServer/Authorization/"))
            path.startsWith("NotificationService/") -> ok().also { server.notifications += path.removePrefix("NotificationService/") to json }
            path == "logDataRecords" -> ok().also { json.getAsJsonArray("apiReport").forEach { server.logRecords += it.asJsonObject } }
            else -> null
        }
    }

    /** The member of a token grant: a password that matches, a refresh token, or a sign-in token. */
    private fun grantedMember(form: Map<String, String>): Member = when (form["grant_type"]) {
        "password" -> server.members.find {
            (if (form["login_method"] == "email") it.email else it.cellphone) == form["account"] &&
                it.passwordHash != null && it.passwordHash == form["hashed_password"]
        } ?: throw Refusal(400, 1, "wrong account or password")
        "refresh_token" -> server.members.find { form["refresh_token"] in it.refreshTokens }
            ?: throw Refusal(400, 2, "invalid refresh token")
        "social", "firebase_anonymous" -> "${form["provider"]}:${form["token"]}".let { signIn ->
            if (form["token"].isNullOrEmpty()) throw Refusal(400, 5, "no sign-in token")
            server.members.find { it.socialToken == signIn } ?: server.newMember().apply { socialToken = signIn }
        }
        else -> throw Refusal(400, 4, "unsupported grant type")
    }

    /** New access and refresh tokens, and the id token with the member's claims. */
    private fun tokens(member: Member): Map<String, Any> {
        val claims = mapOf("sub" to member.guid, "MemberId" to member.id.toString(), "IsNewUser" to member.isNew)
        member.isNew = false
        val idToken = listOf(mapOf("alg" to "none"), claims)
            .joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(gson.toJson(it).toByteArray()) }
        return mapOf(
            "access_token" to UUID.randomUUID().toString().also { member.accessTokens += it },
            "refresh_token" to UUID.randomUUID().toString().also { member.refreshTokens += it },
            "id_token" to idToken,
            "expires_in" to 3600,
            "token_type" to "Bearer"
        )
    }

    private fun profile(request: Request, action: String): Reply {
        val address = request.text("Email").ifEmpty { request.text("Cellphone") }
        val owner = server.members.find { it.email == address || it.cellphone == address }
        val code = request.text("Code")
        return when (action) {
            "signup/email", "signup/cellphone" -> {
                if (owner != null) throw Refusal(400, 3, "already registered")
                send(address)
            }
            "verification/email", "verification/sms" -> send(address)
            "verification/code/Check/email", "verification/code/Check/sms" -> ok().also { check(address, code) }
            "signup/registrationcode/Get/email", "signup/registrationcode/Get/sms" -> {
                check(address, code)
                ok(mapOf("registrationCode" to UUID.randomUUID().toString().also { registrationCodes[address] = it }))
            }
            "signup/complete/email", "signup/complete/cellphone" -> {
                if (code.isEmpty() || registrationCodes.remove(address) != code) throw Refusal(400, 3, "wrong registration code")
                if (owner != null) throw Refusal(400, 3, "already registered")
                server.newMember().apply {
                    if (action.endsWith("email")) email = address else cellphone = address
                    passwordHash = md5(request.text("Password"))
                }
                ok()
            }
            "account/password/reset/email", "account/password/reset/sms" -> {
                check(address, code)
                (owner ?: throw Refusal(400, 2, "no such account")).passwordHash = md5(request.text("Password"))
                ok()
            }
            "account/link/cellphone" -> {
                check(address, code)
                server.memberOf(request)?.cellphone = address
                ok()
            }
            "account/convertGuest/cellphone" -> {
                check(address, code)
                server.member(request).apply { cellphone = address; passwordHash = md5(request.text("Password")) }
                ok()
            }
            else -> throw Refusal(404, 404, "no such profile endpoint")
        }
    }

    /** Sends a new verification code to [address]: the server's outbox keeps it. */
    private fun send(address: String): Reply {
        if (address.isEmpty()) throw Refusal(400, 9001, "no address")
        server.sentCodes[address] = Random.nextInt(100000, 1000000).toString()
        return ok()
    }

    private fun check(address: String, code: String) {
        if (code.isEmpty() || server.sentCodes[address] != code) throw Refusal(400, 3, "wrong verification code")
    }

    private fun memberProfile(request: Request, action: String?): Reply {
        val member = server.member(request)
        return when (action) {
            "getmemberprofile" -> ok(mapOf(
                "channelId" to member.id, "nickName" to member.nickName, "email" to member.email.orEmpty(),
                "imagePath" to member.imagePath, "hasBindedFb" to (member.socialToken?.startsWith("facebook:") == true),
                "isUseFbImage" to false, "fBImage" to "", "channelImage" to member.imagePath
            ))
            "getaccountinfo" -> ok(mapOf(
                "contactEmail" to member.email.orEmpty(), "hasBindingAccount" to (member.passwordHash != null),
                "hasUnverifiedContactEmail" to false, "fbMail" to "", "fbUrl" to "",
                "cellphone" to member.cellphone.orEmpty(), "registerTime" to member.registerTime
            ))
            "adddeviceidentification" -> ok().also { member.advertisingId = request.query["aaid"] }
            else -> throw Refusal(400, 2, "unknown action")
        }
    }

    /**
     * Purchases: a receipt counts as paid only when a test's own call put its token in
     * [StubServer.paidReceipts]; a verified one authorizes its member's app (MobilePaid) for 30 days.
     * A recovery of no receipts recovers nothing; one receipt that isn't paid refuses the whole request.
     */
    private fun purchase(request: Request, action: String): Reply {
        val member = server.member(request)
        val receipts = request.json.getAsJsonArray("receipts")?.map { it.asJsonObject } ?: listOfNotNull(request.json.getAsJsonObject("receipt"))
        return when {
            // The member that the request names can buy when the app has products on sale.
            action.startsWith("CommonMethod/IsPurchasable/") -> {
                if (server.members.none { it.guid == request.text("memberGuid") }) throw Refusal(400, 2, "unknown member")
                ok(mapOf("isPurchasable" to server.products.isNotEmpty()))
            }
            action.startsWith("CommonMethod/ProductsInfo/") -> ok(server.products.map { mapOf("productId" to it) })
            action.startsWith("Google/") -> {
                if (receipts.any { it.get("token").asString !in server.paidReceipts }) throw Refusal(400, 5, "receipt not paid")
                if (receipts.isEmpty()) return ok()
                val until = System.currentTimeMillis() / 1000 + 30 * 24 * 3600
                server.authorizations["${member.guid}/MobilePaid/${request.json.get("appId").asInt}"] = until
                ok()
            }
            else -> throw Refusal(404, 404, "no such purchase endpoint")
        }
    }

    /** Authorization of the member for `{Type}/{id}` or `ExpiredTime/{Type}/{id}`: none unless set. */
    private fun authorization(request: Request, subject: String): Reply {
        val member = server.member(request)
        val now = System.currentTimeMillis() / 1000
        val until = server.authorizations["${member.guid}/${subject.removePrefix("ExpiredTime/")}"]
        return if (subject.startsWith("ExpiredTime/")) {
            ok(mapOf("expiredTime" to (until ?: 0L), "serverTime" to now))
        } else {
            ok(mapOf("hasAuthorization" to (until != null && until > now)))
        }
    }
}

/** A password's MD5 in hex, as the app sends it (`hashed_password`); the tests give their members' passwords so. */
fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
