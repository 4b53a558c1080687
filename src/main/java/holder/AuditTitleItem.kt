package holder

import app.holder.TitleItem

/** The title of the reminders waiting for approval. */
class AuditTitleItem(title: String?) : TitleItem(title)
