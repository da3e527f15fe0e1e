/*
 * Routes push messages for the whole process. init creates the single instance, which builds one
 * persisted MessageStack per target and registers with EventBus, so every PushMessage posted there
 * reaches onReceiveMessage. Messages are sorted by type into those stacks, except update notices,
 * which start the version service instead. init must run before getInstance.
 */
package fm.wawa.music.message;

import android.content.Context;

import de.greenrobot.event.EventBus;

import fm.wawa.music.beam.MessageType;
import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.update.VersionManager;

public final class MessageManager {
    private MessageStack messageStack;
    private MessageStack friendStack;
    private MessageStack shareStack;
    private static MessageManager instance;
    private Context context;

    /**
     * Repeated calls are ignored, so only the first context is kept.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new MessageManager(context);
        }
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            // Thrown when getInstance is called before init.
            throw new RuntimeException("not init.....");
        }
        return instance;
    }

    private MessageManager(Context context) {
        this.context = context;
        messageStack = new MessageStack(context, MessageTarget.MESSAGE);
        friendStack = new MessageStack(context, MessageTarget.FRIEND);
        shareStack = new MessageStack(context, MessageTarget.SHARE);
        // Registration is by method name, so renaming onReceiveMessage would stop delivery.
        EventBus.getDefault().register(this, "onReceiveMessage", PushMessage.class);
    }

    public final void onReceiveMessage(PushMessage message) {
        // Types with no case are dropped. An update notice first clears
        // VersionManager.isShowResult and then starts the version service.
        switch (message.getType()) {
            case comment:
            case reply:
            case praise:
                messageStack.pushMessage(message);
                break;
            case newfriend:
                friendStack.pushMessage(message);
                break;
            case update:
                VersionManager.isShowResult = false;
                VersionManager.startService(context);
                break;
            case musicshare:
            case articleshare:
                shareStack.pushMessage(message);
                break;
        }

    }

    public final MessageStack getMessageStack() {
        return messageStack;
    }

    public final MessageStack getFriendStack() {
        return friendStack;
    }

    public final MessageStack getShareStack() {
        return shareStack;
    }
}
