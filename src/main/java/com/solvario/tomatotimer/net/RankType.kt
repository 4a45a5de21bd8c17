/*
 * Maps each ranking period to an Int code, for example week to 2.
 */
package com.solvario.tomatotimer.net

enum class RankType(var raw: Int) {
    today(0),
    total(1),
    week(2),
    month(3);
}
