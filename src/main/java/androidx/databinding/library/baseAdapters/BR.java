package androidx.databinding.library.baseAdapters;

/** Variable ids the data binding compiler would generate; the bindings use only {@code _all}. */
public class BR {
    public static final int _all = 0;
}
