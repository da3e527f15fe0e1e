package fm.wawa.music.message;

import fm.wawa.music.beam.MessageType;
import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.db.MessageStore;

/**
 * Store listener for a MessageStack. When a changed PushMessage that is not a newfriend message
 * carries read flag 1, it is removed from the stack, so friend notices stay even after being read.
 * Removal matches by PushMessage equality.
 */
final class ReadMessageCleaner implements MessageStore.MessageStoreListener {
    final MessageStack stack;

    ReadMessageCleaner(MessageStack stack) {
        this.stack = stack;
    }

    @Override
    public final void onDataChanged(Object object) {
        if (object instanceof PushMessage) {
            PushMessage message = (PushMessage) object;
            if (MessageType.newfriend != message.getType()) {
                if (message.getRead() == 1) {
                    stack.remove(message);
                }
            }
        }
    }
}
