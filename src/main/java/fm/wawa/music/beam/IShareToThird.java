/*
 * Serializable base for shareable beans; each subclass supplies its text through getContent.
 */
package fm.wawa.music.beam;

import java.io.Serializable;

/**
 * 用于分享
 * 
 */
public abstract class IShareToThird implements Serializable{
    abstract public String getContent();
}
