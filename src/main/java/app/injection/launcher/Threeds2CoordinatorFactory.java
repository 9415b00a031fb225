/*
 * Builds the pp.r_2 coordinator for a 3DS2 challenge from the builder args. It parses a directory
 * server public key and a list of root certificates from UTF-8 certificate strings, and combines
 * them with the message version into a directory server config. It then builds an SDK config
 * around the Application and passes these into the coordinator's parts. Any exception, including
 * checked certificate errors, is rethrown unchanged through sneakyThrow, so callers see it without
 * a throws clause.
 */
package app.injection.launcher;

import android.app.Application;

import com.stripe.android.model.StripeIntent;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pp.f0_2;
import pp.h0_2;

public final class Threeds2CoordinatorFactory {
    public static pp.r_2 createCoordinator(CoordinatorModule coordinatorFactory,
                                           Application application,
                                           com.stripe.android.payments.core.authentication.threeds2.d_2.a_2 args,
                                           kotlin.coroutines.CoroutineContext publishableKeyProvider) {
        try {
            // getClass() throws NullPointerException when coordinatorFactory is null; the module
            // is not otherwise used.
            coordinatorFactory.getClass();
            boolean isInstantApp = args.c.B0();
            f0_2 transactionId = args.a;
            lp.i_2 errorReporter = args.b.b.a;

            StripeIntent.a_2.f_2.b_2.b_3 intent = args.d.d;

            String messageVersion = intent.a;
            // intent.b must hold one X.509 certificate, or generateCertificate throws
            // CertificateException. Only the certificate's public key is kept.
            PublicKey directoryPublicKey = ((X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(intent.b.getBytes(kotlin.text.Charsets.UTF_8)))).getPublicKey();

            // collectionSizeOrDefault presizes the list to the size of intent.c, or to 10 if
            // intent.c is not a Collection.
            List<X509Certificate> rootCerts = new ArrayList<X509Certificate>(kotlin.collections.CollectionsKt
                    .collectionSizeOrDefault((Iterable) intent.c, 10));
            Iterator iterator = ((Iterable) intent.c).iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                String it = (String) item;
                // A new CertificateFactory is made for each string. rootCerts keeps the order of
                // intent.c, and an empty intent.c gives an empty list.
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                byte[] bytes = it.getBytes(kotlin.text.Charsets.UTF_8);
                rootCerts.add((X509Certificate) certificateFactory
                        .generateCertificate(new ByteArrayInputStream(bytes)));
            }
            com.stripe.android.model.h_2.b_2 directoryServerConfig = new com.stripe.android.model.h_2.b_2(
                    messageVersion,
                    directoryPublicKey,
                    rootCerts,
                    intent.d
            );

            // Chooses the uiType variant from args.f: true gives d_2.b_2.a and false gives
            // d_2.a_2.a.
            pp.d0_2 uiType = args.f ? pp.d0_2.b_2.a : pp.d0_2.a_2.a;

            mp.a_2 sdkConfig = new mp.a_2(
                    application,
                    new mp.e_2(transactionId),
                    publishableKeyProvider,
                    uiType,
                    240
            );
            // transactionId, sdkConfig, isInstantApp and publishableKeyProvider are each shared by
            // several parts. directoryServerConfig contributes only its c field.
            return new pp.r_2(
                    transactionId,
                    new pp.e0_2(),
                    new pp.s_2(isInstantApp, directoryServerConfig.c, sdkConfig),
                    new np.b_2(isInstantApp),
                    new pp.o_2(sdkConfig),
                    new pp.q_2(sdkConfig, publishableKeyProvider),
                    new h0_2.a_2(publishableKeyProvider),
                    errorReporter,
                    sdkConfig,
                    uiType
            );
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw never executes; it only tells the compiler
            // the method ends here.
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows checked certificate errors without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable leaves unchanged whatever
        // its type.
        throw (T) thrown;
    }
}
