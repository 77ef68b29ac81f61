package com.bravivia.eventbus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {

    public static class Subscriber {
        final List<String> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRefresh(String event) {
            received.add(event);
        }
    }

    @Test
    public void postedEventReachesRegisteredSubscriberUntilUnregister() {
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        EventBus.getDefault().post("refreshOrderList");
        EventBus.getDefault().post(42);
        EventBus.getDefault().unregister(subscriber);
        EventBus.getDefault().post("after");
        assertEquals("[refreshOrderList]", subscriber.received.toString());
    }
}
