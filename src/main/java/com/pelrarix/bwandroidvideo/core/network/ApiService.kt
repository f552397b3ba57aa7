/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so each suspend method stands for
 * exactly one request whose verb, path, query values, headers and body come from its annotations,
 * and whose JSON reply is parsed into the declared return type. All methods but recommendLabels
 * and tellaToList return their DTO inside the ApiResponse wrapper; those two parse the bare body.
 * The methods share no state and need no call order, though several share a path: vodTicket and
 * vodTicketPrefetch differ only by the PrefetchMarker attached through @Tag, which OkHttp
 * interceptors can read from the request. Null query or header arguments are left out of the
 * request by Retrofit.
 */
package com.pelrarix.bwandroidvideo.core.network

import com.pelrarix.bwandroidvideo.core.ad.model.AdConfig
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventsRequest
import com.pelrarix.bwandroidvideo.core.model.HomeData
import com.pelrarix.bwandroidvideo.core.model.KingKongData
import com.pelrarix.bwandroidvideo.data.dto.ad.DravoVexDto
import com.pelrarix.bwandroidvideo.data.dto.adpromo.AdPromoListDto
import com.pelrarix.bwandroidvideo.data.dto.app.NoticeDetailDto
import com.pelrarix.bwandroidvideo.data.dto.app.NoticePopupDto
import com.pelrarix.bwandroidvideo.data.dto.app.RichTextDto
import com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto
import com.pelrarix.bwandroidvideo.data.dto.appupdate.AppUpdateCheckRequest
import com.pelrarix.bwandroidvideo.data.dto.appupdate.AppUpdateInfoDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationByTypeDto
import com.pelrarix.bwandroidvideo.data.dto.comingsoon.ReservationTypesDto
import com.pelrarix.bwandroidvideo.data.dto.common.ApiAckDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuDeleteRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuLikeRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuLikeResultDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuListPageDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuReportRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendResultDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStylesPageDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuConfigDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.ThirdDanmakuSourcesDto
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceActivateRequest
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceIdRequest
import com.pelrarix.bwandroidvideo.data.dto.device.DeviceListDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterOptionsDto
import com.pelrarix.bwandroidvideo.data.dto.filter.FilterVideosDto
import com.pelrarix.bwandroidvideo.data.dto.filter.RankingListDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaActorsDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaFiltersDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHeroDataDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaListDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaPlaylistsDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaThemesDto
import com.pelrarix.bwandroidvideo.data.dto.helpfeedback.FeedbackRecordDto
import com.pelrarix.bwandroidvideo.data.dto.helpfeedback.FeedbackSubmitRequest
import com.pelrarix.bwandroidvideo.data.dto.helpfeedback.HelpFeedbackListDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryDeleteRequestDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryDeleteResponseDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryPullResponseDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadRequestDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadResponseDto
import com.pelrarix.bwandroidvideo.data.dto.home.ActivityPageDto
import com.pelrarix.bwandroidvideo.data.dto.home.BannerDto
import com.pelrarix.bwandroidvideo.data.dto.home.ChannelGroupDto
import com.pelrarix.bwandroidvideo.data.dto.home.DailyUpdateDto
import com.pelrarix.bwandroidvideo.data.dto.home.RankingResponseDto
import com.pelrarix.bwandroidvideo.data.dto.home.RecommendLabelsEnvelopeDto
import com.pelrarix.bwandroidvideo.data.dto.home.RecommendLabelsMoreDto
import com.pelrarix.bwandroidvideo.data.dto.home.UninterestedFeedbackDto
import com.pelrarix.bwandroidvideo.data.dto.home.UninterestedFeedbackRequest
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteBindRequest
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteBindResultDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteConfigDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteMineDto
import com.pelrarix.bwandroidvideo.data.dto.invite.InviteRecordPageDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipBuyRequest
import com.pelrarix.bwandroidvideo.data.dto.membership.VipBuyResultDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipMyStatusDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipPackageDto
import com.pelrarix.bwandroidvideo.data.dto.membership.VipPlanDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageBroadcastPageDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageInteractionPageDto
import com.pelrarix.bwandroidvideo.data.dto.message.MessageMarkReadRequest
import com.pelrarix.bwandroidvideo.data.dto.message.MessageSummaryDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.FollowUpdatesDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.FollowUpdatesSeenDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyCollectionListDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.MyReservationListDto
import com.pelrarix.bwandroidvideo.data.dto.mycollection.ReservationToggleRequest
import com.pelrarix.bwandroidvideo.data.dto.mycollection.ReservationToggleResponseDto
import com.pelrarix.bwandroidvideo.data.dto.order.VipOrderDto
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureAckDto
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureBatchDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistByCategoryDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistByThemeDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistCollectListDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistCollectToggleDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistCollectToggleRequest
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistDetailDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistSquarePageDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistThemesDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitsDto
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHotRankingCardDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchSuggestDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchTypeDto
import com.pelrarix.bwandroidvideo.data.dto.share.ShareLinkDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import app.repository.TellaToRequestDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToWatchEventsRequest
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallAdViewDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallItemDetailDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallItemPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.MallRedeemRequest
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.RedeemResultDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.RewardReportRequest
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCenterPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskCountDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskEarnedCoinsDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskEventPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskHistoryPageDto
import com.pelrarix.bwandroidvideo.data.dto.taskcenter.TaskLevelPageDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.AvatarPoolDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.CommentIdRequest
import com.pelrarix.bwandroidvideo.data.dto.userdetail.CommentLikeResultDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.EditProfileRequest
import com.pelrarix.bwandroidvideo.data.dto.userdetail.FollowRequest
import com.pelrarix.bwandroidvideo.data.dto.userdetail.FollowResultDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.RatingLikeRequest
import com.pelrarix.bwandroidvideo.data.dto.userdetail.RatingLikeResultDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserBarragePageDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDetailHomeDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserDynamicPageDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserIdListDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserProfileDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserRatingPageDto
import com.pelrarix.bwandroidvideo.data.dto.userdetail.UserUpdateRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.CollectToggleResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketBatchDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketBatchRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.PlayPingRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.RecommendVideoResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.UpToggleResponseDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoCollectToggleRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoDetailApiData
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoRatingDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoRatingRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VideoUpToggleRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.VodHeatTrendDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentLikeRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentLikeResultDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPageDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPostRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentReportRequest
import com.pelrarix.bwandroidvideo.data.dto.watch.WatchHeartbeatDto
import com.pelrarix.bwandroidvideo.data.dto.watch.WatchHeartbeatRequest
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomCreateDto
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomCreateRequest
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomIdRequest
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomJoinDto
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomJoinRequest
import com.pelrarix.bwandroidvideo.data.dto.cyvano.WatchRoomPreviewDto
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerConfigDto

import app.interceptor.PrefetchMarker

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

/** Retrofit 接口声明。 */
interface ApiService {

    /** 首页数据。 */
    @POST("/video/index")
    suspend fun videoIndex(@Body req: VideoIndexRequest): ApiResponse<HomeData>

    /** 视频详情。GET /api/v1/video/detail?id=N */
    @GET("/api/v1/video/detail")
    suspend fun videoDetail(@Query("id") id: Int): ApiResponse<VideoDetailApiData>

    /** 评论分页。GET /api/v1/comment/list */
    @GET("/api/v1/comment/list")
    suspend fun videoCommentList(
        @Query("video_id") videoId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: String,
        @Query("nested") nested: Int? = null,
    ): ApiResponse<VideoCommentPageDto>

    /**
     * Fetches one page of replies under a parent comment; the parent id is an Int here while
     * videoCommentList takes its video id as a Long, so a reply id must fit the Int range before
     * it can be passed.
     */
    @GET("/api/v1/comment/replies")
    suspend fun videoCommentReplies(
        @Query("parent_id") parentId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<VideoCommentPageDto>

    /**
     * Posts the comment described by the request body; the reply data is the created comment as a
     * single VideoCommentDto, not a refreshed page.
     */
    @POST("/api/v1/comment/post")
    suspend fun videoCommentPost(@Body req: VideoCommentPostRequest): ApiResponse<VideoCommentDto>

    /**
     * Uses the same /api/v1/comment/like path as commentLike further down, but sends a
     * VideoCommentLikeRequest and parses a VideoCommentLikeResultDto, so the two differ only in
     * body and result type.
     */
    @POST("/api/v1/comment/like")
    suspend fun videoCommentLike(@Body req: VideoCommentLikeRequest): ApiResponse<VideoCommentLikeResultDto>

    /**
     * The report result is a bare Boolean inside the ApiResponse wrapper, with no DTO around it.
     */
    @POST("/api/v1/comment/report")
    suspend fun videoCommentReport(@Body req: VideoCommentReportRequest): ApiResponse<Boolean>

    /** 相关推荐分页。GET /api/v1/video/recommend?id=&page= */
    @GET("/api/v1/video/recommend")
    suspend fun videoRecommend(
        @Query("id") id: Int,
        @Query("page") page: Int,
    ): ApiResponse<RecommendVideoResponseDto>

    /** 播放心跳上报。POST /api/v1/watch/heartbeat */
    @POST("/api/v1/watch/heartbeat")
    suspend fun watchHeartbeat(@Body req: WatchHeartbeatRequest): ApiResponse<WatchHeartbeatDto>

    /** 按标签分页的视频。GET /api/v1/video/by-tag */
    @GET("/api/v1/video/by-tag")
    suspend fun videosByTag(@Query("page") page: Int, @Query("page_size") pageSize: Int): ApiResponse<SearchHitsDto>

    /** 当前用户信息（AuthApi.userInfo 的同一路径）。GET /api/v1/user/info */
    @GET("/api/v1/user/info")
    suspend fun userInfo(): ApiResponse<UserProfile>

    /** 点播详情，ids 逗号分隔；data 的结构未知，按原样交回。GET /api/v1/vod/detail?ids= */
    @GET("/api/v1/vod/detail")
    suspend fun getVodDetail(@Query("ids") ids: String): ApiResponse<Any>

    /** 集票据：创建。POST /api/v1/vod/ticket */
    @POST("/api/v1/vod/ticket")
    suspend fun vodTicket(@Body req: EpisodeTicketRequest): ApiResponse<EpisodeTicketDto>

    /** 集票据预取（请求附带 tag）。 */
    @POST("/api/v1/vod/ticket")
    suspend fun vodTicketPrefetch(
        @Body req: EpisodeTicketRequest,
        @Tag tag: PrefetchMarker,
    ): ApiResponse<EpisodeTicketDto>

    /** 集票据：批量创建。POST /api/v1/vod/ticket/batch */
    @POST("/api/v1/vod/ticket/batch")
    suspend fun vodTicketBatch(@Body req: EpisodeTicketBatchRequest): ApiResponse<EpisodeTicketBatchDto>

    /** 视频/剧集投票评分。POST /api/v1/vod/rating */
    @POST("/api/v1/vod/rating")
    suspend fun vodRating(@Body req: VideoRatingRequest): ApiResponse<VideoRatingDto>

    /** 播放打点上报。POST /api/v1/vod/play-ping */
    @POST("/api/v1/vod/play-ping")
    suspend fun vodPlayPing(@Body req: PlayPingRequest): ApiResponse<ApiAckDto>

    /** 首页 Banner 列表。GET /api/v1/banner/list */
    @GET("/api/v1/banner/list")
    suspend fun bannerList(
        @Query("channel_id") channelId: String,
        @Query("platform") platform: String,
        @Query("caps") caps: String,
    ): ApiResponse<List<BannerDto>>

    /** 首页渠道分组 Tab。GET /api/v1/channel/groups */
    @GET("/api/v1/channel/groups")
    suspend fun channelGroups(@Query("caps") caps: String): ApiResponse<List<ChannelGroupDto>>

    /** 首页「每日更新」。GET /api/v1/recommend/daily_update */
    @GET("/api/v1/recommend/daily_update")
    suspend fun recommendDailyUpdate(
        @Query("channel_id") channelId: String,
        @Query("date") date: String,
    ): ApiResponse<DailyUpdateDto>

    /** 首页榜单。GET /api/v1/recommend/ranking */
    @GET("/api/v1/recommend/ranking")
    suspend fun recommendRanking(
        @Query("channel_id") channelId: String,
        @Query("category_id") categoryId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<RankingResponseDto>

    /** 首页 label-sections。GET /api/v1/recommend/labels */
    @GET("/api/v1/recommend/labels")
    suspend fun recommendLabels(
        @Query("channel_id") channelId: String,
        @Query("platform") platform: String,
        @Query("caps") caps: String,
    ): RecommendLabelsEnvelopeDto

    /** label-section 卡片分页加载。GET /api/v1/recommend/labels/more */
    @GET("/api/v1/recommend/labels/more")
    suspend fun recommendLabelsMore(
        @Query("sectionId") sectionId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("excludeVodIds") excludeVodIds: String,
    ): ApiResponse<RecommendLabelsMoreDto>

    /**
     * typeId is nullable and Retrofit drops a null query value, so passing null sends no type_id
     * at all; cursor, page_size and feed_session are non-null and are appended on every call.
     * Paging moves forward by the cursor string rather than a page number.
     */
    @GET("/api/v1/tellato/recommend")
    suspend fun tellaToRecommend(
        @Query("type_id") typeId: Int?,
        @Query("cursor") cursor: String,
        @Query("page_size") pageSize: Int,
        @Query("feed_session") feedSession: String,
    ): ApiResponse<TellaToRecommendDto>

    /** One page of the short-drama list, chosen by the request body's cursor and category. */
    @POST("/api/v1/tellato/list")
    suspend fun tellaToList(
        @Body req: TellaToRequestDto,
    ): TellaToRecommendDto

    @GET
    suspend fun tellaToFeedByPath(
        @Url path: String,
        @Query("cursor") cursor: String,
        @Query("page_size") pageSize: Int,
        @Query("feed_session") feedSession: String,
    ): ApiResponse<TellaToRecommendDto>

    /**
     * Pages through one series by vod_id; start_episode is nullable and omitted when null, while
     * cursor and page_size are always sent.
     */
    @GET("/api/v1/tellato/series")
    suspend fun tellaToSeries(
        @Query("vod_id") vodId: Long,
        @Query("start_episode") startEpisode: Int?,
        @Query("cursor") cursor: String,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<TellaToRecommendDto>

    /**
     * The reply data is typed Any, so it is not mapped to a model and stays in whatever shape the
     * JSON converter gives an untyped value.
     */
    @POST("/api/v1/tellato/events")
    suspend fun tellaToWatchEvents(
        @Body req: TellaToWatchEventsRequest,
    ): ApiResponse<Any>

    /** 视频收藏点赞（追剧）。POST /api/v1/video/collect/toggle */
    @POST("/api/v1/video/collect/toggle")
    suspend fun videoCollectToggle(@Body req: VideoCollectToggleRequest): ApiResponse<CollectToggleResponseDto>

    /** 视频up点赞。POST /api/v1/video/up/toggle */
    @POST("/api/v1/video/up/toggle")
    suspend fun videoUpToggle(@Body req: VideoUpToggleRequest): ApiResponse<UpToggleResponseDto>

    /** 按类别分页的片单。GET /api/v1/playlist/by-category */
    @GET("/api/v1/playlist/by-category")
    suspend fun playlistByCategory(
        @Query("category_id") categoryId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<PlaylistByCategoryDto>

    /** 主题片单。GET /api/v1/playlist/by-theme */
    @GET("/api/v1/playlist/by-theme")
    suspend fun playlistByTheme(
        @Query("theme_id") themeId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<PlaylistByThemeDto>

    /** 用户头像池。GET /api/v1/user/avatars */
    @GET("/api/v1/user/avatars")
    suspend fun userAvatars(): ApiResponse<AvatarPoolDto>

    /** 个人主页头部。GET /api/v1/user/detail/home */
    @GET("/api/v1/user/detail/home")
    suspend fun userDetailHome(
        @Query("user_id") userId: Long,
        @Query("tab_limit") tabLimit: Int,
    ): ApiResponse<UserDetailHomeDto>

    /** 用户动态分页。GET /api/v1/comment/by-user */
    @GET("/api/v1/comment/by-user")
    suspend fun commentByUser(
        @Query("user_id") userId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<UserDynamicPageDto>

    /** 用户弹幕分页。GET /api/v1/danmaku/by-user */
    @GET("/api/v1/danmaku/by-user")
    suspend fun danmakuByUser(
        @Query("user_id") userId: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): ApiResponse<UserBarragePageDto>

    /** 用户评分分页。GET /api/v1/rating/by-user */
    @GET("/api/v1/rating/by-user")
    suspend fun ratingByUser(
        @Query("user_id") userId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<UserRatingPageDto>

    /** 关注。POST /api/v1/user/follow */
    @POST("/api/v1/user/follow")
    suspend fun userFollow(@Body req: FollowRequest): ApiResponse<FollowResultDto>

    /**
     * The user detail screen's block, mute and special-follow switches take the target user and
     * the new state in the query; the data is not read, only success and msg.
     */
    @POST("/api/v1/user/block")
    suspend fun blockUser(
        @Query("user_id") userId: Long,
        @Query("block") block: Boolean,
    ): ApiResponse<Any>

    /**
     * Same shape as blockUser: the target user and the new mute state travel as query values on a
     * POST with no body, and Retrofit writes the Boolean as true or false.
     */
    @POST("/api/v1/user/mute")
    suspend fun muteUser(
        @Query("user_id") userId: Long,
        @Query("mute") mute: Boolean,
    ): ApiResponse<Any>

    /**
     * Sets or clears the special-follow state for one user through the enable query value, again
     * on a POST without a body and with untyped reply data.
     */
    @POST("/api/v1/user/special-follow")
    suspend fun specialFollowUser(
        @Query("user_id") userId: Long,
        @Query("enable") enable: Boolean,
    ): ApiResponse<Any>

    /** A user's works of one type; the data is passed on untyped. */
    @GET("/api/v1/user/works")
    suspend fun userWorks(
        @Query("user_id") userId: Long,
        @Query("type") type: Int,
    ): ApiResponse<Any>

    /** A user's favourites page; the data is passed on untyped. */
    @GET("/api/v1/user/favorites")
    suspend fun userFavorites(
        @Query("user_id") userId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<Any>

    /** 用户详情。GET /api/v1/user/profile/{id} */
    @GET("/api/v1/user/profile/{id}")
    suspend fun userProfile(@Path("id") id: Long): ApiResponse<UserProfileDto>

    /** 修改用户资料。POST /api/v1/user/update */
    @POST("/api/v1/user/update")
    suspend fun userUpdate(@Body req: UserUpdateRequest): ApiResponse<ApiAckDto>

    /** 编辑个人资料。POST /api/v1/user/profile/edit */
    @POST("/api/v1/user/profile/edit")
    suspend fun userProfileEdit(@Body req: EditProfileRequest): ApiResponse<ApiAckDto>

    /** 粉丝列表。GET /api/v1/user/{id}/followers */
    @GET("/api/v1/user/{id}/followers")
    suspend fun userFollowers(
        @Path("id") id: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<UserIdListDto>

    /**
     * Mirrors userFollowers for the accounts a user follows: the id is put into the path, paging
     * goes in page and page_size, and both calls parse a UserIdListDto.
     */
    @GET("/api/v1/user/{id}/followings")
    suspend fun userFollowings(
        @Path("id") id: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<UserIdListDto>

    /** 分享短链。GET /api/v1/share/link */
    @GET("/api/v1/share/link")
    suspend fun shareLink(
        @Query("vod_id") vodId: Long,
        @Query("episode_index") episodeIndex: Int,
        @Query("episode_name") episodeName: String,
        @Query("play_from") playFrom: String,
        @Query("scene") scene: String,
    ): ApiResponse<ShareLinkDto>

    /**
     * Builds a share link from title metadata rather than from a vod id; all ten values are
     * non-null, so each is sent on every call, and Retrofit URL-encodes them as query values.
     */
    @GET("/api/v1/share/title-link")
    suspend fun shareTitleLink(
        @Query("title") title: String,
        @Query("year") year: String,
        @Query("pic") pic: String,
        @Query("area") area: String,
        @Query("remarks") remarks: String,
        @Query("blurb") blurb: String,
        @Query("src") src: String,
        @Query("episode_index") episodeIndex: Int,
        @Query("episode_name") episodeName: String,
        @Query("scene") scene: String,
    ): ApiResponse<ShareLinkDto>

    /** 最近重播同步。POST /api/v1/history/upload */
    @POST("/api/v1/history/upload")
    suspend fun historyUpload(@Body req: HistoryUploadRequestDto): ApiResponse<HistoryUploadResponseDto>

    /** 增量拉取最近重播。GET /api/v1/history/pull?since=&limit= */
    @GET("/api/v1/history/pull")
    suspend fun historyPull(
        @Query("since") since: Double,
        @Query("limit") limit: Int,
    ): ApiResponse<HistoryPullResponseDto>

    /** 删除最近重播。POST /api/v1/history/delete */
    @POST("/api/v1/history/delete")
    suspend fun historyDelete(@Body req: HistoryDeleteRequestDto): ApiResponse<HistoryDeleteResponseDto>

    /**
     * Registers the device described by the DeviceActivateRequest body; the reply carries only an
     * acknowledgement.
     */
    @POST("/api/v1/device/activate")
    suspend fun deviceActivate(@Body req: DeviceActivateRequest): ApiResponse<ApiAckDto>

    /**
     * Marks the device named in the body as offline; pairs with deviceOnline, which takes the same
     * DeviceIdRequest.
     */
    @POST("/api/v1/device/offline")
    suspend fun deviceOffline(@Body req: DeviceIdRequest): ApiResponse<ApiAckDto>

    /**
     * Marks the device named in the body as online, with the same body and ack types as
     * deviceOffline.
     */
    @POST("/api/v1/device/online")
    suspend fun deviceOnline(@Body req: DeviceIdRequest): ApiResponse<ApiAckDto>

    /**
     * Logs out the single device named in the DeviceIdRequest body.
     */
    @POST("/api/v1/device/logout")
    suspend fun deviceLogout(@Body req: DeviceIdRequest): ApiResponse<ApiAckDto>

    /**
     * Takes no body and no id, unlike deviceLogout, which names one device; the reply is only an
     * acknowledgement.
     */
    @POST("/api/v1/device/logout-all")
    suspend fun deviceLogoutAll(): ApiResponse<ApiAckDto>

    /**
     * Lists devices with no parameters; the reply is a DeviceListDto.
     */
    @GET("/api/v1/device/list")
    suspend fun deviceList(): ApiResponse<DeviceListDto>

    /**
     * Returns the search type list as a plain List of SearchTypeDto inside the wrapper.
     */
    @GET("/api/v1/search/types")
    suspend fun searchTypes(): ApiResponse<List<SearchTypeDto>>

    /**
     * The search config data is a list of plain strings, not a DTO.
     */
    @GET("/api/v1/search/config")
    suspend fun searchConfig(): ApiResponse<List<String>>

    /**
     * Suggestions for the keyword wd, with separate caps for video hits and for query suggestions;
     * both limits are required.
     */
    @GET("/api/v1/search/suggest")
    suspend fun searchSuggest(
        @Query("wd") wd: String,
        @Query("limit_videos") limitVideos: Int,
        @Query("limit_queries") limitQueries: Int,
    ): ApiResponse<SearchSuggestDto>

    /**
     * type is nullable and dropped when null, so one method serves both a search across all types
     * and a search restricted to one type.
     */
    @GET("/api/v1/search")
    suspend fun searchVideos(
        @Query("wd") wd: String,
        @Query("type") type: Int?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<SearchHitsDto>

    /**
     * Limits how many ranking cards come back and how many items each card holds; the reply is a
     * List of SearchHotRankingCardDto.
     */
    @GET("/api/v1/search/hot-rankings")
    suspend fun searchHotRankings(
        @Query("card_limit") cardLimit: Int,
        @Query("item_limit") itemLimit: Int,
    ): ApiResponse<List<SearchHotRankingCardDto>>

    /**
     * category is always sent, while ranking_type is nullable and omitted from the query when
     * null.
     */
    @GET("/api/v1/filter/ranking")
    suspend fun filterRanking(
        @Query("category") category: String,
        @Query("ranking_type") rankingType: String?,
    ): ApiResponse<RankingListDto>

    /**
     * Returns the filter options for one type_id; categoryVideos takes the same type_id together
     * with year, area, lang, class and sort values.
     */
    @GET("/api/v1/category/filters")
    suspend fun categoryFilters(@Query("type_id") typeId: Int): ApiResponse<FilterOptionsDto>

    /**
     * The Kotlin parameter cls carries the query key class, since class is a reserved word in
     * Kotlin. Every filter string is non-null, so each key is sent on every call.
     */
    @GET("/api/v1/category/videos")
    suspend fun categoryVideos(
        @Query("type_id") typeId: Int,
        @Query("year") year: String,
        @Query("area") area: String,
        @Query("lang") lang: String,
        @Query("class") cls: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<FilterVideosDto>

    /**
     * Fetches the kingkong entries for a channel, with the same channel_id and caps pair used by
     * bannerList.
     */
    @GET("/api/v1/kingkong/list")
    suspend fun kingkongList(
        @Query("channel_id") channelId: String,
        @Query("caps") caps: String,
    ): ApiResponse<KingKongData>

    /**
     * Pages through the current user's reservations with page and page_size.
     */
    @GET("/api/v1/reservation/my")
    suspend fun myReservationList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<MyReservationListDto>

    /**
     * Pages through the current user's collected videos with page and page_size.
     */
    @GET("/api/v1/video/collect/list")
    suspend fun videoCollectList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<MyCollectionListDto>

    /**
     * Fetches follow updates with no parameters; videoCollectUpdatesSeen posts to the same path
     * with /seen added.
     */
    @GET("/api/v1/video/collect/updates")
    suspend fun videoCollectUpdates(): ApiResponse<FollowUpdatesDto>

    /**
     * Sends no body and no parameters and returns a FollowUpdatesSeenDto.
     */
    @POST("/api/v1/video/collect/updates/seen")
    suspend fun videoCollectUpdatesSeen(): ApiResponse<FollowUpdatesSeenDto>

    /**
     * Toggles a reservation described by the request body; the reply is a
     * ReservationToggleResponseDto.
     */
    @POST("/api/v1/reservation/toggle")
    suspend fun reservationToggle(
        @Body req: ReservationToggleRequest,
    ): ApiResponse<ReservationToggleResponseDto>

    /**
     * Returns the reservation types; a type id from here can be passed to reservationByType.
     */
    @GET("/api/v1/reservation/types")
    suspend fun reservationTypes(): ApiResponse<ReservationTypesDto>

    /**
     * Pages through reservations of one type_id with page and page_size.
     */
    @GET("/api/v1/reservation/by-type")
    suspend fun reservationByType(
        @Query("type_id") typeId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<ReservationByTypeDto>

    /**
     * calteLix reads the /api/v1/app/tabs path and parses a CalteLixDto.
     */
    @GET("/api/v1/app/tabs")
    suspend fun calteLix(): ApiResponse<CalteLixDto>

    /** 会员中心套餐。GET /api/v1/vip/packages */
    @GET("/api/v1/vip/packages")
    suspend fun vipPackages(): ApiResponse<List<VipPackageDto>>

    /** 会员中心当前身份。GET /api/v1/vip/my */
    @GET("/api/v1/vip/my")
    suspend fun vipMy(): ApiResponse<VipMyStatusDto>

    /** 会员订单历史。GET /api/v1/vip/order/list */
    @GET("/api/v1/vip/order/list")
    suspend fun vipOrderList(): ApiResponse<List<VipOrderDto>>

    /** 会员中心套餐方案。GET /api/v1/vip/plans */
    @GET("/api/v1/vip/plans")
    suspend fun vipPlans(): ApiResponse<List<VipPlanDto>>

    /** 发起会员购买。POST /api/v1/vip/buy */
    @POST("/api/v1/vip/buy")
    suspend fun vipBuy(@Body req: VipBuyRequest): ApiResponse<VipBuyResultDto>

    /** 弹幕列表。GET /api/v1/danmaku/list */
    @GET("/api/v1/danmaku/list")
    suspend fun danmakuList(
        @Query("vod_id") vodId: Int,
        @Query("episode_id") episodeId: Int,
        @Query("from") from: Double? = null,
        @Query("to") to: Double? = null,
        @Query("limit") limit: Int? = null,
    ): ApiResponse<DanmakuListPageDto>

    /** 弹幕样式预设。GET /api/v1/danmaku/styles */
    @GET("/api/v1/danmaku/styles")
    suspend fun danmakuStyles(
        @Query("vod_id") vodId: Int? = null,
    ): ApiResponse<DanmakuStylesPageDto>

    /** 第三方弹幕配置。GET /api/v1/danmaku/third-config */
    @GET("/api/v1/danmaku/third-config")
    suspend fun danmakuThirdConfig(): ApiResponse<ThirdDanmakuConfigDto>

    /** 第三方弹幕源列表。GET /api/v1/danmaku/third-sources */
    @GET("/api/v1/danmaku/third-sources")
    suspend fun danmakuThirdSources(
        @Query("vod_id") vodId: Int,
        @Query("episode_id") episodeId: Int,
    ): ApiResponse<ThirdDanmakuSourcesDto>

    /** 发送弹幕。POST /api/v1/danmaku/send */
    @POST("/api/v1/danmaku/send")
    suspend fun danmakuSend(@Body req: DanmakuSendRequest): ApiResponse<DanmakuSendResultDto>

    /** 点赞弹幕。POST /api/v1/danmaku/like */
    @POST("/api/v1/danmaku/like")
    suspend fun danmakuLike(@Body req: DanmakuLikeRequest): ApiResponse<DanmakuLikeResultDto>

    /** 举报弹幕。POST /api/v1/danmaku/report */
    @POST("/api/v1/danmaku/report")
    suspend fun danmakuReport(@Body req: DanmakuReportRequest): ApiResponse<Unit>

    /** 删除自己的弹幕。POST /api/v1/danmaku/delete */
    @POST("/api/v1/danmaku/delete")
    suspend fun danmakuDelete(@Body req: DanmakuDeleteRequest): ApiResponse<Unit>

    /**
     * Deletes the comment named by CommentIdRequest; the reply is only an acknowledgement.
     */
    @POST("/api/v1/comment/delete")
    suspend fun commentDelete(@Body req: CommentIdRequest): ApiResponse<ApiAckDto>

    /**
     * Shares the /api/v1/comment/like path with videoCommentLike, but sends CommentIdRequest and
     * parses CommentLikeResultDto.
     */
    @POST("/api/v1/comment/like")
    suspend fun commentLike(@Body req: CommentIdRequest): ApiResponse<CommentLikeResultDto>

    /**
     * Both version and preview_layout_id are non-null and sent on every call; the layout data is
     * typed Any and left unparsed.
     */
    @GET("/api/v1/app/detail-layouts")
    suspend fun detailLayouts(
        @Query("version") version: String,
        @Query("preview_layout_id") previewLayoutId: String,
    ): ApiResponse<Any>

    /**
     * Fetches the player config with no parameters as a PlayerConfigDto.
     */
    @GET("/api/v1/player/config")
    suspend fun playerConfig(): ApiResponse<PlayerConfigDto>

    /**
     * Takes only a version value; the layout data is typed Any, as with detailLayouts.
     */
    @GET("/api/v1/app/profile-layout")
    suspend fun profileLayout(@Query("version") version: String): ApiResponse<Any>

    /**
     * The Authorization header is passed per call as a non-null String, so it is sent on every
     * request, alongside osType as a query value.
     */
    @GET("/api/v1/ad/policy")
    suspend fun dravoVex(
        @Query("osType") osType: Int,
        @Header("Authorization") authorization: String,
    ): ApiResponse<DravoVexDto>

    /** 推广广告列表。GET /api/v1/ad/promos */
    @GET("/api/v1/ad/promos")
    suspend fun adPromos(
        @Query("position") position: String,
        @Query("osType") osType: Int,
        @Header("Authorization") authorization: String?,
    ): ApiResponse<AdPromoListDto>

    /**
     * Returns the help and feedback list with no parameters.
     */
    @GET("/api/v1/help-feedback/list")
    suspend fun helpFeedbackList(): ApiResponse<HelpFeedbackListDto>

    /**
     * Pages with page and size rather than page_size, and the data is a plain List of records with
     * no paging fields around it.
     */
    @GET("/api/v1/feedback/list")
    suspend fun feedbackList(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<List<FeedbackRecordDto>>

    /**
     * Submits feedback from the request body and returns only an acknowledgement.
     */
    @POST("/api/v1/feedback/submit")
    suspend fun feedbackSubmit(@Body req: FeedbackSubmitRequest): ApiResponse<ApiAckDto>

    /** 不感兴趣反馈。POST /api/v1/feedback/uninterested */
    @POST("/api/v1/feedback/uninterested")
    suspend fun uninterestedFeedback(
        @Body req: UninterestedFeedbackRequest,
    ): ApiResponse<UninterestedFeedbackDto>

    /**
     * Sends several play failures in one PlayFailureBatchDto body and gets a single
     * PlayFailureAckDto for the whole batch.
     */
    @POST("/api/v1/play/failure-report")
    suspend fun reportPlayFailure(@Body req: PlayFailureBatchDto): ApiResponse<PlayFailureAckDto>

    /**
     * Unlike dravoVex and adPromos, this call takes no Authorization header. Only osType and
     * network go out, both as query values.
     */
    @GET("/api/v1/ad/config")
    suspend fun adConfig(
        @Query("osType") osType: Int,
        @Query("network") network: String,
    ): ApiResponse<AdConfig>

    /**
     * Sends ad events from the AdEventsRequest body; the reply is only an acknowledgement.
     */
    @POST("/api/v1/ad/events")
    suspend fun adEvents(@Body req: AdEventsRequest): ApiResponse<ApiAckDto>

    /**
     * Creates a watch room from the request body; the reply is a WatchRoomCreateDto.
     */
    @POST("/api/v1/watch/room/create")
    suspend fun watchRoomCreate(
        @Body req: WatchRoomCreateRequest,
    ): ApiResponse<WatchRoomCreateDto>

    /**
     * Looks up a room by its code as a query value before joining; the reply is a
     * WatchRoomPreviewDto.
     */
    @GET("/api/v1/watch/room/preview")
    suspend fun watchRoomPreview(
        @Query("code") code: String,
    ): ApiResponse<WatchRoomPreviewDto>

    /**
     * Joins a room using the WatchRoomJoinRequest body and returns a WatchRoomJoinDto.
     */
    @POST("/api/v1/watch/room/join")
    suspend fun watchRoomJoin(
        @Body req: WatchRoomJoinRequest,
    ): ApiResponse<WatchRoomJoinDto>

    /**
     * Leaves the room named by WatchRoomIdRequest; the same body type drives watchRoomDissolve.
     */
    @POST("/api/v1/watch/room/leave")
    suspend fun watchRoomLeave(
        @Body req: WatchRoomIdRequest,
    ): ApiResponse<ApiAckDto>

    /**
     * Dissolves the room named by WatchRoomIdRequest; the reply is only an acknowledgement.
     */
    @POST("/api/v1/watch/room/dissolve")
    suspend fun watchRoomDissolve(
        @Body req: WatchRoomIdRequest,
    ): ApiResponse<ApiAckDto>

    /**
     * The X-Device-ID header is nullable, and Retrofit omits a null header, so a null deviceId
     * sends the request without that header.
     */
    @GET("/api/v1/task/center")
    suspend fun taskCenter(@Header("X-Device-ID") deviceId: String?): ApiResponse<TaskCenterPageDto>

    /**
     * Check-in sends no body, headers or parameters of its own and returns the coins earned.
     */
    @POST("/api/v1/task/check-in")
    suspend fun taskCheckIn(): ApiResponse<TaskEarnedCoinsDto>

    /**
     * The task id is a String put into the path, and the nullable X-Device-ID header is omitted
     * when null.
     */
    @POST("/api/v1/task/daily/{id}/claim")
    suspend fun taskDailyClaim(
        @Path("id") id: String,
        @Header("X-Device-ID") deviceId: String?,
    ): ApiResponse<TaskEarnedCoinsDto>

    /**
     * Unlike taskCenter and taskDailyClaim, the X-Device-ID header here is a non-null String and
     * so is sent on every call, next to a RewardReportRequest body.
     */
    @POST("/api/v1/task/ad-report")
    suspend fun taskAdReport(
        @Header("X-Device-ID") deviceId: String,
        @Body req: RewardReportRequest,
    ): ApiResponse<TaskCountDto>

    /**
     * Share reporting sends no body; only the nullable X-Device-ID header varies, and it is left
     * off when null.
     */
    @POST("/api/v1/task/share-report")
    suspend fun taskShareReport(
        @Header("X-Device-ID") deviceId: String?,
    ): ApiResponse<TaskCountDto>

    /**
     * Fetches the task level page with no parameters.
     */
    @GET("/api/v1/task/level")
    suspend fun taskLevel(): ApiResponse<TaskLevelPageDto>

    /**
     * The event id is an Int here, while the mall methods below take String ids.
     */
    @GET("/api/v1/task/event/{id}")
    suspend fun taskEvent(@Path("id") id: Int): ApiResponse<TaskEventPageDto>

    /**
     * type is nullable and omitted when null, so the history is not filtered by type; days is
     * always sent.
     */
    @GET("/api/v1/task/history")
    suspend fun taskHistory(
        @Query("type") type: String?,
        @Query("days") days: Int,
    ): ApiResponse<TaskHistoryPageDto>

    /**
     * Pages through mall items of one category with page and page_size.
     */
    @GET("/api/v1/task/mall/items")
    suspend fun mallItems(
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<MallItemPageDto>

    /**
     * Fetches one mall item by a String id placed in the path.
     */
    @GET("/api/v1/task/mall/items/{id}")
    suspend fun mallItemDetail(@Path("id") id: String): ApiResponse<MallItemDetailDto>

    /**
     * Redeems the item whose id is in the path, with details in the MallRedeemRequest body.
     */
    @POST("/api/v1/task/mall/{id}/redeem")
    suspend fun mallRedeem(
        @Path("id") id: String,
        @Body req: MallRedeemRequest,
    ): ApiResponse<RedeemResultDto>

    /**
     * Reports an ad view for a mall item using the same RewardReportRequest body type as
     * taskAdReport, but keyed by the item id in the path.
     */
    @POST("/api/v1/task/mall/{id}/ad-view")
    suspend fun mallAdView(
        @Path("id") id: String,
        @Body req: RewardReportRequest,
    ): ApiResponse<MallAdViewDto>

    /**
     * Fetches a heat trend for one vod_id over the given number of days.
     */
    @GET("/api/v1/vod/heat/trend")
    suspend fun vodHeatTrend(
        @Query("vod_id") vodId: Int,
        @Query("days") days: Int,
    ): ApiResponse<VodHeatTrendDto>

    /**
     * Fetches the message summary with no parameters.
     */
    @GET("/api/v1/message/summary")
    suspend fun messageSummary(): ApiResponse<MessageSummaryDto>

    /**
     * Pages through broadcast messages of one category with page and page_size.
     */
    @GET("/api/v1/message/broadcast")
    suspend fun messageBroadcast(
        @Query("category") category: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<MessageBroadcastPageDto>

    /**
     * Pages through interaction messages of one type with page and page_size.
     */
    @GET("/api/v1/message/interaction")
    suspend fun messageInteraction(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<MessageInteractionPageDto>

    /**
     * Marks messages read as described by the MessageMarkReadRequest body; the reply is only an
     * acknowledgement.
     */
    @POST("/api/v1/message/mark-read")
    suspend fun messageMarkRead(@Body req: MessageMarkReadRequest): ApiResponse<ApiAckDto>

    /**
     * Fetches the current user's invite info with no parameters.
     */
    @GET("/api/v1/invite/me")
    suspend fun inviteMine(): ApiResponse<InviteMineDto>

    /**
     * Fetches the invite config with no parameters.
     */
    @GET("/api/v1/invite/config")
    suspend fun inviteConfig(): ApiResponse<InviteConfigDto>

    /**
     * Binds an invite from the InviteBindRequest body and returns an InviteBindResultDto.
     */
    @POST("/api/v1/invite/bind")
    suspend fun inviteBind(@Body req: InviteBindRequest): ApiResponse<InviteBindResultDto>

    /**
     * Pages through invite records with page and page_size.
     */
    @GET("/api/v1/invite/list")
    suspend fun inviteRecords(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<InviteRecordPageDto>

    /**
     * Likes a rating described by the RatingLikeRequest body and returns a RatingLikeResultDto.
     */
    @POST("/api/v1/rating/like")
    suspend fun ratingLike(
        @Body req: RatingLikeRequest,
    ): ApiResponse<RatingLikeResultDto>

    /**
     * Fetches one rich text entry by its Int id.
     */
    @GET("/api/v1/app/rich-text")
    suspend fun getRichText(@Query("id") id: Int): ApiResponse<RichTextDto>

    /**
     * Fetches the popup notice for the given platform value.
     */
    @GET("/api/v1/app/notice/popup")
    suspend fun noticePopup(@Query("platform") platform: String): ApiResponse<NoticePopupDto>

    /**
     * Fetches one notice by its Int id.
     */
    @GET("/api/v1/app/notice/detail")
    suspend fun noticeDetail(@Query("id") id: Int): ApiResponse<NoticeDetailDto>

    /**
     * Posts the update check body and parses an AppUpdateInfoDto.
     */
    @POST("/api/v1/app/check-update")
    suspend fun checkAppUpdate(@Body request: AppUpdateCheckRequest): ApiResponse<AppUpdateInfoDto>

    /**
     * Fetches one activity page by activity_id.
     */
    @GET("/api/v1/activity-page")
    suspend fun activityPage(@Query("activity_id") activityId: Int): ApiResponse<ActivityPageDto>

    /**
     * Fetches the jalriza hero data with no parameters.
     */
    @GET("/api/v1/jalriza/hero")
    suspend fun jalrizaHero(): ApiResponse<JalriZaHeroDataDto>

    /**
     * type_id is nullable and omitted when null, so no type is sent in that case.
     */
    @GET("/api/v1/jalriza/filters")
    suspend fun jalrizaFilters(@Query("type_id") typeId: Int?): ApiResponse<JalriZaFiltersDto>

    /**
     * Null-valued type_id, year_start, year_end and free_only are left out, while every String and
     * the paging values are always sent. For example, typeId null, yearStart 2000, yearEnd 2010,
     * freeOnly null and page 1 produce a query with theme, area, year, year_start=2000,
     * year_end=2010, lang, sort, page=1 and page_size, and with no type_id or free_only.
     */
    @GET("/api/v1/jalriza/list")
    suspend fun jalrizaList(
        @Query("type_id") typeId: Int?,
        @Query("theme") theme: String,
        @Query("area") area: String,
        @Query("year") year: String,
        @Query("year_start") yearStart: Int?,
        @Query("year_end") yearEnd: Int?,
        @Query("lang") lang: String,
        @Query("sort") sort: String,
        @Query("free_only") freeOnly: Boolean?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<JalriZaListDto>

    /**
     * Fetches the jalriza themes with no parameters.
     */
    @GET("/api/v1/jalriza/themes")
    suspend fun jalrizaThemes(): ApiResponse<JalriZaThemesDto>

    /**
     * type_id is nullable and omitted when null, as in jalrizaFilters.
     */
    @GET("/api/v1/jalriza/actors")
    suspend fun jalrizaActors(@Query("type_id") typeId: Int?): ApiResponse<JalriZaActorsDto>

    /**
     * Pages through one actor's videos by name and returns the same JalriZaListDto as jalrizaList.
     */
    @GET("/api/v1/jalriza/actor/videos")
    suspend fun jalrizaActorVideos(
        @Query("name") name: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<JalriZaListDto>

    /**
     * Pages through jalriza playlists with page and page_size.
     */
    @GET("/api/v1/jalriza/playlists")
    suspend fun jalrizaPlaylists(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<JalriZaPlaylistsDto>

    /**
     * Pages through the videos of one playlist, again as a JalriZaListDto.
     */
    @GET("/api/v1/jalriza/playlist/videos")
    suspend fun jalrizaPlaylistVideos(
        @Query("playlist_id") playlistId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<JalriZaListDto>

    /**
     * Fetches the playlist themes with no parameters.
     */
    @GET("/api/v1/playlist/themes")
    suspend fun playlistThemes(): ApiResponse<PlaylistThemesDto>

    /**
     * Paging here uses category_page and category_page_size rather than page and page_size.
     */
    @GET("/api/v1/playlist/square/page")
    suspend fun playlistSquarePage(
        @Query("category_page") categoryPage: Int,
        @Query("category_page_size") categoryPageSize: Int,
    ): ApiResponse<PlaylistSquarePageDto>

    /**
     * Fetches one playlist by playlist_id together with a page of its content.
     */
    @GET("/api/v1/playlist/detail")
    suspend fun playlistDetail(
        @Query("playlist_id") playlistId: Long,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<PlaylistDetailDto>

    /**
     * Pages through the current user's collected playlists with page and page_size.
     */
    @GET("/api/v1/playlist/collect/list")
    suspend fun playlistCollectList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<PlaylistCollectListDto>

    /**
     * Toggles a playlist's collected state from the request body and returns a
     * PlaylistCollectToggleDto.
     */
    @POST("/api/v1/playlist/collect/toggle")
    suspend fun playlistCollectToggle(
        @Body req: PlaylistCollectToggleRequest,
    ): ApiResponse<PlaylistCollectToggleDto>
}
