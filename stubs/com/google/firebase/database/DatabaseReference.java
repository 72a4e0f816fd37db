// Stand-in for the Firebase Realtime Database reference (firebase-database is not served on Maven Central):
// a path into the in-memory tree (Store); writes complete at once and reach the listeners on that tree.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(Collections.unmodifiableList(new ArrayList<>(path)));
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> child = new ArrayList<>(path);
        child.addAll(Store.split(pathString));
        return new DatabaseReference(child);
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Nullable
    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(path.subList(0, path.size() - 1));
    }

    @NonNull
    public DatabaseReference getRoot() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        Store.INSTANCE.write(path, value);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Writes each child path given relative to this one. */
    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) child(e.getKey()).setValue(e.getValue());
        return Tasks.forResult(null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
