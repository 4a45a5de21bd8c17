package com.solvario.tomatotimer.net

/**
 * The JSON body of a non-2xx answer, {"error": "..."}, read by TomatoManager's exception handler.
 */
class HttpError(val error: String = "")
