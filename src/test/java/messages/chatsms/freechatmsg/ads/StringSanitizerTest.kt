/*
 * Checks that StringSanitizer drops unpaired UTF-16 surrogates but keeps valid pairs, maps null to
 * an empty string and sanitizes each list element.
 */
package messages.chatsms.freechatmsg.ads

import org.junit.Assert.assertEquals
import org.junit.Test

class StringSanitizerTest {

    @Test
    fun dropsUnpairedSurrogatesAndKeepsPairs() {
        val smile = "\uD83D\uDE00"
        assertEquals("a${smile}bc", StringSanitizer.sanitize("a${smile}b\uD83Dc\uDE00"))
        assertEquals("", StringSanitizer.sanitize(null))
        assertEquals(listOf("x", ""), StringSanitizer.sanitizeList(listOf("x\uD800", "\uDC00")))
    }
}
