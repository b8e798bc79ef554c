/*
 * Removes unpaired UTF-16 surrogates from text and keeps valid pairs and all other characters
 * unchanged. Null or empty input yields "".
 */
package messages.chatsms.freechatmsg.ads

object StringSanitizer {

    fun sanitize(s: String?): String {
        if (s.isNullOrEmpty()) return ""
        val builder = StringBuilder()
        val chars = s.toCharArray()
        var i = 0
        while (i < chars.size) {
            val c = chars[i]
            // A high surrogate is kept only together with the low surrogate that follows it. For
            // example, "a" followed by a lone high surrogate becomes "a".
            if (Character.isHighSurrogate(c)) {
                if (i + 1 < chars.size && Character.isLowSurrogate(chars[i + 1])) {
                    builder.append(c)
                    builder.append(chars[i + 1])
                    i += 2
                } else {
                    i++
                }
            } else if (Character.isLowSurrogate(c)) {
                i++
            } else {
                builder.append(c)
                i++
            }
        }
        return builder.toString()
    }

    /**
     * Each element is cleaned separately. The list itself must not be null.
     */
    fun sanitizeList(list: List<String>): List<String> = list.map { sanitize(it) }
}
