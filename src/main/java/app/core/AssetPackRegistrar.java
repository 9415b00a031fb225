/*
 * Static helpers and a singleton that implements JSON parsing, component registration and failure
 * listening. The helpers turn an Element into a Set, turn a List into an Element array, pull a
 * KClass out of a KType, build a Customer from JSON, and remember asset-pack state inside a
 * Compose composition. The instance methods log sync failures and build a CleanerHandle from a
 * container. No state is shared between members apart from the EMPTY_ARRAY constant.
 */
package app.core;

import app.cache.CachedSet;
import app.cleaner.CleanerHandle;
import app.cleaner.CleanerRegistry;
import app.components.ComponentContainer;
import app.components.ComponentRegistrar;
import androidx.compose.runtime.Composer;
import app.compose.CompositionLocals;
import app.elements.Element;
import app.helpers.AssetPackLog;
import app.listeners.FailureListener;
import app.logging.Logger;
import app.math.MathUtils;
import app.models.Address;
import app.models.Customer;
import app.parsing.JsonParser;
import app.payment.util.PaymentHelper;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import app.state.PackStateHolder;
import app.state.PackStateInit;
import app.state.PackStateLocals;
import app.state.PackStateSnapshot;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class AssetPackRegistrar implements JsonParser, ComponentRegistrar, FailureListener {
    public static final AssetPackRegistrar INSTANCE = new AssetPackRegistrar();
    public static final AssetPackRegistrar ALTERNATE_INSTANCE = new AssetPackRegistrar();
    /**
     * Shared zero-length array that toArray2 returns for null or empty input, so callers always
     * get a non-null array and no new empty array is allocated.
     */
    public static final Element[] EMPTY_ARRAY = new Element[0];

    /**
     * A CachedSet hands back its own set directly; any other Element is copied by index into a new
     * HashSet sized to element.size(), so duplicate entries collapse into one.
     */
    public static final Set toSet(Element element) {
        if (element instanceof CachedSet) {
            return ((CachedSet) element).getSet();
        }
        HashSet hashSet = new HashSet(element.size());
        int size = element.size();
        for (int i = 0; i < size; i++) {
            hashSet.add(element.get(i));
        }
        return hashSet;
    }

    public static final Element[] toArray2(List collection) {
        Collection it = (Collection) collection;
        // Null and empty lists are both folded into null here, so the branch below falls through
        // to EMPTY_ARRAY; for example, an empty list returns the same shared instance on every
        // call.
        if (it == null || it.isEmpty()) {
            collection = null;
        }
        Element[] array;
        if (collection != null) {
            array = (Element[]) ((Collection) collection).toArray(new Element[0]);
            if (array != null) {
                return array;
            }
        }
        array = EMPTY_ARRAY;
        return array;
    }

    /**
     * Kotlin classifiers can also be type parameters; anything that is not a KClass ends in an
     * IllegalStateException whose message names the classifier.
     */
    public static final KClass requireKClass(KType kType) {
        KClassifier classifier = kType.classifier();
        KClass kClass = classifier instanceof KClass ? (KClass) classifier : null;
        if (kClass != null) {
            return kClass;
        }
        StringBuilder sb = new StringBuilder("Only KClass supported as classifier, got ");
        sb.append(classifier);
        throw new IllegalStateException(sb.toString().toString());
    }

    public static Customer parseCustomer(JSONObject jSONObject) {
        // The Address is built only when an "address" object is present, and then every field is
        // read through optNullableString; otherwise the Customer gets a null address.
        JSONObject optJSONObject = jSONObject.optJSONObject("address");
        Address address = null;
        if (optJSONObject != null) {
            Address address2 = new Address(PaymentHelper.optNullableString("city", optJSONObject), PaymentHelper.optNullableString("country", optJSONObject), PaymentHelper.optNullableString("line1", optJSONObject), PaymentHelper.optNullableString("line2", optJSONObject), PaymentHelper.optNullableString("postal_code", optJSONObject), PaymentHelper.optNullableString("state", optJSONObject));
            address = address2;
        }
        return new Customer(address, PaymentHelper.optNullableString("name", jSONObject), PaymentHelper.optNullableString("phone", jSONObject));
    }

    public static final PackStateHolder rememberAssetPacks(Composer composer) {
        // startGroup and endGroup must stay paired around the remembered state so the composer's
        // group structure stays balanced.
        composer.startGroup(15454635);
        CompositionLocals.Empty empty = CompositionLocals.EMPTY;
        // rememberSaveable is given no input keys, so the holder is created once by PackStateInit
        // and persisted through PackStateHolder.SAVER.
        PackStateHolder holder = (PackStateHolder) MathUtils.rememberSaveable(new Object[0], PackStateHolder.SAVER, null, PackStateInit.INSTANCE, composer, 4);
        // The snapshot is read from the composition local again on every call, so the remembered
        // holder always points at the current LOCAL_PACK value.
        holder.snapshot = (PackStateSnapshot) composer.consume(PackStateLocals.LOCAL_PACK);
        composer.endGroup();
        return holder;
    }

    @Override // app.listeners.FailureListener
    public void onFailure(Exception e) {
        Logger logger = AssetPackLog.logger;
        // The exception's string form is embedded in the message itself, which is why the args
        // array passed to the logger is empty.
        String message = String.format("Could not sync active asset packs. %s", e);
        Object[] args = new Object[0];
        AssetPackLog.logger.e(message, args);
    }

    @Override // app.components.ComponentRegistrar
    public Object create(ComponentContainer componentContainer) {
        // Wraps the CleanerRegistry taken from the container, so that registry must already be
        // registered in the same container.
        return new CleanerHandle((CleanerRegistry) componentContainer.get(CleanerRegistry.class));
    }
}
