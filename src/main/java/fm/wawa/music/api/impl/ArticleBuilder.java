/*
 * Maps one JSON object to an Article; description, result, isshare and isdz are optional, with
 * isdz counting as liked only when it equals 1.
 */
package fm.wawa.music.api.impl;

import fm.wawa.music.beam.Article;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleBuilder extends JSONBuilder<Article> {

	@Override
	public Article build(JSONObject json) throws JSONException {
		Article article=new Article();
		article.setId(json.getInt("id"));
		article.setTitle(json.getString("title"));
		article.setImage(json.getString("image"));
		// The hit count comes from the zits key; like id, title, image and articleUrl it is
		// required, so a missing key throws JSONException.
		article.setHits(json.getInt("zits"));
		article.setArticleUrl(json.getString("articleUrl"));
		article.setDescription(json.has("description") ? json.getString("description") : "");
        article.setTotalCount(json.has("result") ? json.getInt("result") : 2);
        article.setFlag(json.has("isshare") ? json.getInt("isshare") : 3);
        //用户是否已赞过  赞 true 未赞 false
        article.setDz(json.has("isdz") ? json.getInt("isdz") == 1 : false);
		return article;
	}

}
