/*
 * Maps params to a result through execute; run defaults to nothing.
 */
package app.fetch

interface UseCase<P, R> {
    fun execute(params: P): R

    fun run(params: P) {}
}
