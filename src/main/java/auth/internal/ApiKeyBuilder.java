package auth.internal;

import commonutil.Checks;

/**
 * A builder class for {@link ApiKey} objects.
 */
public final class ApiKeyBuilder {
    /**
     * The API key provided to this builder.
     */
    private String apiKey;

    /**
     * Constructs a new instance of a {@code ApiKeyBuilder}.
     *
     * @param apiKey The API key; must not be empty.
     */
    public ApiKeyBuilder(String apiKey) {
        this.apiKey = Checks.notEmpty(apiKey);
    }

    /**
     * Builds an {@link ApiKey} from the state contained in the builder.
     */
    public final ApiKey build() {
        // Each call returns a new ApiKey. Keys built from one builder are equal when their
        // debugMode matches.
        return new ApiKey(this.apiKey);
    }
}
