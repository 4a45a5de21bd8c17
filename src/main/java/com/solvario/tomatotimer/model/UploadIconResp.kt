/*
 * Reply to an icon upload: the icon and id strings, plus the fields inherited from Resp.
 */
package com.solvario.tomatotimer.model

class UploadIconResp(
    var icon: String? = "",
    var id: String? = "",
) : Resp()
