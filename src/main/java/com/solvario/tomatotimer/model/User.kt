package com.solvario.tomatotimer.model

import com.solvario.tomatotimer.Gender

// Display label for the user's gender; falls back to "-" for unknown values.
fun User.genderRaw() = mapOf(
    Gender.female.raw to "女",
    Gender.male.raw to "男",
    Gender.unknown.raw to "-",
)[gender] ?: "-"
