/*
 * Contract of four int getters that an object exposes for collecting or sharing.
 */
package fm.wawa.music.beam;

public interface ICollectionShareObject {

	public int getStype();
	
	public int getId();

	public int getCType();
	
	public int getSourceType();
}
