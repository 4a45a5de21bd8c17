/*
 * Sends the entry's id and the params map to the service's updateEntry, with no request wrapper.
 */
package com.solvario.tomatotimer.net

import com.solvario.tomatotimer.model.TomatoEntry

internal suspend fun TomatoRepository.updateEntryResults(
    tomatoEntry: TomatoEntry, params: Map<String, Any?>
) = apiService.updateEntry(
    tomatoEntry.id, params
)
