/*
 * Holds an advertisement's photo string and an int time value, stored exactly as set with no
 * checks.
 */
package fm.wawa.music.beam;

public class Ad {
    private String adphoto;
    private int time;
    
    public String getAdphoto() {
        return adphoto;
    }
    public void setAdphoto(String adphoto) {
        this.adphoto = adphoto;
    }
    public int getTime() {
        return time;
    }
    public void setTime(int time) {
        this.time = time;
    }
    
}
