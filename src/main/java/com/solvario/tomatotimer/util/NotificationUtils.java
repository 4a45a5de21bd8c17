/*
 * Wraps a Context to build and post status-bar notifications for a focus or relax alert. The
 * constructor picks a channel name and a "_v1"-suffixed channel ID from the alert type, and on API
 * 26 and up it registers that channel with no sound. Chainable setters store options in fields.
 * sendNotification then builds with the platform builder on API 26+ or the compat builder below
 * that, ORs any stored flags into the result, and posts it through a NotificationManager fetched
 * on first use. Options stay on the instance, so each setter affects every later send from the
 * same object.
 */
package com.solvario.tomatotimer.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

/**
 * 一个简单易用的通知栏处理类，支持AndroidX和普通风格的通知
 */
public class NotificationUtils extends ContextWrapper {

    /**
     * Cached by getManager, and null until its first call.
     */
    private NotificationManager mManager;
    /**
     * Set once by the constructor and passed to both builders, so the channel registered and the
     * channel used always match.
     */
    private String CHANNEL_ID = "";

    public final static String CHANNEL_ID_FOCUS = "channelID_focus";
    public final static String CHANNEL_ID_RELAX = "channelID_relax";


    private final static String CHANNEL_NAME_FOCUS = "番茄钟通知";
    private final static String CHANNEL_NAME_RELAX = "番茄钟休息通知";
    private String CHANNEL_NAME = "";
    private boolean ongoing = false;
    private RemoteViews remoteViews = null;
    private PendingIntent intent = null;
    private String ticker = "";
    private int priority = 0;
    private boolean onlyAlertOnce = false;
    /**
     * A value of 0 means setWhen is skipped and the builder keeps its own default timestamp.
     */
    private long when = 0;
    private Uri sound = null;
    private int defaults = 0;
    private long[] pattern = null;
    /**
     * Null until setFlags is called; after each build every entry is ORed into Notification.flags.
     */
    private int[] flags;

    /**
     * Only an exact match with the relax raw value selects the relax channel; any other string
     * falls back to focus. alertType must be non-null because equals is called on it.
     */
    public NotificationUtils(Context context, String alertType, Uri sound) {
        super(context);
        if (alertType.equals(AlertType.relax.getRaw())) {
            this.CHANNEL_NAME = CHANNEL_NAME_RELAX;
            // For example, relax gives the ID "channelID_relax_v1" and focus gives
            // "channelID_focus_v1".
            this.CHANNEL_ID = CHANNEL_ID_RELAX + "_v1";
        } else {
            this.CHANNEL_NAME = CHANNEL_NAME_FOCUS;
            this.CHANNEL_ID = CHANNEL_ID_FOCUS + "_v1";
        }
        // Channels exist only from API 26; below that the compat builder sets priority itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID, sound);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, Uri sound) {

        // IMPORTANCE_DEFAULT governs how intrusive the channel is on API 26+. If a channel with
        // this ID already exists, Android keeps the user's importance, sound and vibration for it.
        NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.canBypassDnd();                             //可否绕过，请勿打扰模式
        channel.enableLights(true);                         //闪光
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); //锁屏不显示通知
        channel.setLightColor(Color.RED);                   //指定闪光是的灯光颜色
        channel.canShowBadge();                             //桌面launcher消息角标
        channel.enableVibration(true);                      //开启震动
        channel.getGroup();                                 //获取通道组
        channel.setBypassDnd(true);                         //设置可以绕过，请勿打扰模式

        //设置震动模式(毫秒)
        channel.setVibrationPattern(new long[]{100, 100, 200});
        //是否会有灯光,true则灯光闪烁。
        channel.shouldShowLights();
        //此通道不设置提示音
        channel.setSound(null, null);
        //创建通道
        getManager().createNotificationChannel(channel);

    }

    /**
     * Fetches the service lazily so that every method shares one manager instance.
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }


    public void clearNotification() {
        getManager().cancelAll();
    }

    /**
     * Chooses the builder by API level, then applies the flags after build() because the builders
     * do not take them directly.
     */
    public void sendNotification(int id, String title, String content, int iconId) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = getChannelNotification(title, content, iconId);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = getNotificationCompat(title, content, iconId);
            notification = builder.build();
        }
        // For example, setFlags(Notification.FLAG_NO_CLEAR, Notification.FLAG_INSISTENT) leaves
        // both bits set on the posted notification.
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        // Posting again with the same id replaces the notification already shown under that id.
        getManager().notify(id, notification);
    }

    /**
     * Always uses the compat builder, whatever the API level; otherwise it matches
     * sendNotification.
     */
    public void sendNotificationCompat(int id, String title, String content, int iconId) {
        Notification notification;
        NotificationCompat.Builder builder = getNotificationCompat(title, content, iconId);
        notification = builder.build();
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                notification.flags |= flags[i];
            }
        }
        getManager().notify(id, notification);
    }

    private NotificationCompat.Builder getNotificationCompat(String title, String content, int iconId) {

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //大于等于26，需要指定通道
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            // The pre-26 constructor takes no channel ID.
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(Notification.PRIORITY_DEFAULT);  //8.0以前设置通知重要性，8.0后无效
        }

        builder.setContentTitle(title);                             //标题
        builder.setContentText(content);                            //内容
        builder.setSmallIcon(iconId);                               //小图标
        // Overrides the line-134 value with the stored field; its default of 0 equals
        // PRIORITY_DEFAULT.
        builder.setPriority(this.priority);                         //重要性
        builder.setOnlyAlertOnce(this.onlyAlertOnce);               //只提示一次
        builder.setOngoing(this.ongoing);                           //不可取消

        if (remoteViews != null) builder.setContent(remoteViews);   //setContent(远程定制通知样式)
        if (intent != null) builder.setContentIntent(intent);       //setContentIntent(通知跳转的Activity)

        // Falls back to the content text when no ticker is set, so an empty or null ticker still
        // shows text.
        if (ticker != null && ticker.length() > 0) {
            builder.setTicker(ticker);
        } else {
            builder.setTicker(content);                   //状态栏提示文字，未设置时使用内容
        }

        if (when != 0)
            builder.setWhen(when);                //该 notification 应该被显示的时间，默认为 System.currentTimeMillis()
        if (sound != null) builder.setSound(sound);                 //设置铃声Uri对象
        if (defaults != 0) builder.setDefaults(defaults);           //setDefaults(int)(铃声、震动、指示灯)
        if (pattern != null) builder.setVibrate(pattern);           //自定义手机震动规则
        // The notification is removed when the user taps it.
        builder.setAutoCancel(true);                                //是否自动消失
        return builder;

    }

    @TargetApi(Build.VERSION_CODES.O)
    private Notification.Builder getChannelNotification(String title, String content, int iconId) {

        // On API 26+ the channel's importance decides alert behaviour, so setPriority here has no
        // effect there.
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)             //标题
                .setContentText(content)            //内容
                .setSmallIcon(iconId)               //小图标
                .setOngoing(this.ongoing)           //不可取消
                .setPriority(this.priority)         //重要性
                .setOnlyAlertOnce(this.onlyAlertOnce)   //只提示一次
                .setAutoCancel(true);               //是否自动消失

        if (remoteViews != null) builder.setContent(remoteViews);   //setContent(远程定制通知样式)
        if (intent != null) builder.setContentIntent(intent);       //setContentIntent(通知跳转的Activity)
        // Unlike the compat path, an empty ticker is simply left unset and has no fallback to
        // content.
        if (ticker != null && ticker.length() > 0)
            builder.setTicker(ticker);                    //状态栏提示文字
        if (when != 0)
            builder.setWhen(when);                //该 notification 应该被显示的时间，默认为 System.currentTimeMillis()
        if (sound != null) builder.setSound(sound);                 //设置铃声Uri对象
        if (defaults != 0) builder.setDefaults(defaults);           //setDefaults(int)(铃声、震动、指示灯)
        if (pattern != null) builder.setVibrate(pattern);           //自定义手机震动规则


        return builder;

    }

    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setContent(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public NotificationUtils setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public NotificationUtils setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationUtils setVibrate(long[] pattern) {
        this.pattern = pattern;
        return this;
    }

    /**
     * Replaces any earlier flags rather than adding to them; calling with no arguments stores an
     * empty array, which the send methods skip.
     */
    public NotificationUtils setFlags(int... flags) {
        this.flags = flags;
        return this;
    }

}
