/*
 * Wraps LocalCacheUtil in typed accessors for the user, credentials, tags, timer entries and
 * display setting, each under a TomatoStorageKey key. Reads cast the cached value back to its type
 * and fall back to null, a fresh User or false when nothing is stored. Entry writes load the whole
 * stored list, rebuild it and write it back, and saveEntry also records the entry as the current
 * one. The companion holds one lazily created shared instance.
 */
package com.solvario.tomatotimer.model

import cn.basic.core.util.LocalCacheUtil

class TomatoStorage {

    fun setCurrentUser(user: User) {
        saveObject(TomatoStorageKey.currentUser, user)
    }

    /**
     * Returns a new default User when nothing is cached, so callers never receive null.
     */
    fun getCurrentUser(): User {
        return LocalCacheUtil.get(TomatoStorageKey.currentUser) as User? ?: User()
    }

    /** Setting null removes the stored tag. */
    var currentTag: TomatoTag?
        get() = LocalCacheUtil.get(TomatoStorageKey.currentTag) as TomatoTag?
        set(tag) = if (tag == null) removeCurrentTag() else saveObject(TomatoStorageKey.currentTag, tag)

    fun removeCurrentTag() {
        LocalCacheUtil.delete(TomatoStorageKey.currentTag)
    }

    /**
     * Replaces, in place, every stored entry with the same id by the given one: stored ids [1,2]
     * with entry 2 give [1, new 2], while entry 3 gives [1,2,3].
     */
    fun saveEntry(tomatoEntry: TomatoEntry) {
        val entries = LocalCacheUtil.get(TomatoStorageKey.entries) as List<TomatoEntry>?
        val entriesToSave = mutableListOf<TomatoEntry>()
        entries?.forEach {
            if (it.id == tomatoEntry.id) {
                entriesToSave.add(tomatoEntry)
            } else {
                entriesToSave.add(it)
            }
        }
        // An entry not in the list yet is appended.
        if (entriesToSave.none { it === tomatoEntry }) entriesToSave.add(tomatoEntry)
        // The saved entry becomes the current entry whether it was new or replaced an old one.
        saveObject(TomatoStorageKey.currentEntry, tomatoEntry)
        saveObject(TomatoStorageKey.entries, entriesToSave)
    }

    /**
     * Drops every stored entry sharing the id; the current entry is left as it is, and an empty
     * list is written even when nothing was stored.
     */
    fun removeEntry(tomatoEntry: TomatoEntry) {
        val entries = LocalCacheUtil.get(TomatoStorageKey.entries) as List<TomatoEntry>?
        val entriesToSave = mutableListOf<TomatoEntry>()
        entries?.forEach {
            if (it.id != tomatoEntry.id) {
                entriesToSave.add(it)
            }
        }
        saveObject(TomatoStorageKey.entries, entriesToSave)
    }

    fun removeCurrentEntry() {
        LocalCacheUtil.delete(TomatoStorageKey.currentEntry)
    }

    fun currentEntry(): TomatoEntry? {
        return LocalCacheUtil.get(TomatoStorageKey.currentEntry) as TomatoEntry?
    }

    fun setIsRealUser(isRealUser: Boolean) {
        saveObject(TomatoStorageKey.isRealUser, isRealUser)
    }

    fun isRealUser(): Boolean? {
        return LocalCacheUtil.get(TomatoStorageKey.isRealUser) as Boolean?
    }

    fun setPassword(password: String) {
        saveObject(TomatoStorageKey.password, password)
    }

    fun getPassword(): String? {
        return LocalCacheUtil.get(TomatoStorageKey.password) as String?
    }

    var provider: String?
        get() = LocalCacheUtil.get(TomatoStorageKey.provider) as String?
        set(provider) = saveObject(TomatoStorageKey.provider, provider)

    var token: String?
        get() = LocalCacheUtil.get(TomatoStorageKey.token) as String?
        set(token) = saveObject(TomatoStorageKey.token, token)

    var isBrightness: Boolean
        get() = LocalCacheUtil.get(TomatoStorageKey.isBrightness) as Boolean? ?: false
        set(isBrightness) = saveObject(TomatoStorageKey.isBrightness, isBrightness)

    /**
     * Clears only the entries and the current entry; the user, credentials, tags and settings stay
     * cached.
     */
    fun reset() {
        delete(TomatoStorageKey.entries, TomatoStorageKey.currentEntry)
    }

    fun saveTags(tags: List<TomatoTag>) {
        saveObject(TomatoStorageKey.tags, tags)
    }

    val tags: List<TomatoTag>?
        get() = LocalCacheUtil.get(TomatoStorageKey.tags) as List<TomatoTag>?

    companion object {

        val shared: TomatoStorage by lazy { TomatoStorage() }
    }
}

/**
 * The value goes to LocalCacheUtil.put unchanged, including null from the provider and token
 * setters.
 */
fun <T> saveObject(key: String, value: T) {
    LocalCacheUtil.put(key, value)
}

fun delete(vararg keys: String) {
    keys.forEach {
        LocalCacheUtil.delete(it)
    }
}
