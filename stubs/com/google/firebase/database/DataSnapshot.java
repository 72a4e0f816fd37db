// Stand-in for the Firebase Realtime Database snapshot (firebase-database is not served on Maven Central):
// an immutable value of the in-memory tree at one path. getValue() gives Boolean, Long, Double, String,
// Map<String, Object> or, for keys 0..n-1, List<Object>; getValue(Class) also fills a class with a no-arg
// constructor field by field.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        Object node = value;
        for (String key : Store.split(path)) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return new DataSnapshot(ref.child(path), node);
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return value instanceof Map;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    @Nullable
    public Object getValue() {
        return plain(value);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return convert(value, valueType);
    }

    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        boolean sequential = true;
        // A map becomes a List only when its keys are exactly 0 to n-1. The library also turns
        // sparse integer keys into a list with null gaps.
        for (int i = 0; i < map.size() && sequential; i++) sequential = map.containsKey(String.valueOf(i));
        if (sequential) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < map.size(); i++) list.add(plain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), plain(e.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Object node, Class<T> type) {
        if (node == null) return null;
        Object plain = plain(node);
        if (type == Object.class || type.isInstance(plain)) return (T) plain;
        if (plain instanceof Number) {
            Number n = (Number) plain;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(n.longValue());
            // A long outside the 32-bit range is silently truncated here, whereas the library
            // throws for it.
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(n.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(n.doubleValue());
            if (type == Float.class || type == float.class) return (T) Float.valueOf(n.floatValue());
        }
        if (type == Boolean.class || type == boolean.class) {
            if (plain instanceof Boolean) return (T) plain;
            throw new DatabaseException("Failed to convert " + plain + " to boolean");
        }
        if (type == String.class) {
            if (plain instanceof Map || plain instanceof List) throw new DatabaseException("Failed to convert a map to String");
            // A number or boolean becomes its text here, whereas the library throws when asked to
            // read a non-string as String.
            return (T) String.valueOf(plain);
        }
        if (type.isEnum() && plain instanceof String) {
            for (T constant : type.getEnumConstants()) if (((Enum<?>) constant).name().equals(plain)) return constant;
            throw new DatabaseException("No " + type.getName() + " named " + plain);
        }
        if (!(node instanceof Map)) throw new DatabaseException("Failed to convert " + plain + " to " + type.getName());
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T out = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Fields are filled whatever their visibility, whereas the library maps only
                    // public fields and bean setters.
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                    Object child = ((Map<?, ?>) node).get(f.getName());
                    if (child == null) continue;
                    f.setAccessible(true);
                    f.set(out, convert(child, f.getType()));
                }
            }
            return out;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to fill " + type.getName(), e);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + plain(value) + " }";
    }
}
