/*
 * Callback pair for a network request: success with a result object, or failure.
 */
package fm.wawa.music.beam;

/**
 * 网络请求回调接口
 * 
 */
public interface HttpRequestListener {

	void loadSucess(Object obj);

	void loadError();
}
