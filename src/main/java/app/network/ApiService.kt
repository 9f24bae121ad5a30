/*
 * Declares the backend's HTTP API as a Retrofit interface, grouped by area: config and misc,
 * login, IM signing, push id, profile and album, face verification, payment, home lists, friend
 * actions, visits and ratings, and moments. Every call is a POST, and each reply is parsed into an
 * ApiResult that wraps an entity type. Requests leave through ApiClient's OkHttp client, where
 * HeaderInterceptor rewrites the body as JSON carrying the session key. Replies pass through
 * GsonConverterFactory, which acts on login expiry and error messages before the subscriber sees
 * them. Paged calls carry their cursor in a next header rather than in the URL.
 */
package app.network

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.EstimateEntity
import com.app.maskparty.entity.EstimateListEntity
import com.app.maskparty.entity.FaceVerifyEntity
import com.app.maskparty.entity.GlobalConfigEntity
import com.app.maskparty.entity.IMSignEntity
import com.app.maskparty.entity.MineEntity
import com.app.maskparty.entity.MomentListEntity
import com.app.maskparty.entity.OrderResponseEntity
import com.app.maskparty.entity.RechargeListEntity
import com.app.maskparty.entity.RequestFeedBack
import com.app.maskparty.entity.RequestMomentAdd
import com.app.maskparty.entity.RequestSearchMoment
import com.app.maskparty.entity.RequestUserList
import com.app.maskparty.entity.ShareEntity
import com.app.maskparty.entity.SimpleUserListEntity
import com.app.maskparty.entity.SingleUserModel
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.entity.UserListEntity
import com.app.maskparty.entity.VisitEntity
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.rxjava3.core.Observable

interface ApiService {

    /**
     * Holds the one shared proxy. It is built when the companion is first touched, and that also
     * initializes ApiClient and, through it, the OkHttp client, so the first use of
     * ApiService.service pays for that whole setup.
     */
    companion object {
        /**
         * Retrofit reads a method's annotations the first time that method is called, not here, so
         * a bad annotation shows up as an exception at that call rather than when the proxy is
         * created.
         */
        val service: ApiService = ApiClient.retrofit.create(ApiService::class.java)
    }

    /**
     * 取配置
     */
    @Headers("Cache-Control: public, max-age=3600")
    @POST("/api/v1/misc/config")
    fun getConfig(): Observable<ApiResult<GlobalConfigEntity>>

    /**
     * 获取分享链接
     */
    @POST("/api/v1/misc/getSharedLink")
    fun getSharedLink(): Observable<ApiResult<ShareEntity>>

    /**
     * 提交反馈信息
     */
    @POST("/api/v1/misc/feedback")
    fun sendFeedback(@Body feedback: RequestFeedBack): Observable<ApiResult<Any>>


    /**
     * 取认证反馈信息
     */
    @POST("/api/v1/misc/getCertFeedBack")
    fun getCertFeedback(): Observable<ApiResult<LinkedTreeMap<String, Any>>>


    /**
     * 确认通知
     */
    @FormUrlEncoded
    @POST("/api/v1/misc/confirmNotify")
    fun confirmNotify(@Field("notify_id") notifyId: String): Observable<ApiResult<Any>>


    /**
     * 获取七牛上传token
     */
    @POST("/api/v1/qiniu/getUploadToken")
    fun getUploadToken(): Observable<ApiResult<LinkedTreeMap<String, Any>>>


    ///// 登陆 /////

    /**
     * 验证码登陆
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/phoneLogin")
    fun phoneLogin(
        @Field("number") number: String,
        @Field("calling_code") callingCode: String,
        @Field("code") code: String,
    ): Observable<ApiResult<MineEntity>>


    /**
     * 发送获取验证码
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/sendCode")
    fun sendCode(
        @Field("number") number: String,
        @Field("calling_code") callingCode: String
    ): Observable<ApiResult<Any>>


    /**
     * 退出登陆
     */
    @POST("/api/v1/auth/logout")
    fun logout(): Observable<ApiResult<Any>>


    ////// IM ///////////

    /**
     * 获取im签名
     */
    @POST("/api/v1/im/timSign")
    fun getImSign(): Observable<ApiResult<IMSignEntity>>


    ///// 推送 /////

    /**
     * 同步推送id
     */
    @FormUrlEncoded
    @POST("/api/v1/user/syncGetuiCid")
    fun syncGetuiCid(@Field("cid") cid: String): Observable<ApiResult<Any>>


    /**
     * 用户信息
     */
    @POST("/api/v1/user/me")
    fun getMine(): Observable<ApiResult<MineEntity>>


    /**
     * 更新用户信息
     */
    @POST("/api/v1/user/update")
    fun updateUser(@Body updateEntity: UpdateUserEntity): Observable<ApiResult<UserEntity>>


    /**
     * 增加相册
     */
    @FormUrlEncoded
    @POST("/api/v1/user/addAlbum")
    fun addAlbum(
        @Field("url") url: String,
        @Field("url_type") type: Int
    ): Observable<ApiResult<Any>>


    /**
     * 删除相册
     */
    @FormUrlEncoded
    @POST("/api/v1/user/delAlbum")
    fun deleteAlbum(
        @Field("media_id") mediaId: String
    ): Observable<ApiResult<Any>>


    ////// 人脸验证 ///////

    /**
     * 人脸识别验证
     */
    @FormUrlEncoded
    @POST("/api/v2/misc/detectAuth")
    fun detectFace(@Field("img_data") imageData: String): Observable<ApiResult<FaceVerifyEntity>>

    /**
     * 获取刷脸验证结果
     */
    @FormUrlEncoded
    @POST("/api/v2/misc/getDetectInfo")
    fun getDetectInfo(
        @Field("order_no") orderNo: String,
        @Field("nonce") nonce: String
    ): Observable<ApiResult<Any>>


    ////// 支付 ///////

    @POST("/api/v1/order/diamondProducts")
    fun getDiamondProducts(): Observable<ApiResult<RechargeListEntity>>


    @POST("/api/v1/order/products")
    fun getProducts(): Observable<ApiResult<RechargeListEntity>>


    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("/api/v1/order/create")
    fun createOrder(
        @Field("product_id") productId: String,
        @Field("product_type") productType: String,
        @Field("pay_channel") payChannel: String,
    ): Observable<ApiResult<OrderResponseEntity>>


    ////// 首页 ///////

    /**
     * 取推荐女生
     */
    @POST("/api/v2/index/girlUsers")
    fun getGirlUsers(
        @Body request: RequestUserList,
        @Header("next") next: String?
    ): Observable<ApiResult<UserListEntity>>

    /**
     * 取VIP用户
     */
    @POST("/api/v2/index/VIPUsers")
    fun getVipUsers(
        @Body request: RequestUserList,
        @Header("next") next: String?
    ): Observable<ApiResult<UserListEntity>>

    /**
     * 获取新用户
     */
    @POST("/api/v3/index/newUsers")
    fun getNewUsers(
        @Body request: RequestUserList,
        @Header("next") next: String?
    ): Observable<ApiResult<UserListEntity>>


    /**
     * 获取附近用户
     */
    @POST("/api/v2/index/nearby")
    fun getNearbyUsers(
        @Body request: RequestUserList,
        @Header("next") next: String?
    ): Observable<ApiResult<UserListEntity>>


    /**
     * 按距离获取附近用户
     */
    @POST("/api/v1/index/nearbyDist")
    fun getNearbyUsersByDist(
        @Body request: RequestUserList,
        @Header("next") next: String?
    ): Observable<ApiResult<UserListEntity>>


    ////// 主页相关 ///////

    /**
     * 喜欢
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/like")
    fun likeUser(@Field("user_id") userId: String): Observable<ApiResult<Any>>


    /**
     * 拉黑
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/block")
    fun blockUser(@Field("user_id") userId: String): Observable<ApiResult<Any>>


    /**
     * 解除拉黑
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/unblock")
    fun unblockUser(@Field("user_id") userId: String): Observable<ApiResult<Any>>

    /**
     * 获取对方微信
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/getWechat")
    fun getWechat(
        @Field("user_id") userId: String,
        @Field("use_diamond") useDiamond: String
    ): Observable<ApiResult<Any>>


    /**
     * 检查能否聊天
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/canTalk")
    fun canTalk(@Field("user_id") userId: String): Observable<ApiResult<Any>>


    /**
     * 购买聊天机会
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/buyTalkChance")
    fun buyTalkChance(
        @Field("user_id") userId: String,
        @Field("use_diamond") useDiamond: String
    ): Observable<ApiResult<Any>>


    /**
     * 查看媒体
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/viewMedia")
    fun viewMedia(@Field("media_id") mediaId: String): Observable<ApiResult<Any>>


    /**
     * 评分
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/estimate")
    fun estimateUser(
        @Field("user_id") userId: String,
        @Field("body_score") bodyScore: Int,
        @Field("face_score") faceScore: Int,
        @Field("humour_score") humourScore: Int,
        @Field("patient_score") patientScore: Int
    ): Observable<ApiResult<EstimateEntity>>


    ///// 个人信息 ///////

    /**
     * 最近来访
     */
    @POST("/api/v1/friend/lastVisit")
    fun getLastVisit(): Observable<ApiResult<VisitEntity>>

    /**
     * 来访列表
     */
    @POST("/api/v1/friend/visitList")
    fun getVisitList(@Header("next") next: String?): Observable<ApiResult<UserListEntity>>


    /**
     * 单个用户信息
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/view")
    fun getFriendDetail(@Field("user_id") userId: String): Observable<ApiResult<SingleUserModel>>


    /**
     * 单个用户信息
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/viewBasic")
    fun viewFriendBasic(@Field("user_id") userId: String): Observable<ApiResult<SingleUserModel>>


    /**
     * 喜欢列表
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/likeList")
    fun getLikeList(
        @Field("limit") limit: Int,
        @Header("next") next: String?
    ): Observable<ApiResult<SimpleUserListEntity>>


    /**
     * 喜欢我列表
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/likeMeList")
    fun getLikeMeList(
        @Field("limit") limit: Int,
        @Header("next") next: String?
    ): Observable<ApiResult<SimpleUserListEntity>>


    /**
     * 拉黑列表
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/blackList")
    fun getBlackList(
        @Field("limit") limit: Int,
        @Header("next") next: String?
    ): Observable<ApiResult<SimpleUserListEntity>>


    /**
     * 评分列表
     */
    @POST("/api/v1/friend/estimateList")
    fun getEstimateList(@Header("next") next: String?): Observable<ApiResult<EstimateListEntity>>


    /////// 动态 //////////

    /**
     * 搜索动态
     */
    @POST("/api/v1/moment/search")
    fun searchMoments(
        @Body request: RequestSearchMoment,
        @Header("next") next: String?
    ): Observable<ApiResult<MomentListEntity>>


    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/like")
    fun likeMoment(@Field("obj_id") momentId: String): Observable<ApiResult<Any>>

    /**
     * 添加动态
     */
    @POST("/api/v1/moment/add")
    fun addMoment(@Body request: RequestMomentAdd): Observable<ApiResult<Any>>


    /**
     * 用户的动态
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/user")
    fun getUserMoments(
        @Field("obj_id") userId: String,
        @Header("next") next: String?
    ): Observable<ApiResult<MomentListEntity>>


    /**
     * 我的动态
     */
    @POST("/api/v1/moment/my")
    fun getMyMoments(@Header("next") next: String?): Observable<ApiResult<MomentListEntity>>


    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/delete")
    fun deleteMoment(@Field("obj_id") momentId: String): Observable<ApiResult<Any>>

}
