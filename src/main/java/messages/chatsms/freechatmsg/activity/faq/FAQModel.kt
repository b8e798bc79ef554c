package messages.chatsms.freechatmsg.activity.faq

/**
 * One row of the FAQ and guide lists: a title (the question or guide topic) and its text. The
 * second property keeps the first commit's spelling, "decription", which GuideAdapter reads.
 */
data class FAQModel(val title: String, val decription: String)
