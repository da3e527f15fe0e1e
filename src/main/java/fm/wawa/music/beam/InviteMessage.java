/*
 * Carries the title, image, description and URL strings of an invite message, stored as given with
 * no validation.
 */
package fm.wawa.music.beam;

public class InviteMessage {
    /**
     * All four fields are null until set, so code that builds share content from them must check
     * for null.
     */
    private String tj_title;
    private String tj_image;
    private String tj_describe;
    private String tj_url;
    
    public String getTj_title() {
        return tj_title;
    }
    public void setTj_title(String tj_title) {
        this.tj_title = tj_title;
    }
    public String getTj_image() {
        return tj_image;
    }
    public void setTj_image(String tj_image) {
        this.tj_image = tj_image;
    }
    public String getTj_describe() {
        return tj_describe;
    }
    public void setTj_describe(String tj_describe) {
        this.tj_describe = tj_describe;
    }
    public String getTj_url() {
        return tj_url;
    }
    public void setTj_url(String tj_url) {
        this.tj_url = tj_url;
    }
    
    
}
