/*
 * Empty event class with no fields, so only its type distinguishes it.
 */
package com.solvario.tclock.feature.util

class UpdateTimeTypeEvent
