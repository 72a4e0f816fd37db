/*
 * Static module lookup results; -1 in either field triggers a fresh lookup.
 */
package auth.internal;

public final class DynamiteModuleCache {
    static int cachedModuleState = -1;
    static int cachedModuleVersion = -1;
}
