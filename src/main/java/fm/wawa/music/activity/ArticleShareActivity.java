/*
 * Lets a user share an article to the music circle with an optional comment and location. The
 * Article arrives in the "data" extra and fills the preview, and LocationManager fetches the
 * location text at start, which the user can toggle off. The title bar's right button reads the
 * comment, the location text and whether that text is shown, then sends all of them through
 * HttpUtils with an ArticleShareResultCallback. The class also acts as a CropHandler: an action
 * sheet picks a photo source, and onActivityResult forwards results to CropHelper, which reports
 * back through the crop callbacks.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Article;
import fm.wawa.music.util.CropHandler;
import fm.wawa.music.util.CropHelper;
import fm.wawa.music.util.CropParams;
import fm.wawa.music.util.LocationManager;
import fm.wawa.music.util.TextFilter;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.ActionSheet;

import java.net.URLDecoder;

public class ArticleShareActivity extends BaseActivity implements View.OnClickListener, CropHandler {

    private ImageView articleImage, shareImageView;

    private TextView locationView;

    private Article article;
    private TextView articleTitleView;
    private EditText contentEdit;
    private LocationManager locationManager;
    private LinearLayout locationLayout;
    private TextView descView;
    private String location;
    /**
     * Sent as 1 or 0 in the share request.
     */
    private boolean hasLocation = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getLayoutInflater().inflate(R.layout.layout_title_bar_share, null);
        article = (Article) getIntent().getSerializableExtra("data");
        setContentView(R.layout.activity_article_share);
        // The title is "分享" followed by the article's content type when it has one, and a fixed
        // fallback otherwise.
        if (article.getCTtype() != null) {
            setTitleText("分享" + article.getCTtype());
        } else {
            setTitleText("艺文");
        }
        setRightText("分享");
        articleImage = (ImageView) findViewById(R.id.sharedArticleImage);
        locationLayout = (LinearLayout) findViewById(R.id.shareArticleLocation);
        articleTitleView = (TextView) findViewById(R.id.shareArticleTitle);
        descView = (TextView) findViewById(R.id.shareArticleDesc);
        locationView = (TextView) findViewById(R.id.shareArticleLocal);
        findViewById(R.id.shareArticleLocation).setOnClickListener(this);
        locationView.setTag(false);
        locationView.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.et_content);
        TextView view = (TextView) findViewById(R.id.text_notuse);
        // Focus goes to a placeholder view so the comment field does not start focused.
        view.requestFocus();
        shareImageView = (ImageView) findViewById(R.id.shareImage);
        articleTitleView.setText(article.getTitle());
        descView.setText(article.getDescription());
        // The image address is URL-decoded before it is handed to the image loader.
        Util.displayImage(articleImage, URLDecoder.decode(article.getImage()));
        locationLayout.setOnClickListener(this);
        TextView textLimitView = (TextView) findViewById(R.id.share_article_textLimit);
        // TextFilter watches the comment and updates the limit counter view as the user types.
        contentEdit.addTextChangedListener(new TextFilter(contentEdit, textLimitView));
        // The lookup starts at once, so a location is shown by default.
        locate();
    }

    /**
     * The context must be an Activity for the cast. The bottom slide-in pairs with the bottom
     * slide-out in onBack.
     */
    public static void start(Context context, Article article) {
        Intent intent = new Intent(context, ArticleShareActivity.class);
        intent.putExtra("data", article);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public void onRightClick(View view) {
        // When this static check returns true, the button is disabled before the request is sent.
        // The same view is passed to ArticleShareResultCallback.
        if (com.sina.weibo.sdk.d.c.a(WawaApplication.getInstance())) {
            view.setEnabled(false);
        }
        location = locationView.getText().toString();
        // A hidden location counts as no location: the flag becomes 0, and because the toggle also
        // clears the text, the location string is empty. A shown location sends its text with flag
        // 1.
        hasLocation = locationView.getVisibility() == View.VISIBLE;
        String comment = contentEdit.getText().toString();
        HttpUtils.shareToMusicCircle(this, article, article.getTitle(), location, comment, "", hasLocation ? 1 : 0, new ArticleShareResultCallback(this, view));
    }

    public void selectImage(View view) {
        String[] strings = {"拍摄新照片", "从图库里取"};
        ActionSheet actionSheet = new ActionSheet(this, "设置你个性的头像", "取消", strings);
        actionSheet.show();
        actionSheet.setItemClickListener(new ArticleSharePickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CropHelper gets this activity as the CropHandler, so results come back through
        // onPhotoCropped, onCropCancel or onCropFailed. getCropParams supplies the shared
        // cropParams.
        CropHelper.handleResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        new StringBuilder("Crop Uri in path: ").append(uri.getPath());
    }

    @Override
    public void onCropCancel() {
        Toast.makeText(this, "Crop canceled!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCropFailed(String message) {
        Toast.makeText(this, "Crop failed:" + message, Toast.LENGTH_LONG).show();
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    CropParams cropParams = new CropParams();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareArticleLocation:
                // Tapping the row starts a new lookup only when no location is shown. Tapping the
                // location text toggles it off or looks it up again.
                if (locationView.getVisibility() == View.GONE) {
                    locate();
                }
                break;
            case R.id.shareArticleLocal:
                if (locationView.getVisibility() == View.VISIBLE) {
                    locationView.setVisibility(View.GONE);
                    locationView.setText("");
                } else {
                    locate();
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Each call creates a new LocationManager that writes the address into locationView. The field
     * keeps only the latest one, which is the one onPause stops.
     */
    private void locate() {
        locationManager = LocationManager.newInstance(this);
        locationManager.getAddress(locationView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationManager != null) {
            locationManager.stop();
        }
    }

    @Override
    public void onBack(View view) {
        finish();
        // The bottom slide-out mirrors the bottom slide-in used by start.
        overridePendingTransition(0, R.anim.fm_push_bottom_out);
    }
}
