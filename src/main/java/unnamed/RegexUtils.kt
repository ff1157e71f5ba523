package unnamed

import java.util.regex.Pattern

/**
 * Returns the given group of the first match, or default when nothing matches.
 */
fun String.find(regex: String, group: Int, default: String = ""): String = with(Pattern.compile(regex).matcher(this)) {
    if (find()) this.group(group) else default
}

fun String.find(regex: String, default: String = ""): String = with(Pattern.compile(regex).matcher(this)) {
    if (find()) this.group() else default
}

fun String.findDomain(): String = find("https?:\\/\\/[^\\/]+")

fun String.findEval(): String = find("eval\\(.+\\.split\\('\\|'\\)\\,0\\,\\{\\}\\)\\)", "")

fun String.findHost(): String {
    // Takes the first "name.tld/" run and cuts from the first dot, e.g. "x.com/" gives "x".
    var name = find("[^\\/,\\.]+\\.[^\\/,\\.]+\\/").replace("\\..+".toRegex(), "")
    // Throws when nothing matched, since name is then empty.
    name = Character.toUpperCase(name[0]).toString() + name.substring(1)
    return name
}

fun String.paramsToRequestBody() : jp6 {
    return jp6.a_4.a(this, fp6.f.a("application/x-www-form-urlencoded; charset=UTF-8"))
}
