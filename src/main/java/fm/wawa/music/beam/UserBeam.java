/*
 * Pairs a user's details with a subscription string that is kept as given and is not converted to
 * the Subscription enum.
 */
package fm.wawa.music.beam;

public class UserBeam {
	
	private UserInfo userdetail;
	private String subscription;
	
	public String getSubscription() {
		return subscription;
	}

	public void setSubscription(String subscription) {
		this.subscription = subscription;
	}

	public UserInfo getUserdetail() {
		return userdetail;
	}

	public void setUserdetail(UserInfo userdetail) {
		this.userdetail = userdetail;
	}
}
