package io.celox.android_toolbox;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import clipboard.ui.NotificationUpdateRunnable;
import clipboard.ui.ServiceTickRunnable;

import java.security.SecureRandom;

import lib.commons.prefs.AesPrefs;
import lib.toolkit.android.common.util.helper.Utils;
import toolbox.app.clipboard.database.ClipboardDatabase;

/**
 * Watches the clipboard once a second, stores each new text as a clip and keeps a notification
 * with the counts up to date.
 */
public class MainService extends Service {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ServiceTickRunnable tickRunnable = new ServiceTickRunnable(this);
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public ClipboardDatabase clipDatabase;
    /** The clips this service has stored since it started. */
    public int itemCount;
    /** The last text stored, so the same text is stored once. */
    public String lastClip;

    @Override
    public void onCreate() {
        super.onCreate();
        clipDatabase = new ClipboardDatabase(this);
        notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel(
                getString(R.string.channel_id_network_notification), getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW));
        handler.post(tickRunnable);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tickRunnable);
        clipDatabase.close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stores the clipboard's text when it differs from the last one stored, encrypted when a
     * password is set, then updates the notification.
     */
    public void update() {
        String password = AesPrefs.getString(R.string.ENCRYPTION_PASSWORD, "");
        ClipData clip = getSystemService(ClipboardManager.class).getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        if (text != null && !text.toString().equals(lastClip)) {
            lastClip = text.toString();
            if (password.isEmpty()) {
                clipDatabase.addClip(lastClip, 0L);
            } else {
                long iv = new SecureRandom().nextLong();
                clipDatabase.addClip(Utils.encrypt(password, lastClip, iv), iv);
            }
            itemCount++;
        }
        String subtitle = getString(password.isEmpty() ? R.string.not_encrypted : R.string.encrypted);
        new NotificationUpdateRunnable(this, R.drawable.ic_notification, getString(R.string.app_name), subtitle,
                String.valueOf(ClipboardDatabase.MAX_ITEMS), String.valueOf(itemCount)).run();
    }
}
