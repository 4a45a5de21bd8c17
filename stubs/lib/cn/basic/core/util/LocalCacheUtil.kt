// Stand-in for cn.basic.core (the app's base library): LocalCacheUtil, a key/value store kept in the app's preferences.
package cn.basic.core.util

import android.content.Context
import android.content.SharedPreferences
import cn.basic.core.CoreKtxProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.util.Date

/**
 * Values are stored as JSON beside their class name (collections and arrays element by element),
 * in the preferences named by CoreKtxProvider's spName, so they come back with their runtime type
 * after a restart. Values read or written are kept in memory too.
 */
object LocalCacheUtil {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) })
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
        .create()
    private val memory = HashMap<String, Any>()
    private var context: Context? = null

    private fun prefs(): SharedPreferences {
        val current = CoreKtxProvider.mContext
        // another app start (a new application context) reads from the store again
        if (current !== context) {
            context = current
            memory.clear()
        }
        return current.getSharedPreferences(CoreKtxProvider.get().spName, Context.MODE_PRIVATE)
    }

    @Synchronized
    fun put(key: String, value: Any?) {
        val prefs = prefs()
        if (value == null) return delete(key)
        memory[key] = value
        prefs.edit().putString(key, wrap(value).toString()).apply()
    }

    @Synchronized
    fun get(key: String): Any? {
        val prefs = prefs()
        memory[key]?.let { return it }
        val value = prefs.getString(key, null)?.let { unwrap(JsonParser.parseString(it)) } ?: return null
        memory[key] = value
        return value
    }

    fun get(key: String, default: Any): Any = get(key) ?: default

    @Synchronized
    fun delete(key: String) {
        val prefs = prefs()
        memory.remove(key)
        prefs.edit().remove(key).apply()
    }

    private fun wrap(value: Any?): JsonElement {
        if (value == null) return JsonNull.INSTANCE
        return JsonObject().apply {
            addProperty("class", value.javaClass.name)
            add("value", when (value) {
                is Collection<*> -> JsonArray().apply { value.forEach { add(wrap(it)) } }
                is Array<*> -> JsonArray().apply { value.forEach { add(wrap(it)) } }
                else -> gson.toJsonTree(value)
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun unwrap(json: JsonElement): Any? {
        if (json.isJsonNull) return null
        val cls = Class.forName(json.asJsonObject["class"].asString)
        val value = json.asJsonObject["value"]
        return when {
            cls.isArray && !cls.componentType.isPrimitive -> value.asJsonArray.map { unwrap(it) }.let { items ->
                (java.lang.reflect.Array.newInstance(cls.componentType, items.size) as Array<Any?>).also { items.forEachIndexed { i, item -> it[i] = item } }
            }
            Collection::class.java.isAssignableFrom(cls) -> {
                // classes without a public no-argument constructor (e.g. singleton or empty lists) come back as ArrayList / LinkedHashSet
                val collection = runCatching { cls.getConstructor().newInstance() as MutableCollection<Any?> }
                    .getOrElse { if (Set::class.java.isAssignableFrom(cls)) LinkedHashSet() else ArrayList() }
                collection.apply { value.asJsonArray.forEach { add(unwrap(it)) } }
            }
            else -> gson.fromJson(value, cls)
        }
    }
}
