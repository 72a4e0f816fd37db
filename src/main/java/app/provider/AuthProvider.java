package app.provider;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthProvider implements cf.c_2<AuthSource> {
	private final jg.a_2<FirebaseAuth> auth;

	public AuthProvider(jg.a_2<FirebaseAuth> auth) {
		this.auth = auth;
	}

	public static AuthProvider create(jg.a_2<FirebaseAuth> auth) {
		return new AuthProvider(auth);
	}

	public static AuthSource newInstance(FirebaseAuth auth) {
		return new AuthSource(auth);
	}

	@Override
	public AuthSource get() {
		// Builds a new AuthSource on every call, resolving FirebaseAuth again each time.
		return newInstance(auth.get());
	}
}
