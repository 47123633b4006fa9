package unnamed

import com.selravo.ruizhi.http.FamilyBuildResult
import com.selravo.ruizhi.http.FamilyList
import com.selravo.ruizhi.http.MemberList
import com.selravo.ruizhi.http.MemberRecordList
import com.selravo.ruizhi.http.MemberRecordMinList
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/*
 * Family and record service (HttpJob.familyApi), relative to the API base URL; form fields.
 * Times are epoch seconds; "data" is a JSON array string; page starts at 1.
 *   POST family/getFamilyList     token, user_uuid
 *                                 -> FamilyList {"errorCode", "msg", "result": [FamilyInfo]}
 *   POST family/getMemberList     token, user_uuid, fam_uuid
 *                                 -> MemberList {"errorCode", "msg", "result": [MemberInfo]}
 *   POST family/buildFamily       token, user_uuid, name
 *                                 -> FamilyBuildResult {"errorCode", "msg", "family_uuid"}
 *   POST family/saveMembers       token, user_uuid, fam_uuid, data           -> ApiResponse
 *   POST family/deleteMember      token, user_uuid, fam_uuid, member_index   -> ApiResponse
 *   POST record/getMemberRecordMinList token, user_uuid, fam_uuid, member_index, start, end
 *                                 -> MemberRecordMinList {"errorCode", "msg", "result": [{"t", "c"}]}
 *   POST record/getMemberRecordList    token, user_uuid, fam_uuid, member_index, page, start, end
 *                                 -> MemberRecordList {"errorCode", "msg", "result": [RecordInfo]}
 *   POST record/uploadHealthData  token, user_uuid, fam_uuid, data           -> ApiResponse
 *   POST record/uploadRecords     token, user_uuid, fam_uuid, data (null uuids are left out)
 *                                                                            -> ApiResponse
 * ApiResponse = {"errorCode": "0" on success, "msg": "..."}.
 */
interface FamilyApi {
    @FormUrlEncoded
    @POST("family/getFamilyList")
    suspend fun getFamilyList(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String
    ): FamilyList

    @FormUrlEncoded
    @POST("family/getMemberList")
    suspend fun getMemberList(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("fam_uuid") familyUuid: String
    ): MemberList

    @FormUrlEncoded
    @POST("family/buildFamily")
    suspend fun buildFamily(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("name") name: String
    ): FamilyBuildResult

    @FormUrlEncoded
    @POST("family/saveMembers")
    suspend fun saveFamilyMembers(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("fam_uuid") familyUuid: String,
        @Field("data") data: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("family/deleteMember")
    suspend fun deleteFamilyMember(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("fam_uuid") familyUuid: String,
        @Field("member_index") memberIndex: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("record/getMemberRecordMinList")
    suspend fun getMemberRecordMinList(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("fam_uuid") familyUuid: String,
        @Field("member_index") memberIndex: String,
        @Field("start") start: Long,
        @Field("end") end: Long
    ): MemberRecordMinList

    @FormUrlEncoded
    @POST("record/getMemberRecordList")
    suspend fun getMemberRecordList(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("fam_uuid") familyUuid: String,
        @Field("member_index") memberIndex: String,
        @Field("page") page: Int,
        @Field("start") start: Long,
        @Field("end") end: Long
    ): MemberRecordList

    @FormUrlEncoded
    @POST("record/uploadHealthData")
    suspend fun uploadHealthData(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("fam_uuid") familyUuid: String,
        @Field("data") data: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("record/uploadRecords")
    suspend fun uploadRecords(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String?,
        @Field("fam_uuid") familyUuid: String?,
        @Field("data") data: String
    ): ApiResponse
}
