/*
 * Describes an album with an image, name, artist, rating, tracks, description and a list of
 * UserInfo. It extends IShareToThird, which makes it Serializable and shareable, and it answers
 * getContent with the description. It also acts as a Comparator that orders albums by getNum in
 * descending order. ShareDialog reads getNum, getName, getDesc and getImage to build a WeChat web
 * page message.
 */
package fm.wawa.music.beam;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Album extends IShareToThird implements Comparator<Album> {
     /**
      * A single static instance with default field values; a setter called on it changes it for
      * every holder of this reference.
      */
     public static Album emptyAlbum = new Album();
    private static final long serialVersionUID = 8517633545835124349L;
    private int mid = 0;
    private String mphoto = "";
    private String mname = "";
    private String artistName = "";
    /**
     * The long literal 0L is widened to the double 0.0.
     */
    private double rating = 0L;
    /**
     * Stays null until setTracks is called, so getTracks can return null.
     */
    private Track[] list = null;
    private String mdesc;
    private boolean isExpand;
    private int mnum;
    private String sources = null;
    /**
     * Starts as an empty list rather than null, unless setListud(null) is called.
     */
    private List<UserInfo> listud = new ArrayList<UserInfo>();
    private long issuedate;
    private int hist;
    private int cits;

    public long getIssuedate() {
        return issuedate;
    }

    public void setIssuedate(long issuedate) {
        this.issuedate = issuedate;
    }

    public String getImage() {
        return this.mphoto;
    }

    public void setImage(String photo) {
        this.mphoto = photo;
    }

    public String getName() {
        return this.mname;
    }

    public void setName(String name) {
        this.mname = name;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setId(int id) {
        this.mid = id;
    }

    public int getId() {
        return this.mid;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getRating() {
        return this.rating;
    }

    public void setTracks(Track[] tracks) {
        this.list = tracks;
    }

    public Track[] getTracks() {
        return this.list;
    }

    public String getDesc() {
        return mdesc;
    }

    public void setDesc(String desc) {
        this.mdesc = desc;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
    
    public int getNum(){
        return mnum;
    }
    
    public void setNum(int num){
        this.mnum=num;
    }

    /**
     * Puts the larger num first: lhs 5 and rhs 3 give -1, so 5 sorts before 3, and equal nums give
     * 0. Explicit branches avoid the overflow that subtraction could cause.
     */
    @Override
    public int compare(Album lhs, Album rhs) {
        return (lhs.getNum()>rhs.getNum())?-1:((lhs.getNum()==rhs.getNum())?0:1);
    }
    
    /**
     * Returns the same field as getDesc, which has no initializer and so may be null.
     */
    @Override
    public String getContent(){
        return this.mdesc;
    }

    public int getHist() {
        return hist;
    }

    public void setHist(int hist) {
        this.hist = hist;
    }

    public List<UserInfo> getListud() {
        return listud;
    }

    public void setListud(List<UserInfo> listud) {
        this.listud = listud;
    }

    public int getCits() {
        return cits;
    }

    public void setCits(int cits) {
        this.cits = cits;
    }
    
}
