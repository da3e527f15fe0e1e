/*
 * Sends one-off statistics requests for plays, downloads, shares and views of music, magazines,
 * articles, user playlists, notices and adverts. Each method packs its ids into RequestParams and
 * adds a device identity where the endpoint needs one. It then hands HttpUtils the URL, a handler
 * and a TypeToken naming Result as the reply type. Nothing is returned to the caller, and the
 * handlers only log the outcome or drop it. The notice and advert counters also sign their
 * parameters, computing the signature over a key-sorted TreeMap of the same values.
 */
package fm.wawa.music.stats;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.util.StringUtils;
import fm.wawa.music.util.Util;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class Statistics
{

    /**
     * 设备uuid
     */
    public static String deviceUuid = Util.getUUID();

    /**
     * 单曲点播量统计
     * 
     * @param resourceId
     *            被播资源的id号
     */
    public static void hitMusic(String resourceId)
    {
        // A new pass key is made on each call. devicecode is the device UUID encoded with that
        // key, and the key itself is sent alongside as code.
        char pass_key = Util.createPassKey();
        String deviceCode = Util.encode2(deviceUuid, pass_key);

        RequestParams params = new RequestParams();
        params.put("rid", resourceId);
        params.put("deviceid", deviceUuid);
        params.put("devicecode", deviceCode);
        // Adding "" turns the char into a one-character string.
        params.put("code", pass_key + "");
        // The empty TypeToken subclass captures Result as a generic type, which matches the
        // handler casting its obj argument to Result.
        Type type = new MusicHitType().getType();
        MusicPlayHandler handler = new MusicPlayHandler();
        // The outcome is seen only by MusicPlayHandler, which logs it.
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/cms/resource/musicHit"), params, handler, type);
    }

    /**
     * 用于统计杂志被阅读点击的数量
     * 
     * @param mid
     *            文章id
     * @param uid
     *            用户id,为空时不发送
     */
    public static void hitMagazine(String mid, String uid)
    {
        RequestParams params = new RequestParams();
        params.put("mid", mid);
        params.put("platform", "wwandroid");
        // An empty uid is left out, so the request then carries only mid and platform.
        if (!StringUtils.isEmpty(uid))
        {
            params.put("uid", uid);
        }
        Type type = new MagazineHitType().getType();
        MagazineHitHandler handler = new MagazineHitHandler();
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/cms/magazine/mZit"), params, handler, type);
    }

    /**
     * 期刊对外分享数量
     * 
     * @param mid
     *            文章id
     */
    public static void shareMagazine(String mid)
    {
        RequestParams params = new RequestParams();
        params.put("mid", mid);
        // Uses the same fixed platform value as hitMagazine.
        params.put("platform", "wwandroid");
        Type type = new MagazineShareType().getType();
        MagazineShareHandler handler = new MagazineShareHandler();
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/cms/resource/magazineOshare"), params, handler, type);
    }

    /**
     * 用于统计用户自建歌单点播量的统计方法
     * 
     * @param suid
     *            歌单id
     */
    public static void hitSong(String suid)
    {
        RequestParams params = new RequestParams();
        params.put("suid", suid);
        Type type = new SongHitType().getType();
        // Replies go to UserPlaylistHandler, which logs success and ignores failure.
        UserPlaylistHandler handler = new UserPlaylistHandler();
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/cms/resource/songHit"), params, handler, type);
    }

    /**
     * 用于统计文章被分享出去的数量
     * 
     * @param id
     *            文章id
     */
    public static void shareArticle(String id)
    {
        RequestParams params = new RequestParams();
        // Only the article id is sent; no device identity is attached.
        params.put("id", id);
        Type type = new ArticleOutShareType().getType();
        ArticleShareHandler handler = new ArticleShareHandler();
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/cms/article/outSit"), params, handler, type);
    }

    /**
     * 用于统计文章的浏览量
     * 
     * @param id
     *            文章id
     */
    public static void hitDaogou(String id)
    {
        // Uses the same device identity scheme as hitMusic, but the id goes under the key id and
        // the reply goes to ArticleViewHandler.
        char pass_key = Util.createPassKey();
        String deviceCode = Util.encode2(deviceUuid, pass_key);

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("deviceid", deviceUuid);
        params.put("code", pass_key + "");
        params.put("devicecode", deviceCode);
        Type type = new DaogouHitType().getType();
        ArticleViewHandler handler = new ArticleViewHandler();
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/cms/article/daogouHit"), params, handler, type);
    }

    /**
     * 单曲下载量统计
     */
    public static void downloadMusic(String rid)
    {
        // Parameters are identical to hitMusic apart from the endpoint and handler;
        // MusicDownHandler logs only failures.
        char pass_key = Util.createPassKey();
        String deviceCode = Util.encode2(deviceUuid, pass_key);

        RequestParams params = new RequestParams();
        params.put("rid", rid);
        params.put("deviceid", deviceUuid);
        params.put("devicecode", deviceCode);
        params.put("code", pass_key + "");
        Type type = new MusicDownType().getType();
        MusicDownHandler handler = new MusicDownHandler();
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/cms/resource/musicDown"), params, handler, type);
    }

    /**
     * 单曲的对外分享的数量
     */
    public static void shareMusic(String id)
    {
        RequestParams params = new RequestParams();
        // The id is sent under the key rid, as in hitMusic and downloadMusic.
        params.put("rid", id);
        Type type = new MusicShareType().getType();
        MusicShareHandler handler = new MusicShareHandler();
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/cms/resource/musicOshare"), params, handler, type);
    }

    /**
     * 参数需要排序后生成签名
     * 
     * @param id
     *            公告栏id
     */
    public static void countNoticeViews(String id)
    {
        // A TreeMap keeps its keys sorted, so the signature input is always ordered id, platforms,
        // type, unique, whatever the insertion order.
        Map<String, String> treeMap = new TreeMap<String, String>();
        // type 0 marks a view here; the click counters send 1 to the same endpoints.
        final int type = 0;
        final int platform = 0;
        treeMap.put("id", id);
        treeMap.put("type", type + "");
        treeMap.put("unique", deviceUuid);
        treeMap.put("platforms", platform + "");

        // The signature covers the four map values, and the request below repeats them and adds
        // sign. A change to one set of values must therefore be made to the other as well.
        String sign = Util.createSign(treeMap);

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("unique", deviceUuid);
        // The int overload is used here while the map holds type + "", and both give the text 0.
        params.put("type", type);
        params.put("platforms", platform);
        params.put("sign", sign);
        Type resultType = new NoticeCountType().getType();
        NoticeViewHandler handler = new NoticeViewHandler();
        // Notice counts go by GET, while the advert counters below use POST.
        HttpUtils.get(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("http://mp.example/index.php/count/index/noticecount?"), params, handler, resultType);
    }

    /**
     * 参数需要排序后生成签名
     * 
     * @param id
     *            广告id
     */
    public static void countAdvertViews(String id)
    {
        // Follows the same signing steps as countNoticeViews, with type 0 for a view.
        Map<String, String> treeMap = new TreeMap<String, String>();
        final int type = 0;
        final int platform = 0;
        treeMap.put("id", id);
        treeMap.put("type", type + "");
        treeMap.put("unique", deviceUuid);
        treeMap.put("platforms", platform + "");

        String sign = Util.createSign(treeMap);

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("unique", deviceUuid);
        params.put("type", type);
        params.put("platforms", platform);
        params.put("sign", sign);
        Type resultType = new AdvertCountType().getType();
        AdvertViewHandler handler = new AdvertViewHandler();
        // Views and clicks share the advertcount endpoint and differ only in type and therefore in
        // sign.
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("http://mp.example/index.php/count/index/advertcount?"), params, handler, resultType);
    }

    /**
     * 参数需要排序后生成签名
     * 
     * @param id
     *            广告id
     */
    public static void countAdvertClicks(String id)
    {
        Map<String, String> treeMap = new TreeMap<String, String>();
        // type 1 marks a click, which gives a different signature from countAdvertViews for the
        // same id.
        final int type = 1;
        final int platform = 0;
        treeMap.put("id", id);
        treeMap.put("type", type + "");
        treeMap.put("unique", deviceUuid);
        treeMap.put("platforms", platform + "");

        String sign = Util.createSign(treeMap);

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("unique", deviceUuid);
        params.put("type", type);
        params.put("platforms", platform);
        params.put("sign", sign);
        Type resultType = new AdvertClickType().getType();
        AdvertClickHandler handler = new AdvertClickHandler();
        HttpUtils.post(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("http://mp.example/index.php/count/index/advertcount?"), params, handler, resultType);
    }

    /**
     * Counts a notice click using the countNoticeViews scheme with type 1. The request goes by GET
     * to the noticecount endpoint, and NoticeClickHandler logs the reply.
     */
    public static void countNoticeClicks(String id)
    {
        Map<String, String> treeMap = new TreeMap<String, String>();
        final int type = 1;
        final int platform = 0;
        treeMap.put("id", id);
        treeMap.put("type", type + "");
        treeMap.put("unique", deviceUuid);
        treeMap.put("platforms", platform + "");

        String sign = Util.createSign(treeMap);

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("unique", deviceUuid);
        params.put("type", type);
        params.put("platforms", platform);
        params.put("sign", sign);
        Type resultType = new NoticeClickType().getType();
        NoticeClickHandler handler = new NoticeClickHandler();
        HttpUtils.get(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("http://mp.example/index.php/count/index/noticecount?"), params, handler, resultType);
    }

}
