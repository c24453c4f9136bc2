// Stand-in for the lock library's login result.
package fr.boceto.thekeys.tklibrary.eventbus.result;

public class LoginResult {
	public enum Status { SUCCESS, BAD_CREDENTIALS }

	private final Status status;

	public LoginResult(Status status) {
		this.status = status;
	}

	public Status getStatus() {
		return status;
	}
}
