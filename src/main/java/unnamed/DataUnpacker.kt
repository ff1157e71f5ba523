package unnamed

import java.util.regex.Pattern

/**
 * Unpacks a packed script, eval(function(p,a,c,k,e,d){…}('payload',a,c,'w0|w1|…'.split('|'),0,{})):
 * each word of the payload is a number written in base a (digits 0-9, a-z, A-Z) and stands for
 * that entry of the word table; an empty entry keeps the word. Gives "" when the text is not packed.
 */
class DataUnpacker(private val packed: String) {

    fun unpack(): String {
        try {
            val args = Pattern.compile("\\}\\('(.*)',\\s*(\\d+),\\s*(\\d+),\\s*'(.*?)'\\.split\\('\\|'\\)").matcher(packed)
            if (!args.find()) return ""
            val payload = Regex("\\\\(['\\\\])").replace(args.group(1)) { it.groupValues[1] }
            val radix = args.group(2).toInt()
            val words = args.group(4).split("|")
            val table = HashMap<String, String>()
            for (i in 0 until args.group(3).toInt()) {
                val word = encode(i, radix)
                table[word] = words.getOrNull(i)?.ifEmpty { null } ?: word
            }
            return Regex("\\b\\w+\\b").replace(payload) { table[it.value] ?: it.value }
        } catch (e: Exception) {
            LogUtil.logError(e)
            return ""
        }
    }

    private fun encode(n: Int, radix: Int): String =
        (if (n < radix) "" else encode(n / radix, radix)) + DIGITS[n % radix]

    private companion object {
        const val DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    }
}
