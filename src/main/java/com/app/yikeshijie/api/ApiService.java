/*
 * Declares the backend calls as a Retrofit interface. Every method is an HTTP POST whose
 * parameters travel in an already built okhttp RequestBody. The reply is typed as BaseBean
 * wrapping a method-specific bean, a List for getSignDays, or Object where no payload is read. The
 * methods return RxJava 2 Observables, so with Retrofit's RxJava call adapter no request goes out
 * until something subscribes, and each new subscription sends it again. Paths starting with a
 * slash resolve against the host root of the base URL. Paths without one resolve relative to the
 * base URL's own path.
 */
package com.app.yikeshijie.api;

import com.app.yikeshijie.base.BaseBean;
import com.app.yikeshijie.bean.AboutMineListVideoListBean;
import com.app.yikeshijie.bean.BubbleListBean;
import com.app.yikeshijie.bean.CommentManagementBean;
import com.app.yikeshijie.bean.CommonVideoListBean;
import com.app.yikeshijie.bean.ConfigBean;
import com.app.yikeshijie.bean.FindListTitleBean;
import com.app.yikeshijie.bean.FollowFansBean;
import com.app.yikeshijie.bean.GetSmsCodeBean;
import com.app.yikeshijie.bean.GoldDoubleBean;
import com.app.yikeshijie.bean.GoldInfoBean;
import com.app.yikeshijie.bean.GoldTaskListBean;
import com.app.yikeshijie.bean.GuessYouLkeBean;
import com.app.yikeshijie.bean.LocalVideoStsBean;
import com.app.yikeshijie.bean.LoginPhoneBean;
import com.app.yikeshijie.bean.LoginWxBean;
import com.app.yikeshijie.bean.MessageInteractiveBean;
import com.app.yikeshijie.bean.MyGoldDetailDateBean;
import com.app.yikeshijie.bean.MyPublicationBean;
import com.app.yikeshijie.bean.PublicationThemeBean;
import com.app.yikeshijie.bean.ReportReasonBean;
import com.app.yikeshijie.bean.SearchListHistoryBean;
import com.app.yikeshijie.bean.SearchUserListBean;
import com.app.yikeshijie.bean.SignDayListBean;
import com.app.yikeshijie.bean.UserInfoBean;
import com.app.yikeshijie.bean.VersionUpdateBean;
import com.app.yikeshijie.bean.VideoDetailBean;
import com.app.yikeshijie.bean.WithDrawConfigBean;
import com.app.yikeshijie.bean.WithDrawHistoryBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit 网络接口定义。
 * 所有请求均为 POST，参数放在 Body 中。
 */
public interface ApiService {

    // ───────── 基础（启动 / 登录 / 版本 / 验证码） ─────────

    /** 启动时获取配置 */
    @POST("customer/open_app")
    Observable<BaseBean<ConfigBean>> openApp(@Body RequestBody body);

    /** 获取 App 版本信息（版本更新） */
    @POST("/base/app_version")
    Observable<BaseBean<VersionUpdateBean>> getAppVersion(@Body RequestBody body);

    /** 手机验证码登录 */
    @POST("/base/login")
    Observable<BaseBean<LoginPhoneBean>> loginPhone(@Body RequestBody body);

    /** 获取验证码 */
    @POST("/base/captcha/sms")
    Observable<BaseBean<GetSmsCodeBean>> getSmsCode(@Body RequestBody body);

    /** 微信登录 */
    @POST("/base/we_login")
    Observable<BaseBean<LoginWxBean>> loginWechat(@Body RequestBody body);

    // ───────── 用户信息 ─────────

    /** 获取用户信息 */
    @POST("/customer/info")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@Body RequestBody body);

    /** 绑定手机号 */
    @POST("/customer/bind_phone")
    Observable<BaseBean<LoginWxBean>> bindPhone(@Body RequestBody body);

    /** 绑定邀请码 */
    @POST("/customer/update_invite_code")
    Observable<BaseBean<Object>> updateInviteCode(@Body RequestBody body);

    /** 绑定微信 */
    @POST("/customer/bind_wechat")
    Observable<BaseBean<Object>> bindWechat(@Body RequestBody body);

    /** 编辑资料 */
    @POST("/customer/update_desc")
    Observable<BaseBean<Object>> updateDesc(@Body RequestBody body);

    /** 变更头像 */
    @POST("/customer/update_head_img")
    Observable<BaseBean<Object>> updateHeadImg(@Body RequestBody body);

    /** 变更封面 */
    @POST("/customer/update_banner")
    Observable<BaseBean<Object>> updateBanner(@Body RequestBody body);

    /** 变更性别 */
    @POST("/customer/update_sex")
    Observable<BaseBean<Object>> updateSex(@Body RequestBody body);

    // ───────── 视频 / 推荐 / 分类 / 搜索 ─────────

    /** 获取猜你喜欢视频列表 */
    @POST("/video/maybe_like")
    Observable<BaseBean<GuessYouLkeBean>> getGuessYouLike(@Body RequestBody body);

    /** 获取推荐视频 */
    @POST("/video/recommend")
    Observable<BaseBean<GuessYouLkeBean>> getRecommendVideos(@Body RequestBody body);

    /** 获取视频详情 */
    @POST("/video/info")
    Observable<BaseBean<VideoDetailBean>> getVideoDetail(@Body RequestBody body);

    /** 获取视频分类 */
    @POST("/video/category_list")
    Observable<BaseBean<PublicationThemeBean>> getVideoCategories(@Body RequestBody body);

    /** 视频播放上报 */
    @POST("/video/play")
    Observable<BaseBean<Object>> playVideo(@Body RequestBody body);

    /** 删除视频 */
    @POST("/video/delete")
    Observable<BaseBean<Object>> deleteVideo(@Body RequestBody body);

    /** 上传视频资料 */
    @POST("video/upload")
    Observable<BaseBean<Object>> uploadVideo(@Body RequestBody body);

    /** 获取 STS 临时凭证 */
    @POST("/base/sts")
    Observable<BaseBean<LocalVideoStsBean>> getSts(@Body RequestBody body);

    /** 分享视频 */
    @POST("/customer/share_video")
    Observable<BaseBean<GoldDoubleBean>> shareVideo(@Body RequestBody body);

    /** 评论列表 */
    @POST("/comment/list")
    Observable<BaseBean<CommentManagementBean>> getComments(@Body RequestBody body);

    /** 关注用户 */
    @POST("/customer/follow")
    Observable<BaseBean<Object>> follow(@Body RequestBody body);

    /** 点赞视频 */
    @POST("/customer/like")
    Observable<BaseBean<Object>> likeVideo(@Body RequestBody body);

    /** 收藏列表 */
    @POST("/customer/favorite")
    Observable<BaseBean<AboutMineListVideoListBean>> getFavorites(@Body RequestBody body);

    /** 发布视频评论 */
    @POST("/video/comment")
    Observable<BaseBean<Object>> commentVideo(@Body RequestBody body);

    /** 删除播放历史 */
    @POST("customer/history_delete")
    Observable<BaseBean<Object>> deleteHistory(@Body RequestBody body);

    /** 发现页分类 */
    @POST("/site/category")
    Observable<BaseBean<FindListTitleBean>> getCategories(@Body RequestBody body);

    /** 缓存列表 */
    @POST(" /customer/cache")
    Observable<BaseBean<AboutMineListVideoListBean>> getCache(@Body RequestBody body);

    /**
     * Returns AboutMineListVideoListBean, the same type getFavorites and getCache return and the
     * one MineVideoListView.showVideoList takes, so one callback can show any of these three
     * lists. Only the endpoint decides which list comes back. Its counterpart deleteHistory is
     * declared without a leading slash, so Retrofit resolves that path against the base URL's
     * path, while this one resolves against the host root. The two share a prefix only when the
     * base URL has no path of its own.
     */
    @POST("/customer/history")
    Observable<BaseBean<AboutMineListVideoListBean>> getHistory(@Body RequestBody body);

    /**
     * Returns CommonVideoListBean. Its ListBean entries are what VideoListView, FeedVideoView and
     * RecommendVideoView take in showVideos, together with a total, so a presenter can pass a page
     * from this call straight to any of those views. Any paging or filter fields must already be
     * in the body, because the interface adds nothing to it.
     */
    @POST("/site/videoList")
    Observable<BaseBean<CommonVideoListBean>> getVideoList(@Body RequestBody body);

    /**
     * Returns MyPublicationBean, the same type as getPublishedVideos, so code that reads one reply
     * can read the other. Only the path sent, /customer/video_all here, makes the two calls
     * differ.
     */
    @POST("/customer/video_all")
    Observable<BaseBean<MyPublicationBean>> getMyVideos(@Body RequestBody body);

    /**
     * Same reply type as getMyVideos. Which videos this list holds is decided on the server from
     * this path.
     */
    @POST("/customer/video_published_list")
    Observable<BaseBean<MyPublicationBean>> getPublishedVideos(@Body RequestBody body);

    // ───────── 搜索 ─────────

    /** 搜索历史 */
    @POST("/customer/search_keywords")
    Observable<BaseBean<SearchListHistoryBean>> getSearchHistory(@Body RequestBody body);

    /** 搜索用户 */
    @POST("/site/customer_list")
    Observable<BaseBean<SearchUserListBean>> searchUsers(@Body RequestBody body);

    /** 搜索历史清除 */
    @POST("/customer/search_keywords_clear")
    Observable<BaseBean<Object>> clearSearchHistory(@Body RequestBody body);

    // ───────── 金币 / 签到 / 任务 ─────────

    /** 金币明细 */
    @POST("/coin/list")
    Observable<BaseBean<MyGoldDetailDateBean>> getCoinList(@Body RequestBody body);

    /** 签到 */
    @POST("/customer/sign_in")
    Observable<BaseBean<GoldDoubleBean>> signIn(@Body RequestBody body);

    /** 播放视频奖励 */
    @POST("/customer/play_video_one")
    Observable<BaseBean<GoldDoubleBean>> playVideoReward(@Body RequestBody body);

    /** 金币双倍 */
    @POST("/customer/coin_double")
    Observable<BaseBean<GoldDoubleBean>> doubleCoin(@Body RequestBody body);

    /** 完成任务 */
    @POST("/customer/task_finish")
    Observable<BaseBean<GoldDoubleBean>> finishTask(@Body RequestBody body);

    /** 完成邀请任务 */
    @POST("/customer/task_finish_invite")
    Observable<BaseBean<GoldDoubleBean>> finishInviteTask(@Body RequestBody body);

    /** 获取任务列表 */
    @POST("/customer/task_list")
    Observable<BaseBean<GoldTaskListBean>> getTaskList(@Body RequestBody body);

    /** 领取金币 */
    @POST("/coin/pick")
    Observable<BaseBean<GoldDoubleBean>> pickCoin(@Body RequestBody body);

    /** 气泡列表 */
    @POST("/coin/bubble")
    Observable<BaseBean<BubbleListBean>> getBubbles(@Body RequestBody body);

    /** 签到记录 */
    @POST("/customer/sign_in_day")
    Observable<BaseBean<List<SignDayListBean>>> getSignDays(@Body RequestBody body);

    /** 提现配置 */
    @POST("/customer/withdraw_config")
    Observable<BaseBean<WithDrawConfigBean>> getWithdrawConfig(@Body RequestBody body);

    /** 提现记录 */
    @POST("/customer/withdrawal_list")
    Observable<BaseBean<WithDrawHistoryBean>> getWithdrawHistory(@Body RequestBody body);

    /** 提现 */
    @POST("/customer/withdraw")
    Observable<BaseBean<Object>> withdraw(@Body RequestBody body);

    /** 获取金币信息 */
    @POST("/customer/coin_info")
    Observable<BaseBean<GoldInfoBean>> getCoinInfo(@Body RequestBody body);

    // ───────── 关注 / 粉丝 / 朋友 ─────────

    /** 用户的粉丝列表 */
    @POST("/customer/fans")
    Observable<BaseBean<FollowFansBean>> getFans(@Body RequestBody body);

    /** 用户的关注列表 */
    @POST("/customer/friend")
    Observable<BaseBean<FollowFansBean>> getFriends(@Body RequestBody body);

    // ───────── 消息 ─────────

    /** 消息评论列表 */
    @POST("/customer/comment_message")
    Observable<BaseBean<MessageInteractiveBean>> getCommentMessages(@Body RequestBody body);

    /** 消息通知列表 */
    @POST("/customer/notice_message")
    Observable<BaseBean<MessageInteractiveBean>> getNoticeMessages(@Body RequestBody body);

    // ───────── 评论 / 举报 / 反馈 ─────────

    /** 回复评论 */
    @POST("/comment/reply")
    Observable<BaseBean<Object>> replyComment(@Body RequestBody body);

    /** 评论点赞 / 点踩 */
    @POST("/comment/up_down")
    Observable<BaseBean<Object>> voteComment(@Body RequestBody body);

    /** 举报原因列表 */
    @POST("/comment/report_reason_list")
    Observable<BaseBean<ReportReasonBean>> getReportReasons(@Body RequestBody body);

    /** 举报 */
    @POST("/comment/report")
    Observable<BaseBean<Object>> reportComment(@Body RequestBody body);

    /** 删除评论 */
    @POST("/comment/delete")
    Observable<BaseBean<Object>> deleteComment(@Body RequestBody body);

    /** 意见反馈 */
    @POST("/site/feedback")
    Observable<BaseBean<Object>> sendFeedback(@Body RequestBody body);
}
