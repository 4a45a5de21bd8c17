/*
 * Maps each gender to an integer code, kept in the mutable raw field.
 */
package com.solvario.tomatotimer

enum class Gender(var raw:Int) {
    unknown(0),male(1),female(2)
}
