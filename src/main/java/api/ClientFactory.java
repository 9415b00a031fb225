package api;

import okhttp3.OkHttpClient;

/**
 * Hands a session the OkHttp client its API client builds on; P is the preferences type the
 * client was made for.
 */
public abstract class ClientFactory<P> {
	public final OkHttpClient okHttpClient;

	protected ClientFactory(OkHttpClient okHttpClient) {
		this.okHttpClient = okHttpClient;
	}
}
