/*
 * Dagger factory for AuthSource: get resolves the FirebaseAuth provider on each call and
 * newInstance wraps it in a new AuthSource, so every get returns a distinct instance.
 */
package app.provider;

import com.google.firebase.auth.FirebaseAuth;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthProvider implements Factory<AuthSource> {
	private final Provider<FirebaseAuth> auth;

	public AuthProvider(Provider<FirebaseAuth> auth) {
		this.auth = auth;
	}

	public static AuthProvider create(Provider<FirebaseAuth> auth) {
		return new AuthProvider(auth);
	}

	public static AuthSource newInstance(FirebaseAuth auth) {
		return new AuthSource(auth);
	}

	@Override
	public AuthSource get() {
		return newInstance(auth.get());
	}
}
