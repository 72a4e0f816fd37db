/*
 * Builds Firebase Realtime Database references for codes, homes, things in a home and a user's
 * extension-service status. Thing paths nest under home paths as
 * homes/{homeId}/things/{thingId}/..., with keys from the constants below.
 */
package app.home.remote

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import logging.Logger

class DatabaseRefs(
    private val firebaseDatabase: FirebaseDatabase
) {

    /**
     * Each call turns on keepSynced(true) for that code node and logs its id, so repeated calls
     * repeat both.
     */
    fun code(codeId: String): DatabaseReference {
        return firebaseDatabase.getReference("codes").child(codeId).apply {
            keepSynced(true)
            Logger.log("Code -> $codeId")
        }
    }

    private fun home(id: Long) = firebaseDatabase.getReference(KEY_HOME).child(id.toString())

    /**
     * Example: homeId 5, thingId 9 gives homes/5/things/9.
     */
    private fun thing(homeId: Long, thingId: Long) =
        home(homeId).child(KEY_THINGS).child(thingId.toString())

    fun homeUpdatedAt(id: Long) = home(id).child(KEY_UPDATED_AT)

    fun linkingStatus(
        userId: Long,
        id: Long
    ) = firebaseDatabase.getReference("/users/$userId/extensionServices/$id/status")

    fun thingDesiredState(homeId: Long, thingId: Long) =
        thing(homeId, thingId).child(KEY_THING_DESIRED)

    fun thingReachable(homeId: Long, thingId: Long) =
        thing(homeId, thingId).child(KEY_THING_REACHABLE)

    fun thingReportedState(homeId: Long, thingId: Long) =
        thing(homeId, thingId).child(KEY_THING_REPORTED)

    companion object {
        const val KEY_HOME = "homes"
        const val KEY_THINGS = "things"

        const val KEY_THING_REPORTED = "reported"
        const val KEY_THING_DESIRED = "desired"
        const val KEY_THING_REACHABLE = "reachable"
        const val KEY_UPDATED_AT = "updatedAt"
    }
}
