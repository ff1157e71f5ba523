/*
 * Holds one Api instance, which must be assigned before it is first read.
 */
package unnamed

internal object ApiHolder {
    lateinit var api: Api

    interface Api
}
