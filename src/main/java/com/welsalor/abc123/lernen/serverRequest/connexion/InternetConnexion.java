package com.welsalor.abc123.lernen.serverRequest.connexion;

public class InternetConnexion {

	public static boolean hasInternet() {
		boolean result = false;

		if( InternetConnexionBackground.isInternetConnexion() )
			result = true;
		else {
			// Only the first check is waited for; a later one counts from the next call.
			new InternetConnexionBackground().execute("");
			result = InternetConnexionBackground.isInternetConnexion();
		}

		return result;
	}
}
