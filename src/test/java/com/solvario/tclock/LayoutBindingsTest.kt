/*
 * Checks that every layout with a generated view-binding class inflates through that class. It
 * reads the layout names from R.layout by reflection and turns each into its binding class name.
 * It then calls the class's static inflate(LayoutInflater, ViewGroup, Boolean). Failures are
 * collected rather than thrown, so one run reports every broken layout.
 */
package com.solvario.tclock

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every view-binding class finds all of its views, with their types, in the layout it binds. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {
    @Test
    fun everyLayoutInflatesAndBinds() {
        // Inflation resolves theme attributes, so the application context is wrapped in the app
        // theme first.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var bound = 0
        for (field in R.layout::class.java.fields) {
            // Each underscore-separated word is capitalised and the words are joined, so a field
            // named activity_home maps to ActivityHomeBinding.
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val cls = try {
                Class.forName("com.solvario.tclock.databinding.$name")
            } catch (e: ClassNotFoundException) {
                // A layout with no binding class is skipped and is not counted in bound.
                continue
            }
            try {
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                // The FrameLayout serves as a parent for layout parameters, and false keeps the
                // root unattached, which the next line checks.
                val binding = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                assertTrue(binding.root.parent == null)
                bound++
            } catch (e: Exception) {
                // Method.invoke wraps the thrown error in an InvocationTargetException, so its
                // cause is reported when there is one.
                failures += "${field.name}: ${(e.cause ?: e)}"
            }
        }
        assertEquals("layouts that do not bind:\n" + failures.joinToString("\n"), 0, failures.size)
        // Pins the number of bound layouts, so bindings that silently stop resolving fail the test
        // even though the failures list stays empty.
        assertEquals(73, bound)
    }
}
