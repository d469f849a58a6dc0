package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * Stand-in for the Umeng push service (not served): registration answers with a new device token,
 * and deliver() hands a message to the handler the app set, as the push channel would.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler messageHandler;
    private String deviceToken;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        String token = deviceToken;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * Delivers a message on a push thread, as the service does.
     */
    public void deliver(UMessage message) {
        UmengMessageHandler handler = messageHandler;
        if (handler != null) {
            new Thread(() -> handler.getNotification(context, message)).start();
        }
    }
}
