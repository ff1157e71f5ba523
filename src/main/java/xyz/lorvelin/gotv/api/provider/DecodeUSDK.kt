/*
 * Turns script text into plain text: decode finds each run starting with "$=~" and hands it to
 * decodeData. decodeData pulls out the inner expression, builds a symbol table from extractKeys
 * through buildCharMap, then rewrites symbols and strips quotes and plus signs. The results are
 * unescaped and joined together.
 */
@file:JvmName("DecodeUSDKt")

package xyz.lorvelin.gotv.api.provider

import java.util.regex.Pattern
import org.apache.commons.text.StringEscapeUtils
import unnamed.LogUtil
import unnamed.RegexUtils

// Maps each extracted key to the hex digit at its position, plus the fixed symbol names.
fun buildCharMap(keys: List<String>): Map<String, String> {
    // Keys map to the table's characters by position, so at most 16 keys fit; a longer list throws
    // StringIndexOutOfBoundsException.
    val map = HashMap<String, String>()
    keys.forEachIndexed { i, key ->
        map[key] = "0f1a2bd3e45c6789"[i].toString()
    }
    // The fixed entries are written after the indexed keys, so they replace any extracted key of
    // the same name.
    map["\$_"] = "constructor"
    map["_\$"] = "o"
    map["\$\$"] = "return"
    map["__"] = "t"
    map["\$"] = ""
    map["_"] = "u"
    return map
}

fun decodeData(data: String): String {
    // An empty result from findGroup makes decodeData return an empty string.
    val sequence = RegexUtils.findGroup(data, "\\\$\\.\\\$\\(\\\$\\.\\\$\\((.+)\\)\\(\\)\\)\\(\\)", 1)
    if (sequence.length > 0) {
        val tableCharacters = buildCharMap(extractKeys(data))
        val replaced = Regex("\\(!\\[\\]\\+\"\"\\)\\[[^\\]]+\\]").replace(sequence, "l")
        val substituted = Regex("\\\$.([^\\+\\]]+)").replace(replaced) {
            // The dot in the pattern matches any character after "$"; a name missing from the
            // table becomes the text "null".
            tableCharacters[it.groupValues[1]].toString()
        }
        // Unescape the quoted string literals, then join the concatenated parts.
        return Regex("\\\"([^\\+]+)\\\"").replace(substituted) {
            it.groupValues[1].replace("\\\\", "\\").replace("\\\"", "\"")
        }.replace("+", "")
    }
    return ""
}

fun decode(data: String): String {
    val builder = StringBuilder()
    // "." excludes line terminators, so each match runs from "$=~" to the end of its line.
    val matcher = Pattern.compile("\\\$=~.+").matcher(data)
    while (matcher.find()) {
        val dataEncode = matcher.group()
        builder.append(StringEscapeUtils.unescapeHtml3(StringEscapeUtils.unescapeJava(decodeData(dataEncode))))
    }
    return builder.toString()
}

fun extractKeys(data: String): List<String> {
    val list = ArrayList<String>()
    try {
        val matcher = Pattern.compile("([^:\\(!\\[\\]\\+,\\{\\}\"]+):").matcher(data)
        while (matcher.find()) {
            list.add(matcher.group(1))
        }
    } catch (e: Exception) {
        // On failure the keys found so far are still returned.
        LogUtil.logError(e)
    }
    return list
}
