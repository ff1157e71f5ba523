package unnamed

class NoAuthenticator : io6 {
    override fun a(route: mp6?, response: kp6): ip6? {
        return null
    }
}
