/*
 * Gson TypeToken capturing Result, used as the reply type by shareArticle.
 */
package fm.wawa.music.stats;

import com.google.gson.reflect.TypeToken;

import fm.wawa.music.api.impl.Result;

final class ArticleOutShareType extends TypeToken<Result>
{
}
