/*
 * Holds one ServiceApi, which must be assigned before it is read.
 */
package unnamed

internal object ServiceApiHolder {
    lateinit var api: ServiceApi

    interface ServiceApi
}
