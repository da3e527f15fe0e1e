/*
 * Four subscription states; each name string matches its constant's identifier.
 */
package fm.wawa.music.beam;

public enum Subscription {

	none("none"), from("from"), to("to"), both("both");

	private String name;

	private Subscription(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
