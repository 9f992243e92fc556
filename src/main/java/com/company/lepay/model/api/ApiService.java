package com.company.lepay.model.api;

import com.company.lepay.model.entity.Ad;
import com.company.lepay.model.entity.Balance;
import com.company.lepay.model.entity.BindInformation;
import com.company.lepay.model.entity.ChargeChannel;
import com.company.lepay.model.entity.ChargeDetail;
import com.company.lepay.model.entity.ChargeOrder;
import com.company.lepay.model.entity.Contact;
import com.company.lepay.model.entity.ContactRep;
import com.company.lepay.model.entity.CreatOrderResponse;
import com.company.lepay.model.entity.EntranceAttendanceItem;
import com.company.lepay.model.entity.Grade;
import com.company.lepay.model.entity.GradeDetail;
import com.company.lepay.model.entity.GradeFilter;
import com.company.lepay.model.entity.HomeNoticeListRep;
import com.company.lepay.model.entity.HomeworkDetailRep;
import com.company.lepay.model.entity.LimitCharge;
import com.company.lepay.model.entity.MainTitleModel;
import com.company.lepay.model.entity.Message;
import com.company.lepay.model.entity.MessageCenter;
import com.company.lepay.model.entity.MjDetail;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.model.entity.Open;
import com.company.lepay.model.entity.OpinionsEntity;
import com.company.lepay.model.entity.OpinionsInfo;
import com.company.lepay.model.entity.QRCode;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.entity.SuggestEntity;
import com.company.lepay.model.entity.UpdateInfo;
import com.company.lepay.model.entity.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All requests of the app. Each path is "api/" + the method name; overloads have their own name.
 * Reads are GET with query parameters, writes are form POSTs. The user is the one of the "token"
 * header (see OkHttpClientProvider), so calls without a user id act for that user.
 */
public interface ApiService {

    /** The one instance, built on OkHttpClientProvider's client; service and instance are the same object. */
    ApiService api = OkHttpClientProvider.Factory.create();
    ApiService service = api;
    ApiService instance = api;

    // ---- account and session ----

    /** purpose: 1 register, 2 reset password. */
    @FormUrlEncoded
    @POST("api/sendCode")
    Call<Result<String>> sendCode(@Field("phone") String phone, @Field("purpose") int purpose);

    /**
     * smsCode is the one sent by sendCode with purpose 1 (register).
     */
    @FormUrlEncoded
    @POST("api/register")
    Call<Result<User>> register(@Field("phone") String phone, @Field("smsCode") String smsCode,
                                @Field("password") String password, @Field("pushClientId") String pushClientId);

    /**
     * Besides the credentials, this sends the client id, the app version name, the device model
     * and the OS release.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<Result<User>> login(@Field("phone") String phone, @Field("password") String password,
                             @Field("clientId") String clientId, @Field("appVersionName") String appVersionName,
                             @Field("deviceModel") String deviceModel, @Field("osRelease") String osRelease);

    /** sex: 1 male, 2 female. */
    @FormUrlEncoded
    @POST("api/setSex")
    Call<Result<String>> setSex(@Field("sex") int sex, @Field("studentId") String studentId);

    /** Also stores the push client id sent. */
    @GET("api/getUserInfo")
    Call<Result<User>> getUserInfo(@Query("pushClientId") String pushClientId);

    // uploadAvatar is the logout request: it ends the session of the token.
    @FormUrlEncoded
    @POST("api/uploadAvatar")
    Call<Result<String>> uploadAvatar(@Field("avatar") String avatar);

    /**
     * smsCode is the one sent by sendCode with purpose 2 (reset password).
     */
    @FormUrlEncoded
    @POST("api/resetPassword")
    Call<Result<String>> resetPassword(@Field("phone") String phone, @Field("smsCode") String smsCode,
                                       @Field("newPassword") String newPassword);

    /**
     * Acts on the user of the token; the phone is the only field sent, as in removeAuthPhone.
     */
    @FormUrlEncoded
    @POST("api/addAuthPhone")
    Call<Result<String>> addAuthPhone(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/removeAuthPhone")
    Call<Result<String>> removeAuthPhone(@Field("phone") String phone);

    // updateMobile saves the user's address.
    @FormUrlEncoded
    @POST("api/updateMobile")
    Call<Result<String>> updateMobile(@Field("address") String address, @Field("studentId") String studentId);

    // updatePassword saves the user's ID-card number.
    @FormUrlEncoded
    @POST("api/updatePassword")
    Call<Result<String>> updatePassword(@Field("idCardNo") String idCardNo, @Field("studentId") String studentId);

    /**
     * Like updateMobile and updatePassword, this is keyed by studentId and saves one field.
     */
    @FormUrlEncoded
    @POST("api/updateNickname")
    Call<Result<String>> updateNickname(@Field("nickName") String nickName, @Field("studentId") String studentId);

    // ---- students and cards ----

    /** confirm false: look the student up; confirm true: bind the student to the user. */
    @FormUrlEncoded
    @POST("api/queryStudent")
    Call<Result<Student>> queryStudent(@Field("ids") String ids, @Field("confirm") boolean confirm);

    /** Checks a card number and its activation code and returns the card's student; binds nothing. */
    @GET("api/bindCard")
    Call<Result<BindInformation>> bindCard(@Query("cardNo") String cardNo, @Query("code") String code);

    /** Binds the card's student to the user, appended at the end of the user's list. */
    @FormUrlEncoded
    @POST("api/bindStudent")
    Call<Result<Student>> bindStudent(@Field("icCardNo") String icCardNo, @Field("activeCode") String activeCode);

    /**
     * The user is sent here as a parameter, unlike the many calls that act on the user of the
     * token.
     */
    @GET("api/getStudents")
    Call<Result<List<Student>>> getStudents(@Query("user") String user);

    // querySchool sets the pay password chosen at registration.
    @FormUrlEncoded
    @POST("api/querySchool")
    Call<Result<String>> querySchool(@Field("code6") String code6);

    // ---- wallet, card money and payment ----

    /** A student's card balance. */
    @GET("api/getBalance")
    Call<Result<Balance>> getBalance(@Query("id") String id);

    // logout returns the wallet balance of the user (a decimal string).
    @GET("api/logout")
    Call<Result<String>> logout(@Query("user") String user);

    /** The wallet balance of the user (a decimal string). */
    @GET("api/getWalletBalance")
    Call<Result<String>> getWalletBalance(@Query("user") String user);

    /** which: 1 wallet recharge, 2 card recharge. */
    @GET("api/checkOpen")
    Call<Result<Open>> checkOpen(@Query("which") int which);

    /**
     * schoolId is a string here, but an int in getOpinionsInfo and pay.
     */
    @GET("api/getChargeChannels")
    Call<Result<List<ChargeChannel>>> getChargeChannels(@Query("schoolId") String schoolId, @Query("type") int type);

    /** type: channel 1 WeChat, 2 Alipay. */
    @FormUrlEncoded
    @POST("api/createChargeOrder")
    Call<Result<ChargeOrder>> createChargeOrder(@Field("studentId") String studentId, @Field("orderType") int orderType,
                                                @Field("type") int type, @Field("amount") String amount);

    /**
     * Unlike createChargeOrder, the student field is named stuId and no channel type is sent.
     * amount is a string in both.
     */
    @FormUrlEncoded
    @POST("api/createOrder")
    Call<Result<CreatOrderResponse>> createOrder(@Field("stuId") String stuId, @Field("orderType") int orderType,
                                                 @Field("amount") String amount);

    // getChargeDetails(int, int, int): the user's wallet bill; tab 1 spending, 2 recharge.
    @GET("api/getWalletDetails")
    Call<Result<List<ChargeDetail>>> getChargeDetails(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                      @Query("tab") int tab);

    // getChargeDetails(String, int, int, int): a student's card records; scope 1 spending, 2 recharge.
    @GET("api/getCardDetails")
    Call<Result<List<ChargeDetail>>> getChargeDetails(@Query("studentId") String studentId, @Query("scope") int scope,
                                                      @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The limits come back per student; setChargeLimit and clearChargeLimit also need the card
     * number.
     */
    @GET("api/getChargeLimit")
    Call<Result<LimitCharge>> getChargeLimit(@Query("studentId") String studentId);

    /**
     * Every limit is a string form field, passed through as given; the card number travels with
     * the student id.
     */
    @FormUrlEncoded
    @POST("api/setChargeLimit")
    Call<Result<Object>> setChargeLimit(@Field("studentId") String studentId, @Field("dayLimitMoney") String dayLimitMoney,
                                        @Field("onceLimitMoney") String onceLimitMoney,
                                        @Field("dayLimitCount") String dayLimitCount, @Field("icCardNo") String icCardNo);

    /**
     * Needs both the student id and its card number, like setChargeLimit.
     */
    @FormUrlEncoded
    @POST("api/clearChargeLimit")
    Call<Result<Object>> clearChargeLimit(@Field("studentId") String studentId, @Field("icCardNo") String icCardNo);

    /** "1" if the user has a pay password, else "0". */
    @GET("api/getPayStatus")
    Call<Result<String>> getPayStatus();

    /** flag: 1 pay without password, 0 not. */
    @FormUrlEncoded
    @POST("api/submitPayPassword")
    Call<Result<String>> submitPayPassword(@Field("pwd6") String pwd6, @Field("flag") int flag);

    /** Succeeds only if pwd6 is the user's pay password (sent as a form, not in the URL). */
    @FormUrlEncoded
    @POST("api/verifyPayPwd")
    Call<Result<Object>> verifyPayPwd(@Field("pwd6") String pwd6);

    /**
     * Both passwords go as form fields in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/modifyPayPwd")
    Call<Result<Object>> modifyPayPwd(@Field("oldPayPwd") String oldPayPwd, @Field("newPayPwd") String newPayPwd);

    /**
     * code takes the place of the old password that modifyPayPwd asks for.
     */
    @FormUrlEncoded
    @POST("api/resetPayPwdByCode")
    Call<Result<Object>> resetPayPwdByCode(@Field("code") String code, @Field("newPayPwd") String newPayPwd);

    /** "1" or "0". */
    @GET("api/getAvoidPayPwdState")
    Call<Result<String>> getAvoidPayPwdState();

    /** state "1" or "0". */
    @FormUrlEncoded
    @POST("api/setAvoidPayPassword")
    Call<Result<String>> setAvoidPayPassword(@Field("state") String state);

    /** A short-lived pay code for the user's wallet. */
    @GET("api/getQrCode")
    Call<Result<QRCode>> getQrCode(@Query("studentId") String studentId, @Query("reserved") String reserved);

    // ---- home, notices, messages ----

    // getNotices(String): the home page's latest school notices and education articles.
    @GET("api/getHomeNotices")
    Call<Result<HomeNoticeListRep>> getNotices(@Query("schoolId") String schoolId);

    // getNotices(int, String, int, int): school (1) or platform (2) notices, or both (0), paged.
    @GET("api/getSchoolNotices")
    Call<Result<List<Notice>>> getNotices(@Query("pageNo") int pageNo, @Query("schoolId") String schoolId,
                                          @Query("noticeType") int noticeType, @Query("pageSize") int pageSize);

    // getNotices(int, int, int, String): a student's news of one type (1 education, 5 class notice), paged.
    @GET("api/getStudentNotices")
    Call<Result<List<Notice>>> getNotices(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                          @Query("type") int type, @Query("studentId") String studentId);

    /** The absolute URL of the notice's page. */
    @GET("api/getNoticeDetail")
    Call<Result<String>> getNoticeDetail(@Query("noticeId") String noticeId, @Query("noticeType") int noticeType);

    /** The absolute URL of the notice's page. */
    @GET("api/getOtherNoticeDetail")
    Call<Result<String>> getOtherNoticeDetail(@Query("noticeId") String noticeId, @Query("noticeType") int noticeType);

    /**
     * Keyed by student, like getAds.
     */
    @GET("api/getMainTitles")
    Call<Result<List<MainTitleModel>>> getMainTitles(@Query("studentId") String studentId);

    /**
     * position and studentId are both strings and are passed through as given.
     */
    @GET("api/getAds")
    Call<Result<List<Ad>>> getAds(@Query("position") String position, @Query("studentId") String studentId);

    /** The number of unread message-centre messages, as a string. */
    @GET("api/getUnreadCount")
    Call<Result<String>> getUnreadCount(@Query("type") int type);

    // getMessageList(int, int): the user's message centre, newest first.
    @GET("api/getMessageCenter")
    Call<Result<List<MessageCenter>>> getMessageList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // getMessageList(int, int, int, String): a student's articles of one type (8 student showcase).
    @GET("api/getStudentMessages")
    Call<Result<List<Message>>> getMessageList(@Query("page") int page, @Query("pageSize") int pageSize,
                                               @Query("type") int type, @Query("studentId") String studentId);

    /**
     * messageId is an int here, while deleteMessages takes its ids as a string.
     */
    @FormUrlEncoded
    @POST("api/readMessage")
    Call<Result<Object>> readMessage(@Field("messageId") int messageId);

    /** ids: one id or several joined by commas. */
    @FormUrlEncoded
    @POST("api/deleteMessages")
    Call<Result<Object>> deleteMessages(@Field("ids") String ids);

    /** A path relative to the resource URL. */
    @GET("api/getCourseUrl")
    Call<Result<String>> getCourseUrl(@Query("studentId") String studentId);

    /**
     * UpdateManager sends the installed versionCode as appId and 1 as the platform.
     */
    @GET("api/getUpdateInfo")
    Call<Result<UpdateInfo>> getUpdateInfo(@Query("appId") int appId, @Query("platform") int platform);

    // ---- school data ----

    @GET("api/getGradeFilter")
    Call<Result<GradeFilter>> getGradeFilter(@Query("user") String user);

    /** page "" is the first page; exam and semester ids are "" when not chosen. */
    @GET("api/getGrades")
    Call<Result<List<Grade>>> getGrades(@Query("page") String page, @Query("reserved") String reserved,
                                        @Query("examId") String examId, @Query("semesterId") String semesterId,
                                        @Query("studentId") String studentId);

    /** The last two rows are summary rows. */
    @GET("api/getGradeDetail")
    Call<Result<List<GradeDetail>>> getGradeDetail(@Query("detailId") String detailId);

    /** ClassHomeworkActivity: the student's homework, newest first (Message id = the homework id). */
    @GET("api/getHomeworkList")
    Call<Result<List<Message>>> getHomeworkList(@Query("page") int page, @Query("pageSize") int pageSize,
                                                @Query("studentId") String studentId);

    /**
     * homeworkId is the Message id from getHomeworkList, sent as a string.
     */
    @GET("api/getHomeworkDetail")
    Call<Result<HomeworkDetailRep>> getHomeworkDetail(@Query("homeworkId") String homeworkId,
                                                      @Query("studentId") String studentId);

    /**
     * Unlike most paged reads, pageSize comes before page here, and both are strings.
     */
    @GET("api/getEntranceAttendance")
    Call<Result<List<EntranceAttendanceItem>>> getEntranceAttendance(@Query("studentId") String studentId,
                                                                    @Query("pageSize") String pageSize,
                                                                    @Query("page") String page);

    /**
     * Uses the same parameter order and string types as getEntranceAttendance.
     */
    @GET("api/getMjDetailList")
    Call<Result<List<MjDetail>>> getMjDetailList(@Query("studentId") String studentId, @Query("pageSize") String pageSize,
                                                 @Query("page") String page);

    // ---- contacts and feedback ----

    @GET("api/getContacts")
    Call<Result<ContactRep>> getContacts(@Query("user") String user);

    /** type "1" contacts, "2" groups. */
    @GET("api/searchContacts")
    Call<Result<List<Contact>>> searchContacts(@Query("type") String type, @Query("keyword") String keyword);

    /**
     * type is an int here, but a string in searchContacts.
     */
    @FormUrlEncoded
    @POST("api/updateContactRemark")
    Call<Result<String>> updateContactRemark(@Field("phone") String phone, @Field("remark") String remark,
                                             @Field("type") int type);

    /**
     * schoolId is an int here and in pay, but a string in submitFeedback and getSuggestions.
     */
    @GET("api/getOpinionsInfo")
    Call<Result<List<OpinionsInfo>>> getOpinionsInfo(@Query("schoolId") int schoolId);

    // pay submits an opinion; isReply 1 asks for a reply.
    @FormUrlEncoded
    @POST("api/pay")
    Call<Result<String>> pay(@Field("schoolId") int schoolId, @Field("suggestTypeId") int suggestTypeId,
                             @Field("content") String content, @Field("isReply") int isReply);

    /**
     * Uses the same page and pageSize pair as getSuggestions, but is keyed by student rather than
     * school.
     */
    @GET("api/getOpinions")
    Call<Result<List<OpinionsEntity>>> getOpinions(@Query("page") int page, @Query("pageSize") int pageSize,
                                                   @Query("studentId") String studentId);

    /**
     * Unlike pay, this sends no opinion type and no reply choice, and it takes schoolId as a
     * string.
     */
    @FormUrlEncoded
    @POST("api/submitFeedback")
    Call<Result<String>> submitFeedback(@Field("content") String content, @Field("schoolId") String schoolId);

    @GET("api/getSuggestions")
    Call<Result<List<SuggestEntity>>> getSuggestions(@Query("page") int page, @Query("pageSize") int pageSize,
                                                     @Query("schoolId") String schoolId);
}
