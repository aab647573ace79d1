/*
 * Schedules a series of daily reminder notifications with AlarmManager and posts each one when its
 * alarm broadcast comes back to this receiver. add() works out each trigger time from local
 * midnight and registers one broadcast PendingIntent per entry of days, using the entry's index as
 * both the request code and the "id" extra. onReceive reads that id, picks the message and posts
 * the notification under the same id, building it differently by API level. cancelAll removes the
 * posted notifications and rebuilds the same PendingIntents through makePendingIntent so that
 * AlarmManager can match and drop the pending alarms.
 */
package com.Quavetia.Golf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MyReceiver  extends BroadcastReceiver {

    /**
     * Message table indexed by the "id" extra. add() sends ids 0 to 5, so id 5 falls outside this
     * five-entry table and shows text[4].
     */
    public static String[] text=new String[]{
            "Come back, bro, let's have a new golf hit.",
            "Come and get your offline reward.",
            "Come and challenge your highest score.",
            "You have saved a considerable amount of gold coins.",
            "Come back and hit the golf ball farther.",
    };

    /**
     * Day offsets from today for each alarm. The index is also the PendingIntent request code and
     * the notification id.
     */
    static int[] days = new int[]{0,1, 2,3,6,13};

    /**
     * Channel id and name used when the channel is created on API 26 and later; a different id
     * registers a separate channel rather than renaming this one.
     */
    String channelID = "my_channel_01";
    String channelName = "GolfHitChannelName";
    /**
     * Accent colour read by Color.parseColor in onReceive, which throws if this is not a colour
     * string it accepts.
     */
    String ColorStr="#53c95b";

    /**
     * Returns today's local midnight in epoch milliseconds by zeroing the hour, minute, second and
     * millisecond fields of the current time; add() measures every trigger time from this base.
     */
    static long todayZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * Runs when one of the alarms set by add() fires, and posts one notification whose id and text
     * come from the intent's "id" extra.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // From API 26 a notification must name an existing channel, so the channel is created here
        // on every broadcast; creating one that already exists with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            int importance = android.app.NotificationManager.IMPORTANCE_DEFAULT;
            android.app.NotificationChannel notificationChannel = new android.app.NotificationChannel(channelID, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
            android.app.Notification.Builder notificationBuilder = new android.app.Notification.Builder(context,channelID);
            Intent i = new Intent(context,MainActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent that opens MainActivity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            // A broadcast without the extra falls back to id 0, so it shows text[0] and takes
            // notification slot 0.
            int id = intent.getIntExtra("id", 0);
            String title=context.getResources().getString(R.string.app_name);
            String content=text[4];
            if(id>=0 && id<text.length)
            {
                content=text[id];
            }
            notificationBuilder.setSmallIcon(R.mipmap.app_icon_mipmap)
                    .setLargeIcon(getBitmapFromDrawable(context.getResources().getDrawable(R.mipmap.app_icon)))
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setColor(Color.parseColor(ColorStr));
            android.app.Notification notification = notificationBuilder.build();
            // Posting with the alarm index as the id means a later alarm for the same index
            // replaces its earlier notification instead of stacking.
            notificationManager.notify(id, notification);
            Log.i("Notification","onReceive"+content);
        }
        else {
            // Below API 26 there are no channels, so the builder is created without a channel id.
            builder = new NotificationCompat.Builder(context);
            Intent i = new Intent(context,MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            int id = intent.getIntExtra("id", 0);
            String title=context.getResources().getString(R.string.app_name);
            String content=text[4];
            if(id>=0 && id<text.length)
            {
                content=text[id];
            }
            // From API 21 the notification also gets a large icon, decoded straight from the
            // resource, and the accent colour.
            if(Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(R.mipmap.app_icon_mipmap)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon))
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setColor(Color.parseColor(ColorStr));
                notificationManager.notify(id, builder.build());
            }
            else
            {
                // Below API 21 only the small icon, title, text and tap action are set, and the
                // small icon is app_icon rather than app_icon_mipmap.
                builder.setSmallIcon(R.mipmap.app_icon)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(content);
                notificationManager.notify(id, builder.build());
            }
            Log.i("Notification","onReceive"+content);
        }
    }

    /**
     * Draws the drawable into a new ARGB_8888 bitmap of the drawable's intrinsic size; the
     * drawable needs a positive intrinsic width and height, or createBitmap throws.
     */
    @NonNull
    private Bitmap getBitmapFromDrawable(@NonNull final Drawable drawable) {
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * Sets one alarm for each entry of days at about 19:00 local time on that day, shifted one
     * more day when extrdays is true; time adds minutes to the first alarm only.
     */
    public static void add(Context context,boolean extrdays,int hour,int time) {
        try{
            Random r = new Random();
            long curtime = todayZero();
            long notifytime=0;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for(int i=0;i<days.length;i++) {

                if(i==0){
                    // Worked example: days[0] is 0, so with extrdays false and time 30 the offset
                    // is 19 hours plus 30 minutes, firing at 19:30 today; the int product stays in
                    // range, since the largest case, days[5] 13 plus 1, gives 355 * 3600000 =
                    // 1278000000.
                    notifytime=curtime+(19+(days[i]+(extrdays?1:0))*24)*3600000+time*60*1000;
                }else{
                    // Later alarms get a random 0 to 9 minute offset instead of time; for example
                    // days[3] is 3, so with extrdays true this lands 19 + 4 * 24 = 115 hours after
                    // midnight, plus those minutes.
                    notifytime=curtime+(19+(days[i]+(extrdays?1:0))*24)*3600000+r.nextInt(10)*60*1000;
                }

                // The component and action must match makePendingIntent, because cancelAll can
                // only cancel these alarms through an equal PendingIntent.
                Intent intent = new Intent(context, MyReceiver.class).setAction(MainActivity.class.getName());
                // The notification id is i, the same as the request code.
                intent.putExtra("id", i);
                // Because the request code is i, calling add again reuses the same PendingIntent
                // for each slot, and FLAG_UPDATE_CURRENT puts in the new extras, so the new alarm
                // replaces the old one rather than adding a second.
                PendingIntent broadcast = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Picks the most exact alarm call each API level offers: setExactAndAllowWhileIdle
                // also fires in Doze, and from KitKat on plain set() may be delivered late.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notifytime, broadcast);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(notifytime, broadcast), broadcast);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, notifytime, broadcast);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, notifytime, broadcast);
                }

                Log.i("Notification","send notify id=" + i +  "  Notification Time : " + new Date(notifytime)+":dayoffset:"+(extrdays?1:0));
            }
        } catch (Exception e) {
            // Any failure while scheduling is only printed, so the caller carries on with the
            // alarms set so far.
            e.printStackTrace();
        }
    }

    /**
     * Removes every notification this app has posted, then cancels the alarm for each days index.
     */
    public static void cancelAll(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for(int i=0;i<days.length;i++){
                // FLAG_CANCEL_CURRENT drops the existing PendingIntent and creates an equal new
                // one, which AlarmManager.cancel still matches to the alarm set by add().
                alarmManager.cancel(makePendingIntent(context, i, PendingIntent.FLAG_CANCEL_CURRENT));
                Log.i("Notification","cancel notify id="+i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same broadcast intent that add() uses, with id as both the request code and the
     * "id" extra, so that the result matches an alarm set for that index.
     */
    public static PendingIntent makePendingIntent(Context context, int id, int flag) {
        Intent intent = new Intent(context, MyReceiver.class).setAction(MainActivity.class.getName());
        intent.putExtra("id", id);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, id, intent, flag);
        return broadcast;
    }

}
