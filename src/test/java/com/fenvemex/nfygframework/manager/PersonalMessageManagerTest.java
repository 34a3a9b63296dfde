/*
 * Saves two messages through the singleton manager, reads them back and marks them read one at a
 * time with update, while watching the events the manager posts on the default EventBus. The test
 * registers itself before saving so that every posted type lands in points, and only the newest
 * entry is checked after each step. Unregistering at the end takes the test off the shared bus,
 * which outlives this test.
 */
package com.fenvemex.nfygframework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.services.dao.PersonalMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The old personal messages that the old level check saves and the old message list shows: newest
 * first, and the red point (IEvent type 1) stays while one is unread and goes (type 0) once all are
 * read.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessageManagerTest {
    /**
     * Types in the order they were posted; the last one is the red point's state at that moment.
     */
    private final List<Integer> points = new ArrayList<>();

    @Subscribe
    public void onEvent(PersonalMessageManager.IEvent event) {
        points.add(event.getType());
    }

    @Test
    public void unreadMessagesKeepTheRedPointUntilAllAreRead() {
        ContextManager.setAppContext(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        PersonalMessageManager manager = PersonalMessageManager.getInstant();
        manager.savePersonalMessage("", "LV2", "恭喜你成为LV2会员");
        manager.savePersonalMessage("", "LV3", "恭喜你成为LV3会员");

        List<PersonalMessage> messages = manager.queryAll();
        assertEquals("恭喜你成为LV3会员", messages.get(0).getContent());
        // After both saves one or more messages are unread, so the newest posted type must be 1.
        assertEquals(Integer.valueOf(1), points.get(points.size() - 1));

        messages.get(0).setIsRead(true);
        // The whole list is passed back, with only the newest message marked read.
        manager.update(messages);
        assertEquals(Integer.valueOf(1), points.get(points.size() - 1));
        // Index 1 is the LV2 message, which must still be stored as unread after the update.
        assertFalse(manager.queryAll().get(1).getIsRead());

        messages.get(1).setIsRead(true);
        manager.update(messages);
        // Both messages read, so the newest type must now be 0.
        assertEquals(Integer.valueOf(0), points.get(points.size() - 1));
        EventBus.getDefault().unregister(this);
    }
}
