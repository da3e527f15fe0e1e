package fm.wawa.music.message;

public enum MessageTarget {
    /**
     * 好友通知消息
     */
    FRIEND,
    /**
     * 个人消息
     */
    MESSAGE,
    /**
     * 分享消息
     */
    SHARE,
    /**
     * 所有消息
     */
    ALL
}
