/*
 * Serializable record of an article category: an int id, a name and four string fields, two named
 * as list and content URLs and two as drcontent and drlist. It can be created empty and filled
 * through setters, or set all at once by the six-argument constructor.
 */
package fm.wawa.music.beam;

import java.io.Serializable;

public class ArticleCategory implements Serializable {
    private int id;
    private String name;
    private String listurl;
    private String contenturl;
    private String drcontent;
    private String drlist;
    
    public ArticleCategory(){
        
    }
    
    /**
     * Assigns all six fields in argument order. Swapping any of the five String arguments still
     * compiles, so callers must keep the order id, name, listurl, contenturl, drcontent, drlist.
     */
    public ArticleCategory(int id, String name, String listurl, 
            String contenturl, String drcontent, String drlist) {
        super();
        this.id = id;
        this.name = name;
        this.listurl = listurl;
        this.contenturl = contenturl;
        this.drcontent = drcontent;
        this.drlist = drlist;
    }
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getListurl() {
        return listurl;
    }
    public void setListurl(String listurl) {
        this.listurl = listurl;
    }
    public String getContenturl() {
        return contenturl;
    }
    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }
    public String getDrcontent() {
        return drcontent;
    }
    public void setDrcontent(String drcontent) {
        this.drcontent = drcontent;
    }
    public String getDrlist() {
        return drlist;
    }
    public void setDrlist(String drlist) {
        this.drlist = drlist;
    }
    
    
}
