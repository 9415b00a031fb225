/*
 * Two-argument suspend lambda that turns an AvailableCarsResponse into a navigation to the car
 * list route. It bundles the response with the captured pickup and return zone ids, the captured
 * dates and a snapshot of the selected add-on ids into CarListArgs. That is serialized to JSON
 * with Moshi, then escaped and URL-encoded into the carListRoute path. The resulting command is
 * stored in the view model's carListNavigation and sent through the navigator.
 */
package rental;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import app.flow.MediaFormats;

import app.ui.navigation.NavigationCommand;

import androidx.navigation.NavOptionsBuilderKt;

import androidx.navigation.NavOptions;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function2;

import tormevan.app.data.rent.AvailableCarsResponse;
import tormevan.app.ui.screens.carlist.CarListArgs;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

import kotlin.text.StringsKt;

import app.carlist.SetFlagTrue;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$onShowAvailableCarsClick$3", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OpenCarListContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	
	// The response argument, set by create; invokeSuspend casts it to AvailableCarsResponse.
	public Object L$0;
	final public RentalHomeViewModel viewModel;
	// Zones and dates are captured at construction and handed on to every instance create makes.
	final public RentalZones zoneRange;
	final public RentalDates selection;
	
	@Override
	public final Object invoke(Object object, Object object2) {
		return ((OpenCarListContinuation) (Object) create((AvailableCarsResponse) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		AvailableCarsResponse response = (AvailableCarsResponse) this.L$0;
		RentalZones zones = this.zoneRange;
		int startId = zones.getStartZoneId();
		int endId = zones.getEndZoneId();
		RentalDates dates = this.selection;
		String startDate = dates.getStartDate();
		String endDate = dates.getEndDate();
		RentalHomeViewModel model = this.viewModel;
		// Copied into a new list, so later changes to selectedAddonIds don't alter the args
		// already built.
		List<Integer> addonIds = CollectionsKt.toList((Iterable) model.selectedAddonIds.getValue());
		CarListArgs localstore = new CarListArgs(response, startId, endId, startDate, endDate, addonIds);
		// A plain Moshi built on each run, with no custom adapters registered, serializes
		// CarListArgs.
		Moshi.Builder parser = new Moshi.Builder();
		Moshi res = parser.build();
		String response2 = res.adapter(CarListArgs.class).toJson(localstore);
		
		// '%' and '+' are escaped before the JSON is URL-encoded into the route
		String url = MediaFormats.urlEncode(StringsKt.replace(StringsKt.replace(response2, "%", "%25", false), "+", "%2B", false));
		
		NavOptions navOptions = NavOptionsBuilderKt.navOptions(new SetFlagTrue());
		// The route template's placeholder is replaced by the encoded JSON, and the command is
		// kept on carListNavigation before it is sent.
		NavigationCommand.NavigateTo navigateTo = (NavigationCommand.NavigateTo) (model.carListNavigation = new NavigationCommand.NavigateTo(StringsKt.replace("carListRoute/{argumentPlaceholder}", "{argumentPlaceholder}", url, false), navOptions));
		
		model.getNavigator().sendEvent(navigateTo);
		return Unit.INSTANCE;
	}
	
	public OpenCarListContinuation(RentalHomeViewModel rentalHomeViewModel, RentalZones zones, RentalDates dates, Continuation<? super OpenCarListContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
		this.zoneRange = zones;
		this.selection = dates;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		OpenCarListContinuation f = new OpenCarListContinuation(this.viewModel, this.zoneRange, this.selection, (Continuation) continuation);
		f.L$0 = obj;
		return (Continuation<Unit>) (Continuation) f;
	}
}
