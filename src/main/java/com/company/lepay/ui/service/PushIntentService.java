/*
 * Receives callbacks from the push SDK's intent service. Most callbacks only log. Message data is
 * acknowledged, decoded and parsed as JSON into a PushFeedback, then sent on by its type: either
 * to a system notification that opens a chosen activity, or, for type 9, to a forced logout.
 * Command results are sent by action code to two handlers that only log. The field fallbackToMain
 * is written by handlePayload before it calls showNotification, and showNotification reads it to
 * decide whether MainActivity goes below the target screen, so these two calls must run in that
 * order for each payload.
 */
package com.company.lepay.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.company.lepay.R;
import com.company.lepay.model.entity.PushFeedback;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.model.util.GsonUtil;
import com.company.lepay.ui.activity.ActivitySafetyAttendanceActivity;
import com.company.lepay.ui.activity.ClassHomeworkActivity;
import com.company.lepay.ui.activity.GradeActivity;
import com.company.lepay.ui.activity.LoginActivity;
import com.company.lepay.ui.activity.MainActivity;
import com.company.lepay.ui.activity.NoticeActivity;
import com.company.lepay.ui.activity.NotificationActivity;
import com.company.lepay.ui.activity.OtherLoginDialogActivity;
import com.company.lepay.ui.activity.StudentStyleActivity;
import com.company.lepay.ui.activity.TeacherNotificationActivity;
import com.company.lepay.ui.activity.opinion.OpinionsActivity;
import com.company.lepay.ui.activity.suggest.AppSuggestActivity;
import com.company.lepay.ui.adapter.MessageListAdapter;
import com.company.lepay.ui.helper.ActivityGuard;
import com.company.lepay.ui.helper.DebugLogger;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class PushIntentService extends GTIntentService {

    /**
     * Set to false at the start of each payload and to true only in the default branch;
     * showNotification reads it to avoid putting MainActivity under itself.
     */
    private boolean fallbackToMain = false;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        DebugLogger.debug("onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // The receipt is sent with the fixed action id 90001 before the payload is looked at, so
        // it goes out even when parsing later fails or the payload is null.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        DebugLogger.debug("call sendFeedbackMessage = " + (result ? "success" : "failed"));

        DebugLogger.debug("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "" +
                "" + pkg + "\ncid = " + cid);

        if (payload == null) {
            DebugLogger.error("receiver payload = null");
        } else {
            // Decodes the bytes with the platform's default charset.
            String data = new String(payload);

            DebugLogger.debug("receiver payload = " + data);

            // handlePayload catches every Exception itself, so this callback always goes on to the
            // separator log.
            handlePayload(context, data);
        }

        DebugLogger.debug("----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        DebugLogger.error("onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        DebugLogger.debug("onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        DebugLogger.debug("onReceiveCommandResult -> " + cmdMessage);

        // Action 10009 is cast to SetTagCmdMessage and 10006 to FeedbackCmdMessage; any other
        // action is only logged above.
        int action = cmdMessage.getAction();
        if (action == 10009) {
            handleSetTagResult(((SetTagCmdMessage) cmdMessage));
        } else if (10006 == action) {
            handleFeedbackResult(((FeedbackCmdMessage) cmdMessage));
        }
    }

    /**
     * 透传消息，回执结果;
     */
    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        // These fields are read only to be logged; nothing here acts on the result.
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        DebugLogger.debug("onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid +
                "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * 设置标签回调;
     */
    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        String text = "";

        // The code must be a decimal integer string; a null or non-numeric code makes
        // Integer.valueOf throw, and the log line below is then skipped.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "";
                break;
            case 20001:
                text = "";
                break;
            case 20002:
                text = "";
                break;
            case 20003:
                text = "";
                break;
            case 20004:
                text = "";
                break;
            case 20005:
                text = "";
                break;
            case 20006:
                text = "";
                break;
            case 20008:
                text = "";
                break;
            case 20009:
                text = "";
                break;
            case 20010:
                text = "";
                break;
            default:
                break;
        }

        DebugLogger.debug("settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    private void handlePayload(Context context, String payload) {
        try {
            // Any exception from parsing or from the dispatch below is caught at the end and only
            // its message is logged, so no notification is shown.
            PushFeedback feedback = GsonUtil.fromJson(payload, PushFeedback.class);
            // The field is reset for each payload; otherwise a default-branch payload earlier
            // would leave it true and stop later notifications from stacking MainActivity.
            fallbackToMain = false;

            // A missing title is filled with the display name for the message type, so the
            // notification always has a title string.
            if (TextUtils.isEmpty(feedback.getTitle())) {
                feedback.setTitle(MessageListAdapter.getMessageTypeName(feedback.getType()));
            }

            // Each known type maps to a target activity and notification id 400 plus the type,
            // e.g. type 7 opens GradeActivity with id 407. Types 1, 11 to 14 and 20 share
            // NotificationActivity but keep their own ids, so only a message of the same type
            // replaces an earlier notification.
            switch (feedback.getType()) {
                case 1:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), NotificationActivity.class, 401);
                    break;
                case 2:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), NoticeActivity.class, 402);
                    break;
                case 3:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), NoticeActivity.class, 403);
                    break;
                case 4:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), ClassHomeworkActivity.class, 404);
                    break;
                case 5:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), TeacherNotificationActivity.class, 405);
                    break;
                case 6:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), ActivitySafetyAttendanceActivity.class, 406);
                    break;
                case 7:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), GradeActivity.class, 407);
                    break;
                case 8:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), StudentStyleActivity.class, 408);
                    break;
                case 9:
                    // Type 9 does nothing when no user is logged in. Otherwise it logs the user
                    // out and either posts a notification to the login screen or opens a dialog,
                    // depending on whether the app is in the background.
                    if (UserSession.getInstance(context).isLoggedIn()) {
                        if (ActivityGuard.isAppInBackground(context)) {
                            // 在后台，自动登出，返回登出效果，
                            DebugLogger.debug("===========》单点登录-后台");
                            handleLoginInBackground(context, feedback);
                        } else {
                            // 在前台，弹出dialog提示框
                            DebugLogger.debug("===========》单点登录-前台");
                            handleLoginInForeground(context, feedback);
                        }
                    }
                    break;
                case 11:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), NotificationActivity.class, 411);
                    break;
                case 12:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), NotificationActivity.class, 412);
                    break;
                case 13:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), NotificationActivity.class, 413);
                    break;
                case 14:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), NotificationActivity.class, 414);
                    break;
                case 15:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), ActivitySafetyAttendanceActivity.class, 415);
                    break;
                case 17:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), OpinionsActivity.class, 417);
                    break;
                case 20:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), NotificationActivity.class, 420);
                    break;
                case 21:
                    DebugLogger.debug("");
                    showNotification(context, feedback.getTitle(), feedback.getContent(), AppSuggestActivity.class, 421);
                    break;
                case 10:
                case 16:
                case 18:
                case 19:
                // Types 10, 16, 18, 19 and any unknown type all open MainActivity with id 400, so
                // each replaces the previous one of these notifications.
                default:
                    DebugLogger.debug("");
                    fallbackToMain = true;
                    showNotification(context, feedback.getTitle(), feedback.getContent(), MainActivity.class , 400);
                    break;
            }
        } catch (Exception e) {
            DebugLogger.error(e.getMessage());
        }
    }

    private void showNotification(Context context, String title, String content, Class activity , int id) {
        // The small icon, title and text are set. Auto-cancel removes the notification once it is
        // tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.icon_lepay_push)
                .setContentTitle(title).setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setPriority(0)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE);

        Intent intent = new Intent(context, activity);

        Intent upper = null;

        // When the user is logged in and the target is not the fallback MainActivity, MainActivity
        // is placed under the target, so Back from the target returns there. The background logout
        // path calls logout before this, so the check sees the session after logout.
        if (!fallbackToMain && UserSession.getInstance(getApplicationContext()).isLoggedIn()) {
            upper = new Intent(context, MainActivity.class);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the parent activities declared for the target in the manifest, before the optional
        // MainActivity and the target itself.
        stackBuilder.addParentStack(activity);

        if (upper != null) {
            stackBuilder.addNextIntent(upper);
        }
        stackBuilder.addNextIntent(intent);
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
        // reused and its extras updated, instead of a new one being made.
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces that notification instead of adding another.
        nm.notify(id, builder.build());
    }

    private void handleLoginInBackground(Context context, PushFeedback feedback) {
        UserSession.getInstance(context).logout();
        // The session is cleared before posting, so the login notification goes up with the user
        // already logged out.
        showNotification(context, feedback.getTitle(), feedback.getContent(), LoginActivity.class , 409);
    }

    private void handleLoginInForeground(Context context, PushFeedback feedback) {
        UserSession.getInstance(context).logout();
        Intent intent = new Intent(context, OtherLoginDialogActivity.class);
        // NEW_TASK is needed because the activity is started from a service context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
