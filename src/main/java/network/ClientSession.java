package network;

import api.BaseClient;
import api.ClientFactory;

import app.preferences.RiderAppPreferencesRepository;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

public final class ClientSession extends BaseClient {
	public final Moshi jsonParser;   public final RiderAppPreferencesRepository settings;
	public final OkHttpClient okHttpClient;
	
	public ClientSession(ClientFactory<RiderAppPreferencesRepository> httpClient, RiderAppPreferencesRepository settings, Moshi jsonParser) {
		this.settings = settings;
		this.jsonParser = jsonParser;
		// Assigned after settings and jsonParser because the interceptor gets this during construction;
		// newBuilder leaves the factory's client unchanged.
		this.okHttpClient = httpClient.okHttpClient.newBuilder().addInterceptor(new HeaderInterceptor(this)).build();
		
	}

	@Override
	public RiderAppPreferencesRepository getPreferences() {
		return settings;
	}
}
