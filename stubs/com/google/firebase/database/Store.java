// Stand-in support for the Firebase Realtime Database stand-in (firebase-database is not served on Maven
// Central): the one in-memory tree of this process, shared by the app's references and the stand-in server,
// and the value listeners on it. Values are kept normalized (maps sorted by key, whole numbers as Long,
// no nulls or empty maps); a write calls each listener whose value changed, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Store {
    static final Store INSTANCE = new Store();

    private Object root;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            if (s.matches(".*[.#$\\[\\]].*")) throw new DatabaseException("Invalid path segment: " + s);
            out.add(s);
        }
        return out;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    void write(List<String> path, Object value) {
        List<Object[]> changed = new ArrayList<>();
        synchronized (this) {
            List<Registration> regs = new ArrayList<>(registrations);
            List<Object> before = new ArrayList<>();
            for (Registration r : regs) before.add(read(r.path));
            root = put(root, path, 0, normalize(value));
            for (int i = 0; i < regs.size(); i++) {
                Registration r = regs.get(i);
                Object now = read(r.path);
                if (related(r.path, path) && !equal(before.get(i), now)) changed.add(new Object[]{r, now});
            }
        }
        for (Object[] c : changed) deliver((Registration) c[0], c[1]);
    }

    void add(Registration r) {
        Object now;
        synchronized (this) {
            registrations.add(r);
            now = read(r.path);
        }
        deliver(r, now);
    }

    synchronized void remove(List<String> path, ValueEventListener listener) {
        for (Registration r : registrations) {
            if (r.listener == listener && r.path.equals(path)) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    void deliver(Registration r, Object value) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(r.path), value);
        post(() -> {
            if (r.active) r.listener.onDataChange(snapshot);
        });
    }

    static void post(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) runnable.run();
        else new Handler(main).post(runnable);
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    /** A value as the tree keeps it: null, Boolean, Long, Double, String or a sorted map of those. */
    static Object normalize(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String) return value;
        if (value instanceof Number) {
            if (value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
            }
            return ((Number) value).longValue();
        }
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Character) return value.toString();
        TreeMap<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            // Any key type is turned into a string here. The Firebase SDK throws instead for a map
            // whose keys are not strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), normalize(e.getValue()));
        } else if (value instanceof Iterable || value instanceof Object[]) {
            // An Object[] becomes a map keyed by index here. The Firebase SDK throws a
            // DatabaseException for arrays and accepts only Lists.
            Iterable<?> items = value instanceof Object[] ? Arrays.asList((Object[]) value) : (Iterable<?>) value;
            int i = 0;
            for (Object item : items) map.put(String.valueOf(i++), normalize(item));
        } else {
            // Reads every field that is not static, transient or synthetic, private ones included,
            // walking up the superclasses. The Firebase SDK maps only public getters and public
            // fields, and it throws for a class with no such properties. Here such an object
            // normalizes to null, so writing it deletes the node.
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    try {
                        map.putIfAbsent(f.getName(), normalize(f.get(value)));
                    } catch (IllegalAccessException e) {
                        throw new DatabaseException("Cannot read " + f, e);
                    }
                }
            }
        }
        map.values().removeIf(v -> v == null);
        return map.isEmpty() ? null : map;
    }
}
