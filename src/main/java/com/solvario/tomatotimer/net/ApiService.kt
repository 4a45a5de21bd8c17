/*
 * Declares the Retrofit HTTP endpoints the app calls for sign-up, sign-in, icons, timer entries,
 * stats, user settings, ranking, tags, groups and payment. Each method is a suspend function, so
 * it must run inside a coroutine and returns the decoded response body directly. Form-encoded
 * methods send application/x-www-form-urlencoded fields, and multipart ones send separate parts.
 * Paths without a leading slash resolve under the base URL's path, while paths starting with a
 * slash resolve from the host root, so the two styles here can reach different prefixes.
 */
package com.solvario.tomatotimer.net

import com.solvario.tomatotimer.model.Resp
import com.solvario.tomatotimer.model.TagDetail
import com.solvario.tomatotimer.model.TagList
import com.solvario.tomatotimer.model.TagResp
import com.solvario.tomatotimer.model.UploadIconResp
import com.solvario.tomatotimer.model.UserRankLike
import com.solvario.tomatotimer.model.UserRanks
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
    /**
     * A null optional argument is left out of the form instead of being sent as an empty field, so
     * a caller can pass only email, password and version.
     */
    @FormUrlEncoded
    @POST("users.json")
    suspend fun register(
        @Field("user[email]") email: String,
        @Field("user[password]") password: String,
        @Field("user[lpassword_confirmation]") lpassword_confirmation: String? = null,
        @Field("user[language]") language: String? = null,
        @Field("user[timezone]") timezone: String? = null,
        @Field("user[version]") version: String,
        @Field("user[setting_todo_mode]") setting_todo_mode: String? = null
    ): Resp

    @FormUrlEncoded
    @POST("/users/reset_password")
    suspend fun forget(
        @Field("email") email: String
    ): Resp

    /**
     * The unnamed MultipartBody.Part must carry its own form name in its headers, while bg_color
     * goes as a separate named text part.
     */
    @Multipart
    @POST("icons")
    suspend fun uploadIcon(
        @Part body: MultipartBody.Part,
        @Part("bg_color") bg_color: RequestBody
    ): UploadIconResp

    //Update
    @Multipart
    @PUT("icons/{iconID}")
    suspend fun updateIcon(
        @Path("iconID") iconID: Int,
        @Part body: MultipartBody.Part,
        @Part("bg_color") bg_color: RequestBody
    ): UploadIconResp

    //------------------- Entry -----------------------
    @FormUrlEncoded
    @POST("entries")
    suspend fun createEntry(@FieldMap maps: Map<String, @JvmSuppressWildcards Any?>): Resp

    /**
     * Sends the same map-driven form as createEntry, but to one existing entry whose id is placed
     * in the path.
     */
    @FormUrlEncoded
    @PUT("entries/{entryId}")
    suspend fun updateEntry(@Path("entryId") entryId: Int, @FieldMap maps: Map<String, @JvmSuppressWildcards Any?>): Resp

    //------------------- Stats -----------------------
    @GET("my/stats")
    suspend fun getStats(@QueryMap maps: Map<String, String?>): Resp

    @GET("my/brief_stats")
    suspend fun getMyBriefStats(): Resp


    /**
     * Each PUT my method from here on sends exactly one user[...] field, so each setting changes
     * in its own request; Boolean arguments are sent as the text true or false.
     */
    @FormUrlEncoded
    @PUT("my")
    suspend fun changeAllowRank(@Field("user[is_allow]") allow: Boolean): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeGender(@Field("user[gender]") gender: Int): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeRegion(@Field("user[region]") region: String): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeLongBreakTime(@Field("user[setting_long_break_times]") time: Int): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeNormalTime(@Field("user[setting_normal_times]") time: Int): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeNormalAlertText(@Field("user[setting_normal_alert_text]") text: String): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeRelaxAlertText(@Field("user[setting_relax_alert_text]") text: String): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeNormalAlert(@Field("user[setting_normal_alert]") text: String): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeRelaxAlert(@Field("user[setting_relax_alert]") text: String): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeRelaxTime(@Field("user[setting_relax_times]") time: Int): Resp


    @FormUrlEncoded
    @PUT("my/change_email")
    suspend fun changeEmail(@Field("email") email: String): Resp

    @FormUrlEncoded
    @PUT("my/change_password")
    suspend fun changePassword(
        @Field("old_password") oldPassword: String,
        @Field("password") password: String
    ): Resp

    @FormUrlEncoded
    @PUT("my")
    suspend fun changeAsHour(@Field("user[setting_as_hour]") asHour: Boolean): Resp


    @Multipart
    @PUT("my/upload_avator")
    suspend fun changeAvator(@Part body: MultipartBody.Part): Resp

    @FormUrlEncoded
    @PUT("my/change_nickname")
    suspend fun changeNickName(@Field("nick_name") name: String): Resp

    @FormUrlEncoded
    @POST("my/memo")
    suspend fun changeMemo(@Field("tag_id") tag_id: Int, @Field("content") content: String): Resp

    /**
     * offset is a Boolean, so it goes into the query as offset=true or offset=false next to the
     * numeric type and the tag text.
     */
    @GET("/users/rank")
    suspend fun getRank(
        @Query("offset") offset: Boolean,
        @Query("type") type: Int,
        @Query("tag") tag: String
    ): UserRanks

    @Multipart
    @PUT
    suspend fun toggleLike(
        @Url url: String,
        @Part("type") type: Int
    ): UserRankLike

    //Tag ----------------------------------------------
    @FormUrlEncoded
    @POST("/tags")
    suspend fun tagsJoin(@FieldMap maps: Map<String, String>): TagResp

    /**
     * Both tag reads start with a slash, so they resolve to /tickservice/... at the host root
     * whatever path the base URL has.
     */
    @GET("/tickservice/my/tags")
    suspend fun getTagList(): TagList

    @GET("/tickservice/my/tag/{tagId}")
    suspend fun getTagsDetail(@Path("tagId") tagId: Int): TagDetail

    @DELETE("/tags/{tagId}")
    suspend fun tagsLeave(@Path("tagId") tagId: Int): Resp

    //Group
    @GET("tags")
    suspend fun tagSearch(@Query("group_code") group_code: String): Resp

    @FormUrlEncoded
    @POST("tags")
    suspend fun tagCreateGroup(@FieldMap maps: Map<String, String>): Resp

    @FormUrlEncoded
    @PUT("tags/{tagId}")
    suspend fun tagUpdateGroup(@Path("tagId") tagId: Int, @FieldMap maps: Map<String, String>): Resp

    /**
     * Uses the same tags path as tagCreateGroup and differs only in sending a fixed type and id
     * field instead of a map.
     */
    @FormUrlEncoded
    @POST("tags")
    suspend fun tagJoinGroup(@Field("type") type: String, @Field("id") id: Int): Resp

    @FormUrlEncoded
    @POST("my/payment")
    suspend fun payment(@Field("pay_at") payAt: String, @Field("product_id") productId: String,): Resp

    //GET /users/sign_out(.json)
    @GET("users/sign_out.json")
    suspend fun logout(): Resp

    /**
     * The caller chooses the credential field names through the map; any Set-Cookie headers on
     * this response are what SaveCookiesInterceptor stores when it is part of the client chain.
     */
    @FormUrlEncoded
    @POST("users/sign_in.json")
    suspend fun login(@FieldMap maps: Map<String, @JvmSuppressWildcards String>): Resp

}
