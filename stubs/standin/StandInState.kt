// Stand-in for the app's servers (see StandInServer): the in-memory state of the app API and the
// auth API and the rules that change it. Realtime state (things' reported/desired/reachable, each
// home's updatedAt, linking status) is written to the Firebase Realtime Database stand-in, the one
// tree the app's listeners read. A desired state written to a thing becomes its reported state, as a
// device would report it. Errors are HTTP 4xx with {errors:[{code,title,message}]}.
package standin

import com.google.firebase.database.FirebaseDatabase
import com.kakao.i.home.data.valueobject.DisplayType
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

private typealias Json = MutableMap<String, Any?>

class StandInState {
    var baseUrl = ""
    var refused: String? = null

    fun keepSessions(old: StandInState) = appTokens.putAll(old.appTokens)

    /** The app versions GET /service-versions gives (code/name): below min forces an update, deprecated at or above the app's asks once. */
    val versions = mutableMapOf("latest" to "73/1.14.0", "deprecated" to "72/1.13.0", "min" to "1/1.0.0")

    /** Accounts that checkUnderAge reports as under age: their sign-up needs a guardian token. */
    val underAge = mutableSetOf<Long>()

    /** The voice passcode each thing was given (POST /things/{id}/passcode), by thing id. */
    val passcodes = HashMap<Long, String>()

    class ApiError(val status: Int, val code: Int, val title: String, message: String) : Exception(message)

    private class Home(val id: Long, var name: String) {
        val members = LinkedHashMap<Long, String>()
        val rooms = LinkedHashMap<Long, String>()
        val things = LinkedHashMap<Long, Json>()
        val modes = LinkedHashMap<Long, Json>()
        val schedules = LinkedHashMap<Long, Json>()
        val notifications = mutableListOf<Json>()
        val common = mutableListOf<Map<String, Any>>()
        var updatedAt = 0L
    }

    private class Account(val id: Long, var name: String, val email: String) {
        var signedUp = true
        var imageUrl: String? = null
        val pushConfig: Json = mutableMapOf("invitationAccepted" to true, "device" to true, "packageArrived" to true,
            "carParked" to true, "fire" to true, "gasLeakage" to true, "intruder" to true, "energy" to true)
        val linked = mutableSetOf<Long>()
        var pushToken: String? = null
    }

    private val adapter = Moshi.Builder().build().adapter(Any::class.java)
    private val db = FirebaseDatabase.getInstance()
    private val ids = AtomicLong(100)
    private val accounts = LinkedHashMap<Long, Account>()
    private val homes = LinkedHashMap<Long, Home>()
    private val appTokens = HashMap<String, Long>()
    private val invitations = HashMap<String, Json>()
    private val services = LinkedHashMap<Long, Json>()
    private var instances = 0

    init {
        seed()
    }

    class Reply(val status: Int, val body: String?, val contentType: String?)

    /** Ends every app-API session, as tokens expire: the next call with one gets 401. */
    @Synchronized
    fun expireAppTokens() = appTokens.clear()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun handle(method: String, url: HttpUrl, authorization: String?, text: String): Reply = try {
        val body = if (text.isBlank()) null else normalize(adapter.fromJson(text)) as Json
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        val auth = authorization?.removePrefix("Bearer ")?.trim()
        val clientAt = segments.indexOf("client")
        if (segments == listOf("partner", "authorize")) partnerPage(url.queryParameter("service"), url.queryParameter("user"))
        else if (clientAt >= 0) respond(authApi(segments.drop(clientAt + 1).joinToString("/"), url::queryParameter, auth, body))
        else respond(appApi(method, segments, url::queryParameter, body, auth))
    } catch (e: ApiError) {
        respond(mapOf("errors" to listOf(mapOf("code" to e.code, "title" to e.title, "message" to e.message))), e.status)
    } catch (e: Exception) {
        respond(mapOf("errors" to listOf(mapOf("code" to 400, "title" to "Bad request", "message" to e.toString()))), 400)
    }

    private fun respond(body: Any?, status: Int = 200) =
        Reply(status, body?.let { adapter.toJson(it) }, body?.let { "application/json; charset=utf-8" })

    // ---- auth API: HTTP 200 with a body code (_code) 200, or the failure's code --------------------

    private fun authApi(call: String, query: (String) -> String?, token: String?, body: Json? = null): Any {
        val accountId = SignInAccounts.accountFor(query("access_token") ?: token) ?: token?.let { appTokens[it] }
            ?: return mapOf("_code" to 401, "_message" to "Invalid access token")
        val account = accounts.getOrPut(accountId) { Account(accountId, "User $accountId", "user$accountId@example.com").apply { signedUp = false } }
        val ok = mapOf("_code" to 200)
        return when (call.substringAfter("/v0/")) {
            "checkUnderAge" -> ok + mapOf("under_age" to (account.id in underAge), "guardian_url" to "${baseUrl}guardian")
            "getTerms" -> ok + mapOf("contents" to TERMS.map { (id, title, required) ->
                mapOf("id" to id, "title" to title, "required" to required, "format" to "html") })
            "getTermsWithContent" -> TERMS.find { it.first == query("term_id")?.toIntOrNull() }
                ?.let { ok + mapOf("id" to it.first, "format" to "html", "body" to "<h1>${it.second}</h1>") }
                ?: mapOf("_code" to 404, "_message" to "No such term")
            "getPolicies" -> ok + mapOf("contents" to POLICIES.map { (id, title) ->
                mapOf("id" to id, "name" to "policy$id", "title" to title, "version" to 1, "target" to null, "format" to "html") })
            "getPolicyWithContent" -> POLICIES.find { it.first == query("policy_id")?.toIntOrNull() }
                ?.let { ok + mapOf("id" to it.first, "name" to "policy${it.first}", "title" to it.second, "version" to 1, "format" to "html", "body" to "<h1>${it.second}</h1>") }
                ?: mapOf("_code" to 404, "_message" to "No such policy")
            "signup" -> if (account.id in underAge && body.opt("guardian_token") == null) mapOf("_code" to 403, "_message" to "Guardian consent needed")
                else ok.also { account.signedUp = true } + authUser(account)
            "getUser" -> if (account.signedUp) ok + authUser(account) else mapOf("_code" to 482, "_message" to "Not signed up")
            "addInstance" -> if (account.signedUp) ok + mapOf("id_string" to "instance-${++instances}") else mapOf("_code" to 482, "_message" to "Not signed up")
            "leave" -> ok.also { account.signedUp = false; appTokens.values.removeAll { it == account.id } }
            else -> mapOf("_code" to 404, "_message" to "No such call: $call")
        }
    }

    private fun authUser(a: Account) = mapOf("id" to a.id, "profile" to mapOf("name" to a.name, "email" to a.email))

    // ---- app API ------------------------------------------------------------------------------------

    private fun appApi(method: String, s: List<String>, query: (String) -> String?, body: Json?, token: String?): Any? {
        val route = method + " " + s.mapIndexed { i, seg -> if (seg.all { it.isDigit() } || (i == 1 && s[0] == "invitations")) "{}" else seg }.joinToString("/")
        fun id(i: Int) = s[i].toLongOrNull() ?: throw ApiError(404, 404, "Not found", "No such id ${s[i]}")
        when (route) {
            "POST users/sign-in" -> return signIn(body.str("accessToken"))
            "GET service-versions" -> return mapOf("android" to versions)
            "GET services/{}/notices/latest" -> return mapOf("latest_notice_id" to 1)
            "GET extension-services" -> if (token == null) return mapOf("extensionServices" to services.values.map { it.filterKeys { k -> k in SIMPLE_SERVICE_KEYS } })
        }
        val me = token?.let { appTokens[it] }?.let { accounts[it] } ?: throw ApiError(401, 401, "Unauthorized", "Sign in first")
        if (route == refused) throw ApiError(503, 503, "Unavailable", "Refused: $route")
        return when (route) {
            "POST users/sign-out" -> { appTokens.remove(token); me.pushToken = null; null }
            "POST users/me/token" -> { me.pushToken = body.str("pushToken"); null }
            "GET users/me" -> userJson(me)
            "PATCH users/me" -> { me.name = body.str("profileName"); null }
            "GET users/me/pushconfig" -> me.pushConfig
            "PATCH users/me/pushconfig" -> { body!!.filterValues { it != null }.forEach { (k, v) -> me.pushConfig[k] = v }; null }
            "GET homes" -> mapOf("homes" to homesOf(me).map { homeJson(it, me) })
            "POST homes" -> Home(ids.incrementAndGet(), body.str("name")).let { homes[it.id] = it; it.members[me.id] = "OWNER"; touch(it); apiResult(it.id) }
            "GET homes/{}" -> homeJson(home(me, id(1)), me)
            "DELETE homes/{}" -> { val h = home(me, id(1)); owner(h, me); homes.remove(h.id); null }
            "GET homes/{}/members" -> home(me, id(1)).let { h -> mapOf("members" to h.members.map { (uid, type) -> memberJson(accounts.getValue(uid), type) }) }
            "DELETE homes/{}/members" -> { val h = home(me, id(1)); owner(h, me); body.ids().forEach { if (it != me.id) h.members.remove(it) }; touch(h); null }
            "POST homes/{}/invitations" -> invite(home(me, id(1)), me, body.str("homeMembershipType"))
            "GET invitations/{}" -> invitationJson(s[1], me)
            "PUT invitations/{}" -> acceptInvitation(s[1], me)
            // a refused room name is answered in the body (no id, success false), as the app's room calls read it
            "POST homes/{}/rooms" -> home(me, id(1)).let { h -> validation { uniqueRoom(h, body.str("name"), null) }.takeIf { it != VALID }
                ?: ids.incrementAndGet().let { r -> h.rooms[r] = body.str("name"); touch(h); apiResult(r) } }
            "PATCH homes/{}/rooms/{}" -> home(me, id(1)).let { h -> room(h, id(3)); validation { uniqueRoom(h, body.str("name"), id(3)) }.takeIf { it != VALID }
                ?: run { h.rooms[id(3)] = body.str("name"); touch(h); VALID } }
            "DELETE homes/{}/rooms" -> { val h = home(me, id(1)); removeRooms(h, body.ids()); null }
            "PUT homes/{}/rooms/{}/things" -> { val h = home(me, id(1)); room(h, id(3)); body.ids().forEach { thing(h, it)["roomId"] = id(3) }; touch(h); null }
            "DELETE homes/{}/things/{}" -> { val h = home(me, id(1)); thing(h, id(3)); h.things.values.removeAll { it["id"] == id(3) || it["parentId"] == id(3) }; db.getReference("homes/${h.id}/things/${id(3)}").removeValue(); touch(h); null }
            "PATCH things/{}" -> thingOf(me, id(1)).let { (h, t) -> uniqueThing(h, body.str("name"), t["roomId"] as Long?, id(1)); t["name"] = body.str("name"); touch(h); VALID }
            "POST things/valid" -> validateThing(home(me, body.long("homeId")), body)
            "PATCH things/{}/state/desired" -> thingOf(me, id(1)).let { (h, t) -> desire(h, t, body!!); null }
            "POST things/{}/passcode" -> thingOf(me, id(1)).let { (h, t) ->
                if (!body.str("passcode").matches(Regex("\\d{4}"))) throw ApiError(400, 400, "Invalid passcode", "A passcode is four digits")
                t["passcodeSet"] = true; passcodes[id(1)] = body.str("passcode"); touch(h); null }
            "GET things/{}/notifications" -> thingOf(me, id(1)).let { (h, _) ->
                val before = query("before_id")?.toLongOrNull() ?: Long.MAX_VALUE
                val all = h.notifications.filter { (it["landing"] as Json?)?.get("id") == id(1) && (it["id"] as Long) < before }
                mapOf("thingId" to id(1), "notifications" to all.take(PAGE), "hasMore" to (all.size > PAGE)) }
            "GET homes/{}/notifications" -> home(me, id(1)).let { h ->
                val offset = query("offset")?.toLongOrNull() ?: Long.MAX_VALUE
                mapOf("notifications" to h.notifications.filter { (it["id"] as Long) < offset }.take(PAGE)) }
            "GET homes/{}/notifications/latest" -> mapOf("id" to (home(me, id(1)).notifications.firstOrNull()?.get("id") ?: 0L))
            "GET homes/{}/schedules" -> mapOf("schedules" to home(me, id(1)).schedules.values.toList())
            "POST homes/{}/schedules" -> home(me, id(1)).let { h -> val sid = ids.incrementAndGet()
                h.schedules[sid] = mutableMapOf("id" to sid, "homeId" to h.id, "userId" to me.id, "type" to (body.opt("type") ?: "Schedule"), "enabled" to true)
                merge(h.schedules.getValue(sid), body!!, h); null }
            "PATCH homes/{}/schedules/{}" -> home(me, id(1)).let { h -> merge(h.schedules[id(3)] ?: notFound("schedule"), body!!, h); null }
            "DELETE homes/{}/schedules" -> home(me, id(1)).let { h -> body.ids().forEach { h.schedules.remove(it) }; null }
            "GET homes/{}/modes" -> mapOf("modes" to home(me, id(1)).modes.values.toList())
            "POST homes/{}/modes" -> home(me, id(1)).let { h ->
                if (h.modes.size >= MAX_MODES) throw ApiError(403, 1104, "Too many modes", "A home has at most $MAX_MODES modes")
                validation { uniqueMode(h, body.str("name"), null) }.takeIf { it != VALID } ?: ids.incrementAndGet().let { mid ->
                h.modes[mid] = mutableMapOf("id" to mid, "userId" to me.id, "homeId" to h.id); merge(h.modes.getValue(mid), body!!, h); VALID } }
            "PATCH homes/{}/modes/{}" -> home(me, id(1)).let { h -> val m = h.modes[id(3)] ?: notFound("mode")
                body.opt("name")?.let { uniqueMode(h, it as String, id(3)) }; merge(m, body!!, h); VALID }
            "POST homes/{}/modes/valid" -> home(me, id(1)).let { h -> validation { uniqueMode(h, body.str("name"), body.opt("modeId") as Long?) } }
            "PATCH homes/{}/modes/{}/execute" -> home(me, id(1)).let { h -> val m = h.modes[id(3)] ?: notFound("mode")
                @Suppress("UNCHECKED_CAST") (m["thingAndDesiredStates"] as List<Json>? ?: emptyList()).forEach {
                    h.things[it["thingId"] as Long]?.let { t -> desire(h, t, it["desiredState"] as Json) } }; null }
            "DELETE homes/{}/modes/{}" -> home(me, id(1)).let { h -> h.modes.remove(id(3)) ?: notFound("mode"); null }
            "DELETE homes/{}/modes" -> home(me, id(1)).let { h -> body.ids().forEach { h.modes.remove(it) }; null }
            "GET extension-services" -> mapOf("extensionServices" to services.values.map { serviceJson(it, me, false) })
            "GET extension-services/{}" -> serviceJson(service(id(1)), me, true)
            "POST extension-services/{}/link" -> service(id(1)).let { mapOf("authorizeUrl" to "${baseUrl}partner/authorize?service=${it["id"]}&user=${me.id}") }
            "POST extension-services/{}/discover" -> discover(me, service(id(1)))
            "POST extension-services/{}/unlink" -> unlink(me, service(id(1)))
            else -> if (s.firstOrNull() == "guide" && s.size == 3 && method == "GET") voiceGuide(s[2])
                    else throw ApiError(404, 404, "Not found", "No such call: $method /${s.joinToString("/")}")
        }
    }

    // ---- rules --------------------------------------------------------------------------------------

    private fun signIn(sdkToken: String): Any {
        val account = SignInAccounts.accountFor(sdkToken)?.let { accounts[it] }
            ?: throw ApiError(401, 401, "Unauthorized", "The sign-in token is not valid")
        if (!account.signedUp) throw ApiError(403, 482, "Not signed up", "Accept the terms first")
        val accessToken = "at-" + UUID.randomUUID()
        appTokens[accessToken] = account.id
        return mapOf("accessToken" to accessToken, "firebaseCustomToken" to CustomTokens.issue(account.id.toString()))
    }

    private fun desire(h: Home, t: Json, desired: Map<String, Any?>) {
        if (t["reachable"] != 1L) throw ApiError(409, 409, "Unreachable", "The thing does not answer")
        val set = desired.filterValues { it != null }
        @Suppress("UNCHECKED_CAST") fun state(key: String) = ((t[key] as Map<String, Any?>?) ?: emptyMap()) + set
        t["desiredState"] = state("desiredState")
        t["reportedState"] = state("reportedState")
        publish(h, t)
        touch(h)
    }

    /** A device going offline (0) or coming back (1), as the server would publish it. */
    /** A new home owned by the account [ownerId] with an open invitation to it; gives the code. */
    @Synchronized
    fun inviteToNewHome(ownerId: Long): String = Home(ids.incrementAndGet(), "Second home").let {
        homes[it.id] = it; it.members[ownerId] = "OWNER"; touch(it); (invite(it, accounts.getValue(ownerId), "MEMBER") as Map<*, *>)["code"] as String
    }

    @Synchronized
    fun setReachable(thingId: Long, reachable: Long) = homes.values.forEach { h ->
        h.things[thingId]?.let { it["reachable"] = reachable; publish(h, it) }
    }

    private fun publish(h: Home, t: Json) = db.getReference("homes/${h.id}/things/${t["id"]}").setValue(
        mapOf("desired" to t["desiredState"], "reported" to t["reportedState"], "reachable" to t["reachable"]))

    private fun touch(h: Home) {
        h.updatedAt = maxOf(System.currentTimeMillis(), h.updatedAt + 1)
        db.getReference("homes/${h.id}/updatedAt").setValue(h.updatedAt)
    }

    private fun merge(target: Json, request: Json, h: Home) {
        request.forEach { (k, v) -> if (v != null && k != "id") target[k] = v }
        @Suppress("UNCHECKED_CAST") (target["thingAndDesiredStates"] as List<Json>?)?.forEach { thing(h, it["thingId"] as Long) }
    }

    private fun removeRooms(h: Home, ids: List<Long>) {
        ids.forEach { r ->
            room(h, r)
            if (h.things.values.any { it["roomId"] == r }) throw ApiError(403, 403, "Room not empty", "Move the room's things out first")
        }
        ids.forEach { h.rooms.remove(it) }
        touch(h)
    }

    private fun invite(h: Home, me: Account, type: String): Any {
        owner(h, me)
        val code = UUID.randomUUID().toString().replace("-", "").take(12)
        invitations[code] = mutableMapOf("homeId" to h.id, "type" to type, "userId" to me.id,
            "expiresAt" to System.currentTimeMillis() + 24L * 60 * 60 * 1000)
        return mapOf("code" to code)
    }

    private fun invitationError(code: String, me: Account): Map<String, Any?>? {
        val inv = invitations[code] ?: return mapOf("code" to 404, "title" to "No such invitation", "message" to "The code is not valid")
        return when {
            (inv["expiresAt"] as Long) < System.currentTimeMillis() -> mapOf("code" to 410, "title" to "Expired", "message" to "The invitation has expired")
            homes[inv["homeId"] as Long]?.members?.containsKey(me.id) != false -> mapOf("code" to 409, "title" to "Already a member", "message" to "You are in this home already")
            else -> null
        }
    }

    private fun invitationJson(code: String, me: Account): Any {
        val inv = invitations[code]
        val error = invitationError(code, me)
        return mapOf("acceptable" to (error == null), "code" to code, "userId" to inv?.get("userId"),
            "userProfileName" to (inv?.get("userId") as Long?)?.let { accounts[it] }?.name,
            "expiresAt" to (inv?.get("expiresAt") as Long?)?.let { iso(it) }, "error" to error)
    }

    private fun acceptInvitation(code: String, me: Account): Any {
        invitationError(code, me)?.let { throw ApiError(403, it["code"] as Int, it["title"] as String, it["message"] as String) }
        val inv = invitations.remove(code)!!
        val h = homes.getValue(inv["homeId"] as Long)
        h.members[me.id] = inv["type"] as String
        h.notifications.add(0, notification(h, "UserInvitationAccepted", "${me.name} joined ${h.name}", "members", null))
        touch(h)
        return mapOf("homeId" to h.id)
    }

    private fun validateThing(h: Home, body: Json?) = validation {
        uniqueThing(h, body.str("name"), body.long("roomId"), body.opt("thingId") as Long?)
    }

    private fun discover(me: Account, service: Json): Any {
        val sid = service["id"] as Long
        if (sid !in me.linked) throw ApiError(403, 403, "Not linked", "Link the service first")
        val h = homesOf(me).firstOrNull { it.members[me.id] == "OWNER" } ?: throw ApiError(403, 403, "No home", "Create a home first")
        val found = h.things.values.filter { (it["extensionService"] as Map<*, *>?)?.get("id") == sid }.toMutableList()
        if (found.isEmpty()) {
            @Suppress("UNCHECKED_CAST") (service["supportedThingDisplayTypes"] as List<String>).forEach {
                val t = newThing(h, DisplayType.valueOf(it), "${service["name"]} ${it}", null)
                t["extensionService"] = mapOf("id" to sid, "name" to service["name"])
                found.add(t)
            }
            touch(h)
        }
        return mapOf("things" to found, "common" to mapOf("things" to emptyList<Any>()))
    }

    private fun unlink(me: Account, service: Json): Any? {
        val sid = service["id"] as Long
        me.linked.remove(sid)
        homesOf(me).forEach { h ->
            if (h.things.values.removeAll { (it["extensionService"] as Map<*, *>?)?.get("id") == sid }) touch(h)
        }
        db.getReference("users/${me.id}/extensionServices/$sid/status").setValue(mapOf("linkingStatus" to "UNLINKED"))
        return null
    }

    /** The partner's consent page that the link call's authorizeUrl opens: opening it links the service. */
    private fun partnerPage(serviceId: String?, userId: String?): Reply {
        val account = userId?.toLongOrNull()?.let { accounts[it] }
        val service = serviceId?.toLongOrNull()?.let { services[it] }
        if (account == null || service == null) throw ApiError(404, 404, "Not found", "No such service or user")
        account.linked.add(service["id"] as Long)
        db.getReference("users/${account.id}/extensionServices/${service["id"]}/status").setValue(mapOf("linkingStatus" to "LINKED"))
        return Reply(200, "<html><body><h1>${service["name"]}</h1><p>Linked to ${account.name}.</p></body></html>", "text/html; charset=utf-8")
    }

    private fun voiceGuide(type: String): Any {
        val displayType = DisplayType.values().find { it.name == type } ?: notFound("display type")
        val name = displayType.name.replace(Regex("(?<=[a-z])(?=[A-Z])"), " ").lowercase(Locale.US)
        return mapOf("usage" to listOf("Turn on the $name", "Turn off the $name", "Is the $name on?"),
            "hints" to listOf("Say the $name's name to pick one of several"))
    }

    // ---- lookups and checks -------------------------------------------------------------------------

    private fun homesOf(me: Account) = homes.values.filter { me.id in it.members }
    private fun home(me: Account, id: Long) = homes[id]?.takeIf { me.id in it.members } ?: notFound("home")
    private fun room(h: Home, id: Long) = h.rooms[id] ?: notFound("room")
    private fun thing(h: Home, id: Long) = h.things[id] ?: notFound("thing")
    private fun service(id: Long) = services[id] ?: notFound("extension service")
    private fun thingOf(me: Account, id: Long): Pair<Home, Json> =
        homesOf(me).firstNotNullOfOrNull { h -> h.things[id]?.let { h to it } } ?: notFound("thing")
    private fun owner(h: Home, me: Account) {
        if (h.members[me.id] != "OWNER") throw ApiError(403, 403, "Not allowed", "Only the owner may do this")
    }
    private fun notFound(what: String): Nothing = throw ApiError(404, 404, "Not found", "No such $what")

    private fun uniqueRoom(h: Home, name: String, except: Long?) {
        if (name.isBlank()) throw ApiError(400, 400, "Invalid name", "A room needs a name")
        if (h.rooms.any { (id, n) -> n == name && id != except }) throw ApiError(403, 403, "Duplicate name", "A room named $name exists")
    }
    private fun uniqueThing(h: Home, name: String, roomId: Long?, except: Long?) {
        if (name.isBlank()) throw ApiError(400, 400, "Invalid name", "A thing needs a name")
        if (h.things.values.any { it["name"] == name && it["roomId"] == roomId && it["id"] != except })
            throw ApiError(403, 403, "Duplicate name", "A thing named $name is in this room")
    }
    private fun uniqueMode(h: Home, name: String, except: Long?) {
        if (name.isBlank()) throw ApiError(400, 400, "Invalid name", "A mode needs a name")
        if (h.modes.values.any { it["name"] == name && it["id"] != except }) throw ApiError(403, 403, "Duplicate name", "A mode named $name exists")
    }
    private fun validation(check: () -> Unit): Any = try {
        check(); VALID
    } catch (e: ApiError) {
        mapOf("success" to false, "error" to mapOf("code" to e.code, "title" to e.title, "message" to e.message))
    }

    private fun Json?.opt(key: String) = this?.get(key)
    private fun Json?.str(key: String) = opt(key) as? String ?: throw ApiError(400, 400, "Bad request", "$key is required")
    private fun Json?.long(key: String) = opt(key) as? Long ?: throw ApiError(400, 400, "Bad request", "$key is required")
    @Suppress("UNCHECKED_CAST")
    private fun Json?.ids() = opt("ids") as? List<Long> ?: throw ApiError(400, 400, "Bad request", "ids are required")

    // ---- JSON -----------------------------------------------------------------------------------------

    private fun apiResult(id: Long) = mapOf("id" to id, "success" to true, "error" to null)
    private fun userJson(a: Account) = mapOf("id" to a.id, "profileImageUrl" to a.imageUrl, "profileName" to a.name, "email" to a.email)
    private fun memberJson(a: Account, type: String) = mapOf("id" to a.id, "name" to a.name, "imageUrl" to a.imageUrl, "homeMembershipType" to type)

    private fun homeJson(h: Home, me: Account) = mapOf(
        "id" to h.id, "name" to h.name, "homeMembershipType" to h.members[me.id],
        "common" to mapOf("things" to h.common),
        "rooms" to h.rooms.map { (id, name) ->
            mapOf("id" to id, "name" to name, "things" to h.things.values.filter { it["roomId"] == id && it["parentId"] == null }.map { thingJson(h, it) })
        })

    private fun thingJson(h: Home, t: Json): Json = t.toMutableMap().apply {
        val children = h.things.values.filter { it["parentId"] == t["id"] }
        if (children.isNotEmpty()) this["childThings"] = children.map { thingJson(h, it) }
    }

    private fun serviceJson(s: Json, me: Account, detail: Boolean): Map<String, Any?> {
        val keys = if (detail) s.keys else SIMPLE_SERVICE_KEYS
        return s.filterKeys { it in keys } + ("linked" to (s["id"] in me.linked))
    }

    private fun iso(millis: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    @Suppress("UNCHECKED_CAST")
    private fun normalize(v: Any?): Any? = when (v) {
        is Double -> if (v == Math.rint(v) && Math.abs(v) < 9e15) v.toLong() else v
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, x) -> k as String to normalize(x) }
        is List<*> -> v.map { normalize(it) }
        else -> v
    }

    private fun notification(h: Home, type: String, body: String, landing: String, thing: Json?): Json = mutableMapOf(
        "id" to ids.incrementAndGet(), "type" to type,
        "message" to mapOf("body" to body, "displayType" to thing?.get("displayType"), "imageUrl" to null),
        "createdAt" to iso(System.currentTimeMillis()).removeSuffix("Z"),
        "landing" to mapOf("type" to landing, "id" to thing?.get("id")))

    // ---- seed: one account, a home with two rooms and one thing of each display type ------------------

    private fun newThing(h: Home, type: DisplayType, name: String, roomId: Long?, parentId: Long? = null): Json {
        val state = seedState(type)
        val capabilities = CAPABILITIES.filterKeys { it in state }.values.distinct().map { mapOf("name" to it, "attributes" to null) }
        val id = ids.incrementAndGet()
        val t: Json = mutableMapOf("id" to id, "name" to name, "displayType" to type.name, "capabilities" to capabilities,
            "desiredState" to state, "reportedState" to state, "reachable" to 1L, "homeId" to h.id, "roomId" to roomId,
            "extensionService" to null, "notificationYn" to true, "additionalProperties" to null, "parentId" to parentId,
            "passcodeSet" to false, "relayedBy" to null)
        h.things[id] = t
        publish(h, t)
        return t
    }

    private fun seedState(type: DisplayType): Map<String, Any?> = when (type) {
        DisplayType.AirConditioner, DisplayType.FCU -> mapOf("power" to "off", "currentTemperature" to 26L, "targetSetpoint" to 24L)
        DisplayType.FloorHeater -> mapOf("power" to "off", "currentTemperature" to 20L, "targetSetpoint" to 22L)
        DisplayType.LightDimmer, DisplayType.ColorLightDimmer -> mapOf("power" to "off", "brightness" to 50L)
        DisplayType.Humidifier -> mapOf("power" to "off", "currentHumidity" to 45L, "powerLevel" to 1L)
        DisplayType.RinnaiBoiler -> mapOf("powerMaster" to "off", "boilerTemperatureRoom" to 21L, "boilerSetpointRoom" to 22L)
        DisplayType.AcciioAirConditioner -> mapOf("targetSetpoint" to 24L, "currentTemperature" to 25L, "currentHumidity" to 40L, "fanSpeed" to "low",
            "lowerSetpoint" to 20L, "upperSetpoint" to 26L)
        DisplayType.DoorLock -> mapOf("locked" to true, "batteryLevel" to 80L)
        DisplayType.GasValve -> mapOf("locked" to false)
        DisplayType.Induction -> mapOf("locked" to true)
        DisplayType.Blind, DisplayType.Curtain -> mapOf("openness" to 0L)
        DisplayType.Washer, DisplayType.Dryer, DisplayType.DishWasher, DisplayType.SteamCloset -> mapOf("status" to false, "currentCycle" to "standard")
        DisplayType.AirMonitor -> mapOf("currentTemperature" to 23L, "currentHumidity" to 40L, "pm10" to 20L, "pm2_5" to 10L)
        DisplayType.TemperatureHumidityMonitor -> mapOf("currentTemperature" to 23L, "currentHumidity" to 40L)
        DisplayType.AlphaSensor -> mapOf("currentTemperature" to 22L)
        DisplayType.OxygenConcentrator -> mapOf("power" to "off", "o2" to 93L)
        DisplayType.WaterPurifier -> mapOf("filterUsage" to 30L)
        DisplayType.ContactSensor -> mapOf("contactDetect" to false)
        DisplayType.MotionSensor -> mapOf("motionDetect" to false)
        DisplayType.GasSensor -> mapOf("gasDetect" to false)
        DisplayType.Sensor -> mapOf("fireDetect" to false)
        DisplayType.Button, DisplayType.ElevatorCaller, DisplayType.GroupSwitch, DisplayType.Undefined -> emptyMap()
        else -> mapOf("power" to "off")
    }

    private fun seed() {
        val me = Account(SignInAccounts.ACCOUNT_ID, "Stand-in User", "user@example.com")
        val other = Account(SignInAccounts.ACCOUNT_ID + 1, "Second Member", "member@example.com")
        listOf(me, other).forEach { accounts[it.id] = it }
        val h = Home(ids.incrementAndGet(), "Home").also { homes[it.id] = it }
        h.members[me.id] = "OWNER"
        h.members[other.id] = "MEMBER"
        val rooms = listOf("Living room", "Bedroom").map { name -> ids.incrementAndGet().also { h.rooms[it] = name } }
        DisplayType.values().filter { it != DisplayType.Undefined && it != DisplayType.VirtualRelayedSwitch }.forEachIndexed { i, type ->
            val t = newThing(h, type, type.name, rooms[i % rooms.size])
            if (type == DisplayType.GroupSwitch) (1..2).forEach { newThing(h, DisplayType.Switch, "Switch $it", t["roomId"] as Long, t["id"] as Long) }
            if (type == DisplayType.Switch) newThing(h, DisplayType.Switch, "Relayed switch", rooms[0])["relayedBy"] = mapOf("id" to t["id"], "name" to t["name"])
            if (type == DisplayType.DoorLock) h.notifications.add(0, notification(h, "DeviceDoorLockOpened", "The door was opened", "thing", t))
            if (type == DisplayType.Washer) t["capabilities"] = (t["capabilities"] as List<*>) + mapOf("name" to "WasherCycle", "attributes" to null)
            // opening the door lock asks the user to authenticate on the phone first
            if (type == DisplayType.DoorLock) t["capabilities"] = listOf(mapOf("name" to "Lock", "attributes" to mapOf("localAuthRequired" to listOf("locked"), "locked" to mapOf("supported" to listOf(true, false)))))
        }
        // the apartment's common things: electricity use against the neighbours, the maintenance fee, parcels and parking
        h.common.add(mapOf("id" to ids.incrementAndGet(), "homeId" to h.id, "name" to "Electricity", "displayType" to "CommonElectricityUsage",
            "reportedState" to mapOf("unit" to "kWh", "electricityCurrentUsage" to mapOf("billingCycle" to "202611", "usage" to 250L),
                "electricityCurrentAvgUsage" to mapOf("billingCycle" to "202611", "usage" to 300L))))
        h.common.add(mapOf("id" to ids.incrementAndGet(), "homeId" to h.id, "name" to "Maintenance fee", "displayType" to "MaintenanceFee",
            "reportedState" to mapOf("maintenanceCurrentFee" to mapOf("billingCycle" to "202611", "fee" to 125000L))))
        // parcels waiting at the lockers and the household's cars
        h.common.add(mapOf("id" to ids.incrementAndGet(), "homeId" to h.id, "name" to "Parcels", "displayType" to "CommonParcel",
            "reportedState" to mapOf("parcelLocations" to listOf(mapOf("name" to "Locker 3", "lastDeliveredTime" to iso(System.currentTimeMillis() - 3_600_000L))))))
        h.common.add(mapOf("id" to ids.incrementAndGet(), "homeId" to h.id, "name" to "Parking", "displayType" to "CommonParking",
            "reportedState" to mapOf("parkingLocations" to listOf(mapOf("name" to "B1", "carno" to "12A 3456", "parked" to true),
                mapOf("name" to null, "carno" to "34B 7890", "parked" to false)))))
        services[1L] = mutableMapOf("id" to 1L, "name" to "Partner Lights", "iconUrl" to null, "supportedThingDisplayTypes" to listOf("Light", "Switch"),
            "serviceStatus" to "ACTIVE", "serviceType" to "EXTENSION", "androidPackageId" to null, "hasPostProcessor" to false,
            "supportedDevices" to listOf("Partner bulb", "Partner switch"), "melroRo" to listOf("Turn on the lights"),
            "shopLinkWeb" to null, "shopLinkAos" to null)
        services[2L] = services.getValue(1L).toMutableMap().apply { putAll(mapOf("id" to 2L, "name" to "Partner Climate",
            "supportedThingDisplayTypes" to listOf("AirConditioner"), "supportedDevices" to listOf("Partner air conditioner"))) }
        // the names of cycle codes, as codes/{codeId} {en, ko}
        db.getReference("codes").setValue(mapOf("standard" to mapOf("en" to "Standard", "ko" to "표준"),
            "quick" to mapOf("en" to "Quick", "ko" to "쾌속")))
        touch(h)
    }

    companion object {
        private const val PAGE = 20
        private const val MAX_MODES = 5
        private val VALID = mapOf("success" to true, "error" to null)
        private val SIMPLE_SERVICE_KEYS = setOf("id", "name", "iconUrl", "supportedThingDisplayTypes", "serviceStatus", "serviceType")
        private val TERMS = listOf(Triple(1, "Terms of service", true), Triple(2, "Privacy policy", true), Triple(3, "Marketing messages", false))
        private val POLICIES = listOf(1 to "Terms of service", 2 to "Privacy policy", 3 to "Open-source licences")

        /** The capability that each state field of the seed belongs to. */
        private val CAPABILITIES = mapOf("power" to "Power", "powerMaster" to "Power", "brightness" to "Brightness",
            "targetSetpoint" to "TemperatureSetpoint", "currentTemperature" to "Temperature", "currentHumidity" to "Humidity",
            "powerLevel" to "PowerLevel", "locked" to "Lock", "openness" to "OpenClose", "status" to "DeviceStatus",
            "pm10" to "AirQuality", "boilerSetpointRoom" to "BoilerTemperatureSetpoint", "filterUsage" to "DeviceFilter",
            "lowerSetpoint" to "TemperatureSetpointRange")
    }
}
