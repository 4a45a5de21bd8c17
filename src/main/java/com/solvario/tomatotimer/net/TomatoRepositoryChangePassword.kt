/*
 * Returns apiService's password change call unwrapped, without ApiLauncher or any User update.
 */
package com.solvario.tomatotimer.net

internal suspend fun TomatoRepository.changePasswordRequest(oldPassword: String, password: String) =
    apiService.changePassword(oldPassword, password)
