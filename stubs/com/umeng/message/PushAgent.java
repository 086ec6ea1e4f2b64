// Stand-in for the Umeng push SDK's PushAgent; not served by any registry.
// Registration hands back a device token made on the device (kept in the app's preferences); nothing is sent out.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private String resourcePackageName;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private UmengNotificationClickHandler notificationClickHandler;
    private Class<? extends UmengMessageService> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.resourcePackageName = context.getPackageName();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /**
     * Empty in this stub; in the Umeng SDK this call reports each app start to the push service,
     * which uses it for daily-active counts.
     */
    public void onAppStart() {
    }

    public void register(final UPushRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public String getRegistrationId() {
        return context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE).getString("device_token", "");
    }

    /**
     * Only stored: nothing here ever starts this service, while the Umeng SDK hands each received
     * push message to it.
     */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> clazz) {
        pushIntentServiceClass = clazz;
    }

    public String getResourcePackageName() { return resourcePackageName; }

    public void setResourcePackageName(String name) { resourcePackageName = name; }

    public int getNotificationPlaySound() { return notificationPlaySound; }

    public void setNotificationPlaySound(int value) { notificationPlaySound = value; }

    public int getNotificationPlayLights() { return notificationPlayLights; }

    public void setNotificationPlayLights(int value) { notificationPlayLights = value; }

    public int getNotificationPlayVibrate() { return notificationPlayVibrate; }

    public void setNotificationPlayVibrate(int value) { notificationPlayVibrate = value; }

    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }
}
