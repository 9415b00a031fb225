package api;

import network.HttpClient;

/**
 * Base of the app's API session: a client whose requests carry the headers that
 * {@link network.HeaderInterceptor} reads from its preferences.
 */
public abstract class BaseClient implements HttpClient {
}
