/*
 * Declines every authentication challenge by returning null, so OkHttp returns the challenged
 * response as is.
 */
package unnamed

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class NoAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        return null
    }
}
