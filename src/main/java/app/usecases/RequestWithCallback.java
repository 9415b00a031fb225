/*
 * Pairs a LogoutUseCase with a Navigator; NetworkRequestRunner keeps one as requestHandler.
 */
package app.usecases;

import app.ui.navigation.Navigator;

public final class RequestWithCallback {
    public final LogoutUseCase request;
    public final Navigator callback;

    public RequestWithCallback(LogoutUseCase api, Navigator navigator) {
        this.request = api;
        this.callback = navigator;
    }

}
