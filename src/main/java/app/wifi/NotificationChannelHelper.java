/*
 * Registers a quiet, default-importance channel and returns a Notification.Builder tied to it, so
 * notifications built from it come without lights, vibration, sound or Do Not Disturb bypass.
 */
package app.wifi;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.O)
public class NotificationChannelHelper {

    public static Notification.Builder createChannelBuilder(Context context){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel myChannel = new NotificationChannel("Notification", "Notification", NotificationManager.IMPORTANCE_DEFAULT);

        //设置Notification Channel的重要程度
        myChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        //设置Notification Channel的绑定的LED灯
        myChannel.enableLights(false);
        //设置Notification Channel在通知出现时是否震动
        myChannel.enableVibration(false);
        //设置通知是否对安静时间表现一样的行为。
        myChannel.setBypassDnd(false);
        //设置通知为静音
        myChannel.setSound(null, null);

        //注册Notification Channel渠道
        notificationManager.createNotificationChannel(myChannel);
        // Must match the registered channel id, or posts go to an unregistered channel.
        return new Notification.Builder(context, "Notification");
    }

}
