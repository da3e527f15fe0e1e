/*
 * Holds one shared post: its track, posting user, comments, praises, article, counters and flags.
 * getCreateDate parses the stored creation text into epoch milliseconds on each call rather than
 * keeping a number. getComment and getPraises create an empty list when none is set, so callers
 * get a list instead of null.
 */
package fm.wawa.music.beam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Share {
	
	private int fid;
	private int clickcount;
	private Track resource;
	private String remarks;
	private String fphoto;
	private String flocation;
	private String area;
	private int isshare;
	private int sourcetype;
	private String createDate;
	private int iszy;
	/*1 表示已经点了，0表示是没有点*/
	private int isdz;
	
	private UserInfo userdetail;
	private List<Comment> commentModels;
	private List<PraiseBeam> praiseModels;
	private Article articleModel;
	
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getFphoto() {
		return fphoto;
	}
	public void setFphoto(String fphoto) {
		this.fphoto = fphoto;
	}
	public String getFlocation() {
		return flocation;
	}
	public void setFlocation(String flocation) {
		this.flocation = flocation;
	}
	public int getClickcount() {
		return clickcount;
	}
	public void setClickcount(int clickcount) {
		this.clickcount = clickcount;
	}
	public int getIsshare() {
		return isshare;
	}
	public void setIsshare(int isshare) {
		this.isshare = isshare;
	}
	public int getSourcetype() {
		return sourcetype;
	}
	public void setSourcetype(int type) {
		this.sourcetype = type;
	}
	public UserInfo getUserInfo() {
		return userdetail;
	}
	public void setUserInfo(UserInfo user) {
		this.userdetail = user;
	}
	public Track getTrack() {
		return resource;
	}
	public void setTrack(Track track) {
		this.resource = track;
	}
	public int getFid() {
		return fid;
	}
	public void setFid(int fid) {
		this.fid = fid;
	}
	/**
	 * Parses with the pattern yyyy-MM-dd HH:mm:ss in the default time zone; a ParseException is
	 * printed and 0 is returned, so callers cannot tell a failed parse from the epoch itself.
	 */
	public long getCreateDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = 0;
		try {
			time = sdf.parse(createDate).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	/**
	 * The empty list is stored in the field, so items added to the returned list are kept by this
	 * share.
	 */
	public List<Comment> getComment() {
		if (commentModels == null) {
			commentModels = new ArrayList<Comment>();
		}
		return commentModels;
	}
	public void setComment(List<Comment> commentModels) {
		this.commentModels = commentModels;
	}
	public Article getArticle() {
		return articleModel;
	}
	public void setArticle(Article articleModel) {
		this.articleModel = articleModel;
	}
	/**
	 * True only when the stored value is exactly 1; the default 0 or any other value reads as
	 * false. isDZ uses the same rule.
	 */
	public boolean isZY() {
		return iszy == 1;
	}
	public boolean isDZ() {
		return isdz == 1;
	}
	public void setZY(int iszy) {
		this.iszy = iszy;
	}
	public void setDZ(int isdz) {
		this.isdz = isdz;
	}
	/**
	 * Returns a new list holding each praise's creating user, in order, so adding to the result
	 * does not change the stored praises. When no praises are set, it stores an empty list and
	 * returns an empty result.
	 */
	public List<UserInfo> getPraises() {
		
		List<UserInfo> models = new ArrayList<UserInfo>();
		if (praiseModels == null) {
			praiseModels = new ArrayList<PraiseBeam>();
		} else {
			for (PraiseBeam praise : praiseModels) {
				models.add(praise.getCreateUser());
			}
		}
		return models;
	}
	public void setPraises(List<UserInfo> praisesModels) {
		
	}
}
