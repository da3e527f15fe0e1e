/*
 * Holds a country's code, name and shorting strings, and serves as a Comparator that orders
 * countries by shorting.
 */
package fm.wawa.music.beam;

import java.util.Comparator;

public class Country implements Comparator<Country> {
    private String code;
    private String name;
    private String shorting;
    
    public Country(){
        
    }
    
    public Country(String code, String name, String shorting){
        this.code = code;
        this.name = name;
        this.shorting = shorting;
    }
    
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getShorting() {
        return shorting;
    }
    public void setShorting(String shorting) {
        this.shorting = shorting;
    }
    @Override
    public int compare(Country lhs, Country rhs) {
        return lhs.getShorting().compareTo(rhs.getShorting());
    }
    
}
