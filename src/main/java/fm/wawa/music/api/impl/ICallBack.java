/*
 * Receives an operation's outcome: a value through onResult or a failure through onError.
 */
package fm.wawa.music.api.impl;

public interface ICallBack<T> {

    public void onResult(T result);

    public void onError(Throwable throwable);

}
