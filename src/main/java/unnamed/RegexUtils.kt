/*
 * String extension helpers for regex search and for form request bodies, plus a RegexUtils object
 * that exposes the same calls as static methods taking the text first. Each regex helper compiles
 * its pattern on every call. It returns the first match, or one group of it, and falls back to a
 * default when nothing matches. That default is empty unless one is given.
 */
package unnamed

import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Example: "id=42&x".find("id=(\\d+)", 1) gives "42". A group index beyond the pattern's groups
 * throws IndexOutOfBoundsException.
 */
fun String.find(regex: String, group: Int, default: String = ""): String = with(Pattern.compile(regex).matcher(this)) {
    if (find()) this.group(group) else default
}

fun String.find(regex: String, default: String = ""): String = with(Pattern.compile(regex).matcher(this)) {
    if (find()) this.group() else default
}

fun String.findDomain(): String = find("https?:\\/\\/[^\\/]+")

/**
 * Matches from eval( up to the last closing .split('|'),0,{})) on the same line, because the match
 * is greedy and dot skips newlines.
 */
fun String.findEval(): String = find("eval\\(.+\\.split\\('\\|'\\)\\,0\\,\\{\\}\\)\\)", "")

fun String.findHost(): String {
    var name = find("[^\\/,\\.]+\\.[^\\/,\\.]+\\/").replace("\\..+".toRegex(), "")
    // If nothing matches, name is empty and name[0] throws StringIndexOutOfBoundsException.
    name = Character.toUpperCase(name[0]).toString() + name.substring(1)
    return name
}

fun String.paramsToRequestBody() : RequestBody {
    return this.toRequestBody("application/x-www-form-urlencoded; charset=UTF-8".toMediaType())
}

fun String.findGroup(regex: String, group: Int): String = find(regex, group)

/**
 * Behaves the same as findGroup: both return an empty string when there is no match.
 */
fun String.findGroupOrDefault(regex: String, group: Int): String = find(regex, group)

fun String.findFirstMatch(regex: String, default: String = ""): String = find(regex, default)

fun String.findFirstMatchOrDefault(regex: String): String = find(regex)

fun String.toFormBody(): RequestBody = paramsToRequestBody()

/**
 * The same functions, called with the text as first argument.
 */
object RegexUtils {
    @JvmStatic
    fun findGroup(text: String, regex: String, group: Int, default: String = ""): String = text.find(regex, group, default)

    @JvmStatic
    fun findGroupOrDefault(text: String, regex: String, group: Int): String = text.find(regex, group)

    @JvmStatic
    fun findFirstMatch(text: String, regex: String, default: String = ""): String = text.find(regex, default)

    @JvmStatic
    fun findFirstMatchOrDefault(text: String, regex: String): String = text.find(regex)

    @JvmStatic
    fun findHost(url: String): String = url.findHost()

    @JvmStatic
    fun findDomain(url: String): String = url.findDomain()

    @JvmStatic
    fun toFormBody(params: String): RequestBody = params.paramsToRequestBody()
}
