package app.home.store

import cleanup.Purger

interface ThingRepository : Purger {
    fun getUpdatedAt(): Long
    fun getLabel(): String?
    fun setLabel(label: String?)
    fun setUpdatedAt(updatedAt: Long)
    fun getParentId(): Long?

    fun clearCache()
    fun setEnabled(enabled: Boolean)
    fun isEnabled(): Boolean
    fun getCount(): Long
    fun setOwner(owner: String?)
    fun getTagId(): Long?
    fun getOwner(): String?
    fun reset()
    /**
     * setTitle takes no null but getTitle may return one, while getSubtitle is non-null yet
     * setSubtitle accepts null.
     */
    fun setTitle(title: String)
    fun getTitle(): String?
    fun getSubtitle(): String
    fun getDuration(): Long
    fun setDuration(duration: Long)
    fun getDescription(): String?
    fun setParentId(id: Long?)
    fun setDescription(description: String?)
    fun setTagId(tag: Long?)
    fun setSubtitle(subtitle: String?)
    fun setCount(count: Long)
}
