package com.welsalor.abc123.lernen.serverRequest.connexion;

public class InternetConnexion {

	public static boolean hasInternet() {
		boolean result = false;

		if( InternetConnexionBackground.isInternetConnexion() )
			result = true;
		else {
			// The flag is read before the background check may finish.
			new InternetConnexionBackground().execute("");
			result = InternetConnexionBackground.isInternetConnexion();
		}

		return result;
	}
}
