package network;

import api.BaseClient;
import api.ClientFactory;

import app.preferences.RiderAppPreferencesRepository;

import json.JsonParserFactory;

import okhttp3.OkHttpClient;

public final class ClientSession extends BaseClient {
	public final JsonParserFactory auth;   public final RiderAppPreferencesRepository settings;
	public final OkHttpClient httpClient;
	
	public ClientSession(ClientFactory<RiderAppPreferencesRepository> httpClient, RiderAppPreferencesRepository settings, JsonParserFactory auth) {
		this.settings = settings;
		this.auth = auth;
		// Assigned after settings and auth because the interceptor gets this during construction;
		// newBuilder leaves the factory's client unchanged.
		this.httpClient = httpClient.okHttpClient.newBuilder().addInterceptor(new HeaderInterceptor(this)).build();
		
	}
}
