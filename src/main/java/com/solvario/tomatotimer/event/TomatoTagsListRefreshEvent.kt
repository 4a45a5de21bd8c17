/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.solvario.tomatotimer.event

class TomatoTagsListRefreshEvent
