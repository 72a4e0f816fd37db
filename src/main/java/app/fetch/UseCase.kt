package app.fetch

interface UseCase<P, R> {
    /**
     * The body is empty by default, so implementers need not override it.
     */
    fun run(params: P) {}
}
