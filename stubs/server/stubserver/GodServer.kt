// The god app's REST server of the stub server (see StubServer.kt): the paths of GodApi, FortuneApi
// and TaskBoardApi, for the member whose backend access token a request carries.
package stubserver

class GodServer(private val server: StubServer) : Service {
    override fun answer(request: Request): Reply? = with(request) {
        when ("$method $path") {
            "POST login" -> server.member(this).let { member ->
                member.deviceToken = text("deviceToken")
                Reply(200, gson.toJson(mapOf("data" to mapOf(
                    "isLightedUp" to false, "donated_amount" to 0, "email" to member.email.orEmpty(),
                    "nickName" to member.nickName, "imagePath" to member.imagePath, "is_paid_member" to mapOf("status" to 0)
                ))), mapOf("Set-Cookie" to "userId=${member.guid}; Path=/"))
            }
            else -> null
        }
    }
}
