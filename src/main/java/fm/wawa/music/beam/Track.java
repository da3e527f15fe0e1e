/*
 * Describes one song: its id, duration, rating, album number, image, artist, stream location and
 * selection and click flags. It also answers the sharing and collection interfaces with fixed type
 * codes. Equality compares ids only.
 */
package fm.wawa.music.beam;

public class Track extends IShareToThird implements ICollectionShareObject{

	private static final long serialVersionUID = 1L;
	private int id, time, numalbum;
	private double rating;
	private String filename;
	private String filename192;
	private String songname, songer;
	private String songphoto;
	/**
	 * This one field backs getIsshare, getFlag and isColleced.
	 */
	private int isshare; 
	private boolean isSelected, isClick;

	public int getIsshare() {
		return isshare;
	}

	public void setIsshare(int isshare) {
		this.isshare = isshare;
	}

	@Override
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return songname;
	}

	public void setName(String name) {
		this.songname = name;
	}

	public int getDuration() {
		return time;
	}

	public void setDuration(int time) {
		this.time = time;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public double getRating() {
		return rating;
	}

	public void setNumAlbum(int album) {
		this.numalbum = album;
	}

	public int getNumAlbum() {
		return numalbum;
	}

	public String getImage() {
		return songphoto;
	}

	public void setImage(String songphoto) {
		this.songphoto = songphoto;
	}

	public String getAutor() {
		return songer;
	}

	public void setAutor(String songer) {
		this.songer = songer;
	}

	/**
	 * Only the ids are compared, so two tracks with id 7 are equal even when their names or
	 * streams differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof Track) {
			Track track = (Track) o;
			return this.getId() == track.getId();
		}
		return false;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		this.isSelected = selected;
	}

	/**
	 * Reads and writes the same isshare field as getIsshare and setIsshare.
	 */
	public int getFlag() {
		return isshare;
	}

	public void setFlag(int flag) {
		this.isshare = flag;
	}

	@Override
	public String getContent() {
		return getName();
	}

	/**
	 * getStream and getUrl both return filename, so setStream and setUrl overwrite each other.
	 */
	public String getStream() {
		return filename;
	}

	public void setStream(String filename) {
		this.filename = filename;
	}

	public String getUrl() {
		return filename;
	}

	public void setUrl(String url) {
		this.filename = url;
	}

	/**
	 * Fixed codes for every track: source type 0, CType 1, Stype 0.
	 */
	@Override
	public int getSourceType() {
		return 0;
	}

	@Override
	public int getCType() {
		return 1;
	}

	/**
	 * True for isshare 1 or 2; 0 or any other value gives false.
	 */
	public boolean isColleced() {
		return isshare == 1 || isshare == 2;
	}

	@Override
	public int getStype() {
		return 0;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}
}
