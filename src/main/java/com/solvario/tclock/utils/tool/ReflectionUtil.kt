/*
 * Reads, writes and finds members by name through reflection. Each method starts at the object's
 * runtime class and walks up its superclasses, so members declared private in a parent are found
 * too. When nothing matches, it returns null or does nothing.
 */
package com.solvario.tclock.utils.tool

import java.lang.reflect.Field
import java.lang.reflect.Method

object ReflectionUtil {
    fun setFieldValue(obj: Any?, fieldName: String, value: Any?) {
        if (obj == null || fieldName.length == 0) {
            return
        }
        var c: Class<*> = obj.javaClass
        // The walk stops before Any's Java class, so members declared only there are never
        // matched.
        while (c != Any::class.java) {
            try {
                val field = c.getDeclaredField(fieldName)
                field.isAccessible = true
                field[obj] = value
                return
            } catch (e: Exception) {
                // Not declared on this class, look in the superclass
                c = c.superclass as Class<*>
            }
        }
    }

    fun getFieldValue(obj: Any?, fieldName: String): Any? {
        if (obj == null || fieldName.length == 0) {
            return null
        }
        var field: Field
        var c: Class<*> = obj.javaClass
        while (c != Any::class.java) {
            try {
                field = c.getDeclaredField(fieldName)
                field.isAccessible = true
                return field[obj]
            } catch (e: Exception) {
                // Not declared on this class, look in the superclass
                c = c.superclass as Class<*>
            }
        }
        // Returned both for a null object or empty name and when no class in the chain declares
        // the field, so callers cannot tell these apart from a field that holds null.
        return null
    }

    public fun getDeclaredMethod(obj: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var c: Class<*> = obj.javaClass
        while (c != Any::class.java) {
            try {
                return c.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: Exception) {
            }
            c = c.superclass as Class<*>
        }
        return null
    }
}
