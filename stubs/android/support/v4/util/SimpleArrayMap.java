// Stands in for android.support.v4.util.SimpleArrayMap (com.android.support:support-compat, not served), as
// Material Dialogs 0.9.6 uses it; it is AndroidX's map under the old name.
package android.support.v4.util;

public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
}
