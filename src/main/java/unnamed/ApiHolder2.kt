/*
 * Holds one shared ApiContract, set later; reading it before assignment throws.
 */
package unnamed

object ApiHolder2 {

    lateinit var api: ApiContract

    interface ApiContract
}
