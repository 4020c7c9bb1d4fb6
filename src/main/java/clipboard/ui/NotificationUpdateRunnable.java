/*
 * Posts or refreshes the service's notification with the given icon, title, subtitle and counts.
 * The builder is stored on the service and shared by every run. The first run creates it with a
 * content intent that opens the clipboard dialog; later runs only change the icon and text on that
 * same builder.
 */
package clipboard.ui;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import io.celox.android_toolbox.ClipboardDialogActivity;
import io.celox.android_toolbox.MainService;
import io.celox.android_toolbox.R;

import lib.commons.prefs.AesPrefs;

public class NotificationUpdateRunnable implements Runnable {
    public final MainService service;
    public final int iconRes;
    public final String title;
    public final String subtitle;
    public final String maxItems;
    public final String itemCount;

    public NotificationUpdateRunnable(MainService service, int iconRes, String title, String subtitle,
                                      String maxItems, String itemCount) {
        this.service = service;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.maxItems = maxItems;
        this.itemCount = itemCount;
    }

    @Override
    public void run() {
        NotificationCompat.Builder builder = service.notificationBuilder;
        // The first run creates the builder, then runs again to post the first update.
        if (builder == null) {
            String channelId = service.getString(R.string.channel_id_network_notification);
            service.notificationBuilder = new NotificationCompat.Builder(service, channelId).setContentIntent(PendingIntent.getActivity(
                    service, 0, new Intent(service, ClipboardDialogActivity.class), PendingIntent.FLAG_IMMUTABLE));
            // One recursive call is enough: notificationBuilder is now non-null, so the second
            // call takes the update branch.
            run();
        } else {
            builder.setSmallIcon(iconRes);
            builder.setContentTitle(title + "  |  " + subtitle);
            // For example, maxItems "50", itemCount "12" and 3 stored clips give "Max: 50 |
            // 12\tClips: 3".
            String infoText = "Max: " + maxItems + " | " + itemCount + "\tClips: " + service.clipDatabase.getClipCount();
            // When the hidden flag is set, the dedication strings replace the whole count text.
            if (AesPrefs.getBoolean(R.string.MADE_WITH_LOVE, false)) {
                infoText = service.getString(R.string.made_with_love_for) + " " + service.getString(R.string.michi);
            }
            service.notificationBuilder.setContentText(infoText);
            // Posting under the fixed id 1 replaces the earlier notification instead of adding a
            // new one on each run.
            service.notificationManager.notify(1, service.notificationBuilder.build());
        }
    }
}
