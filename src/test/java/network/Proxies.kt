package network

/** An interface whose methods answer by name; nothing else is called. */
inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T = java.lang.reflect.Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> answer(method.name) } as T

inline fun <reified T> proxy(vararg answers: Pair<String, Any?>): T = proxy { answers.toMap().getValue(it) }
