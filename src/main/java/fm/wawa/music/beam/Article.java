/*
 * Holds one article as Gson maps it from server JSON. It reports the constant 2 for every source,
 * share and comment type code its interfaces ask for. It also turns the numeric isshare and isdz
 * flags into booleans for the collected and praised states, and carries the article's category as
 * a nested serializable pair of id and name.
 */
package fm.wawa.music.beam;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An article. isshare 1 or 2 means the user collected it, isdz 1 that the user praised it.
 */
public class Article extends IShareToThird implements ICollectionShareObject {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String image;
	/**
	 * Gson fills hits from the JSON key "zits", so renaming the field in Java does not change
	 * which key is read.
	 */
	@SerializedName("zits")
	private int hits;
	private String articleUrl;
	private String description;
	/**
	 * The JSON key "result" lands here as totalCount, not in a field named result.
	 */
	@SerializedName("result")
	private int totalCount;
	private int isshare;
	private int isdz;
	private String link;
	private String createDate;
	private String cTtype;
	private Category category;

	/** The category an article belongs to, as the server names it. */
	public static class Category implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}

	/** Articles are source type 2 wherever the server files collections and shares. */
	@Override
	public int getSourceType() {
		return 2;
	}

	@Override
	public int getStype() {
		// Returns the same constant 2 as getSourceType, so an article is filed as type 2 under
		// every code.
		return 2;
	}

	@Override
	public int getCType() {
		return 2;
	}

	@Override
	public String getContent() {
		// The shared content of an article is its description, null when the server sent none.
		return description;
	}

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getHits() {
		return hits;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Writes the same isshare field as setIsshare, so either call sets the collected state.
	 */
	public void setFlag(int flag) {
		this.isshare = flag;
	}

	public void setIsshare(int isshare) {
		this.isshare = isshare;
	}

	public boolean isColleced() {
		// Both 1 and 2 count as collected: isshare 2 gives true, while 0 or 3 gives false.
		return isshare == 1 || isshare == 2;
	}

	public boolean isDz() {
		return isdz == 1;
	}

	public void setDz(boolean dz) {
		// Stores 1 or 0, so isDz afterwards reads back exactly the boolean passed in.
		this.isdz = dz ? 1 : 0;
	}

	public String getLink() {
		return link;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCTtype() {
		return cTtype;
	}

	public void setCTtype(String cTtype) {
		this.cTtype = cTtype;
	}

	public Category getCategory() {
		return category;
	}
}
