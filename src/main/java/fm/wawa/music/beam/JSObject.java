package fm.wawa.music.beam;

/**
 * The state a web page hands to the app through its JavaScript bridge, as JSON: a track to play
 * (rid, songer, time, songphoto, songname, filename, isshare) or an article with its counts.
 */
public class JSObject {

	private int rid;
	private String songer;
	private long time;
	private String songphoto;
	private String songname;
	private String filename;
	private int isshare;
	private int id;
	private String title;
	private String description;
	private String image;
	private String classname;
	private int isdz;
	private int like;
	private int comment;
	private int cid;

	public int getRid() {
		return rid;
	}

	public String getSonger() {
		return songer;
	}

	public long getTime() {
		return time;
	}

	public String getSongphoto() {
		return songphoto;
	}

	public String getSongname() {
		return songname;
	}

	public String getFilename() {
		return filename;
	}

	public int getIsshare() {
		return isshare;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public String getClassname() {
		return classname;
	}

	public int getIsdz() {
		return isdz;
	}

	public int getLike() {
		return like;
	}

	public int getComment() {
		return comment;
	}

	public int getCid() {
		return cid;
	}
}
