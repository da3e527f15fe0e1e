/*
 * Holds one category of push messages as a stack mirrored in a MessageDatabase. Every add or push
 * saves the message, pop marks it read and updates the store, and clear removes the category's
 * stored messages. After a push, pop or clear, it posts an EventBus event that opens or closes the
 * tip badge for its target, depending on whether the stack is empty. Its store listener,
 * ReadMessageCleaner, removes read messages from the stack when the store reports a change.
 */
package fm.wawa.music.message;

import android.content.Context;

import de.greenrobot.event.EventBus;

import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.db.MessageDatabase;
import fm.wawa.music.db.MessageStore;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.util.LogUtis;

import java.util.Stack;

public final class MessageStack extends Stack {
    private MessageStore store;
    private MessageTarget target;
    /**
     * A field initializer, so it already exists when the constructor hands it to the store.
     */
    private MessageStore.MessageStoreListener listener = new ReadMessageCleaner(this);

    public MessageStack(Context context, MessageTarget messageTarget) {
        target = messageTarget;
        store = new MessageDatabase(context);
        store.setListener(listener);
        // Starts with the messages already stored for this target.
        addAll(store.queryMessages(messageTarget, 0, 0));
    }

    private void notifyTips() {
        // ALL has no case, so a stack with that target posts no tip events.
        switch (target) {
            case MESSAGE:
                if (!empty()) {
                    EventBus.getDefault().post(PlayerEvent.OPEN_TIPS);
                } else {
                    EventBus.getDefault().post(PlayerEvent.CLOSE_TIPS);
                }
                break;
            case FRIEND:
                if (!empty()) {
                    EventBus.getDefault().post(PlayerEvent.FRIEND_OPEN_TIPS);
                } else {
                    EventBus.getDefault().post(PlayerEvent.FRIEND_CLOSE_TIPS);
                }
                break;
            case SHARE:
                if (!empty()) {
                    EventBus.getDefault().post(PlayerEvent.SHARE_OPEN_TIPS);
                } else {
                    EventBus.getDefault().post(PlayerEvent.SHARE_CLOSE_TIPS);
                }
                break;
        }
    }

    /**
     * Both add overrides save to the store, but unlike push they post no tip event.
     */
    @Override
    public final void add(int location, Object object) {
        PushMessage message = (PushMessage) object;
        store.saveMessage(message);
        super.add(location, message);
    }

    @Override
    public final boolean add(Object object) {
        PushMessage message = (PushMessage) object;
        store.saveMessage(message);
        return super.add(message);
    }

    public final synchronized PushMessage peekMessage() {
        return (PushMessage) super.peek();
    }

    @Override
    public final Object peek() {
        return peekMessage();
    }

    /**
     * On an empty stack, Stack.pop throws EmptyStackException before anything is marked read.
     */
    private synchronized PushMessage popMessage() {
        PushMessage message = (PushMessage) super.pop();
        message.setRead(1);
        store.updateMessage(message);
        notifyTips();
        return message;
    }

    @Override
    public final Object pop() {
        return popMessage();
    }

    public final PushMessage pushMessage(PushMessage message) {
        store.saveMessage(message);
        PushMessage ms = (PushMessage) super.push(message);
        notifyTips();
        return ms;
    }

    @Override
    public final Object push(Object object) {
        return pushMessage((PushMessage) object);
    }

    @Override
    public final void clear() {
        // Memory is cleared before the store and the notice, so the empty check posts the close
        // event for this target.
        super.clear();
        store.clearMessages(target);
        notifyTips();
        LogUtis.log("message clear..");
    }
}
