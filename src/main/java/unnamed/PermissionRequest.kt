package unnamed

/**
 * A pending permission request; proceed() makes it.
 */
interface PermissionRequest {
    fun proceed()
}
