/*
 * Combines two upstream providers into one object, chosen by kind. Kind 0 builds a RequestExecutor
 * from an HttpTransport and a NetworkConfig, and any other kind builds a MessagingBridge from a
 * MessageQueue and messaging c_2. In both cases, first is read before second on every call.
 */
package app.factory;

import chat.MessageQueue;
import chat.MessagingBridge;

import config.NetworkConfig;

import javax.inject.Provider;

import network.RequestExecutor;

import transport.HttpTransport;

public final class PairProvider implements Provider {
    public final int kind;
    public final Provider first;
    public final Provider second;

    /**
     * The kind comes last here, after both providers, unlike in the single-source providers.
     */
    public PairProvider(Provider first, Provider second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Provider provider0 = this.first;
                Provider provider1 = this.second;
                HttpTransport transport = (HttpTransport) provider0.get();
                NetworkConfig networkConfig = (NetworkConfig) provider1.get();
                // The constant 14 is passed unchanged as the executor's third argument.
                return new RequestExecutor(transport, networkConfig, 14);
            }
            default: {
                Provider provider2 = this.first;
                Provider provider3 = this.second;
                MessageQueue queue = (MessageQueue) provider2.get();
                zendesk.classic.messaging.c_2 messaging = (zendesk.classic.messaging.c_2) provider3.get();
                return new MessagingBridge(queue, messaging);
            }
        }
    }
}
