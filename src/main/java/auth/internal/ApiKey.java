/*
 * Immutable options value holding an API key next to the debugMode flag it inherits. equals and
 * hashCode both cover exactly those two fields, and copy returns a new instance rebuilt from the
 * key through ApiKeyBuilder.
 */
package auth.internal;

import commonutil.Checks;
import commonutil.ObjectUtil;

/**
 * Api options holding an API key.
 */
public final class ApiKey extends ApiOptionsBase {

    private final String apiKey;

    ApiKey(String apiKey) {
        this.apiKey = Checks.notEmpty(apiKey, "A valid API key must be provided");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey other = (ApiKey) obj;
        return (
            ObjectUtil.areEqual(this.apiKey, other.apiKey) &&
            this.debugMode == other.debugMode
        );
    }

    @Override
    public final ApiOptionsBase copy() {
        try {
            // clone here builds through ApiKeyBuilder and never throws CloneNotSupportedException,
            // so this catch only satisfies the checked signature.
            return (ApiKey) clone();
        } catch (CloneNotSupportedException cause) {
            throw new IllegalStateException(cause);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new ApiKeyBuilder(this.apiKey).build();
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    @Override
    public final int hashCode() {
        // The flag term adds 1 when debugMode is false (1 ^ 0) and 0 when it is true (1 ^ 1).
        return ObjectUtil.hashOf(apiKey) + (1 ^ (debugMode ? 1 : 0));
    }
}
