/*
 * Draft and done each take an int, but raw is not kept as a readable property.
 */
package com.solvario.tomatotimer.model

enum class EntryStatus(raw: Int) {
    draft(0),
    done(1)
}
