package app.home.remote

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Every value of this node while subscribed, the current one first. A cancelled listener (such as
 * a denied permission) ends the stream with its DatabaseException; disposing removes the listener.
 */
fun Query.values(): Flowable<DataSnapshot> = Flowable.create({ emitter ->
    val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) = emitter.onNext(snapshot)

        override fun onCancelled(error: DatabaseError) {
            emitter.tryOnError(error.toException())
        }
    }
    addValueEventListener(listener)
    emitter.setCancellable { removeEventListener(listener) }
}, BackpressureStrategy.LATEST)
