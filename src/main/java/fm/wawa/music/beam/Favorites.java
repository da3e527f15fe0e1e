/*
 * Generic holder for a favorite entry: an id, a creation date string, a resource of type T, a
 * UserInfo, four int flags and a second T-typed articleModel. Both resource and articleModel use
 * the same type parameter, so a Favorites<Album> can hold only Album values in either slot.
 */
package fm.wawa.music.beam;

public class Favorites<T> {
    private String fid;
    private String createDate;
    private T resource;	
    private UserInfo userdetail;
    
    /**
     * The four ints are stored as given, with no range checks; their meaning comes from whoever
     * fills them.
     */
    private int iszy;
    private int isdz;
    private int tisdz;
    private int isshare;
    
    private T articleModel;
    
    public String getFid() {
        return fid;
    }
    public void setFid(String fid) {
        this.fid = fid;
    }
    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public T getResource() {
        return resource;
    }
    public void setResource(T resource) {
        this.resource = resource;
    }
    public UserInfo getUserdetail() {
        return userdetail;
    }
    public void setUserdetail(UserInfo userdetail) {
        this.userdetail = userdetail;
    }
    public int getIszy() {
        return iszy;
    }
    public void setIszy(int iszy) {
        this.iszy = iszy;
    }
    public int getIsdz() {
        return isdz;
    }
    public void setIsdz(int isdz) {
        this.isdz = isdz;
    }
    public int getTisdz() {
        return tisdz;
    }
    public void setTisdz(int tisdz) {
        this.tisdz = tisdz;
    }
    public int getIsshare() {
        return isshare;
    }
    public void setIsshare(int isshare) {
        this.isshare = isshare;
    }
    public T getArticleModel() {
        return articleModel;
    }
    public void setArticleModel(T articleModel) {
        this.articleModel = articleModel;
    }

}
