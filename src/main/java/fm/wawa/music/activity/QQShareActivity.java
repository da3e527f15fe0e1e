/*
 * Untitled activity that builds a Bundle describing a track, article or album and hands it, with a
 * QQShareListener, to the Tencent instance, then finishes when a result comes back. The item
 * arrives as a Serializable "data" extra written by start(). Each branch sets a title, a summary,
 * a target link ending in the item's id or number, and a local image path from ImageLoader's disc
 * cache.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.IShareToThird;
import fm.wawa.music.beam.Track;

public class QQShareActivity extends Activity {

    private Tencent tencentApi;

    private IUiListener shareListener;
    private IShareToThird shareContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before any content is set, which requestWindowFeature requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        shareContent = (IShareToThird) getIntent().getSerializableExtra("data");
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        shareListener = new QQShareListener(this);

        Bundle param = new Bundle();
        // Any other IShareToThird type leaves the bundle empty.
        if (shareContent instanceof Track) {
            Track track = (Track) shareContent;
            param.putInt("req_type", 1);
            param.putString("title", track.getName());
            param.putString("summary", track.getAutor());
            param.putString("targetUrl", "http://app.example/share/music.html#" + track.getId());
            param.putString("appName", "音乐盒");
            // Sends the path of the file that ImageLoader's disc cache maps the image URL to, not
            // the URL itself.
            param.putString("imageLocalUrl",
                    ImageLoader.getInstance().getDiscCache().get(track.getImage()).getAbsolutePath());

        } else if (shareContent instanceof Article) {
            Article article = (Article) shareContent;
            param.putInt("req_type", 1);
            param.putString("title", article.getTitle());
            param.putString("summary", article.getDescription());
            param.putString("targetUrl", "http://app.example/share/art.html#" + article.getId());
            param.putString("imageLocalUrl",
                    ImageLoader.getInstance().getDiscCache().get(article.getImage()).getAbsolutePath());

        } else if (shareContent instanceof Album) {
            Album album = (Album) shareContent;
            param.putInt("req_type", 1);
            param.putString("title", album.getName());
            param.putString("summary", album.getDesc());
            // Albums are linked by getNum() rather than by an id.
            param.putString("targetUrl", "http://app.example/share/vol.html#" + album.getNum());
            param.putString("imageLocalUrl",
                    ImageLoader.getInstance().getDiscCache().get(album.getImage()).getAbsolutePath());
        }
        tencentApi.a(this, param, shareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Toast.makeText(QQShareActivity.this, "分享完成！", Toast.LENGTH_LONG).show();

        if (requestCode == 10103) {
            if (resultCode == Activity.RESULT_OK) {
                com.tencent.connect.common.a_2.a(data, shareListener);
            }
        }
        // The activity finishes after any result, whatever its request or result code.
        finish();
    }

	/**
	 * 分享音乐艺人到QQ
	 * @param context
	 * @param shareContent
	 */
    public static void start(Context context, IShareToThird shareContent) {
        // This resolves to the Serializable putExtra overload, which onCreate reads back with
        // getSerializableExtra.
        Intent intent = new Intent(context, QQShareActivity.class);
        intent.putExtra("data", shareContent);
        context.startActivity(intent);
    }

}
