// Stand-in for the Firebase Realtime Database entry point (firebase-database is not served on Maven
// Central): every reference reads and writes the one in-memory tree of this process (Store), which the
// stand-in server (standin.StandInServer) writes too.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.Collections;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    FirebaseDatabase() {
    }

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(Store.split(path));
    }

    /** The whole tree is in memory already; kept for callers that set it at start. */
    public void setPersistenceEnabled(boolean enabled) {
    }
}
