package network

/** An interface whose named methods answer as given; nothing else is called. */
inline fun <reified T> proxy(vararg answers: Pair<String, Any?>): T = java.lang.reflect.Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> answers.toMap().getValue(method.name) } as T
