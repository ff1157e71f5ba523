/*
 * Function type with one parameter, called with invoke syntax as f(p).
 */
package unnamed

public interface UnaryFunction<P : Any?, R : Any?> : Function<R> {
    operator fun invoke(p: P): R
}
