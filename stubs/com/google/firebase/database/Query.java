// Stand-in for the Firebase Realtime Database query (firebase-database is not served on Maven Central):
// value listeners on one path of the in-memory tree (Store).
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.List;

public class Query {
    final List<String> path;

    Query(List<String> path) {
        this.path = path;
    }

    /** Called once with the current value, then on each change, on the main thread. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        Store.INSTANCE.add(new Store.Registration(path, listener));
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        Store.INSTANCE.deliver(new Store.Registration(path, listener), Store.INSTANCE.read(path));
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        Store.INSTANCE.remove(path, listener);
    }

    /** Every node is in memory and current: nothing to keep synced. */
    public void keepSynced(boolean keepSynced) {
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }
}
