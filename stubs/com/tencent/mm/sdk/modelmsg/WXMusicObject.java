// Stand-in for the WeChat SDK's music media object (com.tencent.mm.sdk.modelmsg.WXMusicObject): the
// page of the track and the URL of its audio.
package com.tencent.mm.sdk.modelmsg;

public class WXMusicObject implements WXMediaMessage.IMediaObject {
	public String musicUrl;
	public String musicDataUrl;
}
