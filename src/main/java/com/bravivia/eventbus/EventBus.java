package com.bravivia.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide event bus: post(event) calls every registered @Subscribe method whose parameter
 * type accepts the event.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        Map<Object, List<Method>> current;
        synchronized (this) {
            current = new LinkedHashMap<>(subscribers);
        }
        for (Map.Entry<Object, List<Method>> entry : current.entrySet()) {
            for (Method method : entry.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    deliver(entry.getKey(), method, event);
                }
            }
        }
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        boolean toMain = method.getAnnotation(Subscribe.class).threadMode() == ThreadMode.MAIN
                && Looper.myLooper() != Looper.getMainLooper();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(subscriber, event);
                } catch (Exception e) {
                    throw new RuntimeException("Could not deliver " + event + " to " + method, e);
                }
            }
        };
        if (toMain) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}
