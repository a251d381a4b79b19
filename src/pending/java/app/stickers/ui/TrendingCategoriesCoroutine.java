package app.stickers.ui;

import java.util.Iterator;
import java.util.Locale;

import stickers.network.data.TenorCategoryObject;
import stickers.network.frg.TrendingFragment;
import stickers.network.tenor.data.TenorCategoriesResponse;

/**
 * Fetches featured categories once; it has no suspension point and runs start to end on the
 * calling dispatcher.
 */
@suspension.DebugMetadata(c = "stickers.network.frg.TrendingFragment$onViewCreated$5", f = "TrendingFragment.kt", l = {}, m = "invokeSuspend")
public final class TrendingCategoriesCoroutine extends suspension.SuspendLambda implements functions.Function2 {
    public final TrendingFragment fragment;

    public TrendingCategoriesCoroutine(TrendingFragment trendingFragment, continuation.Continuation2 continuation2) {
        super(2, continuation2);
        this.fragment = trendingFragment;
    }

    @Override // suspension.SuspendLambda
    public final continuation.Continuation2<base.Unit> create(Object obj, continuation.Continuation2<?> continuation2) {
        return (continuation.Continuation2<base.Unit>) (continuation.Continuation2) new TrendingCategoriesCoroutine(this.fragment, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TrendingCategoriesCoroutine) (Object) create((scope.CoroutineScope) obj, (continuation.Continuation2) obj2)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override // suspension.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        results.ResultKt.throwOnFailure(obj);
        TrendingFragment trendingFragment = this.fragment;
        int i = TrendingFragment.DEFAULT_INDEX;
        trendingFragment.getClass();
        // Client, interceptor and REST service are built anew on every run, so no connection pool
        // is shared between runs.
        httplogging.LoggingInterceptor loggingInterceptor = new httplogging.LoggingInterceptor();
        loggingInterceptor.level = 1;
        http.HttpClient.Builder clientBuilder = new http.HttpClient.Builder();
        clientBuilder.interceptors.add(loggingInterceptor);
        http.HttpClient httpClient = new http.HttpClient(clientBuilder);
        rest.RestClient.Builder restBuilder = new rest.RestClient.Builder();
        restBuilder.baseUrl(config.Constants.url("https://tenor.googleapis.com/"));
        restBuilder.client = httpClient;
        restBuilder.addConverterFactory(converters.JsonConverterFactory.create());
        Object objB = restBuilder.build().create(tenor.TenorApiService.class);
        runtime.Intrinsics.checkNotNullExpressionValue(objB, "Builder()\n              …orApiService::class.java)");
        tenor.TenorApiService tenorApiService = (tenor.TenorApiService) objB;
        try {
            // Sends the device locale's language and country, so results follow the current
            // default locale.
            rest.ApiCall<TenorCategoriesResponse> response = tenorApiService.getCategories("featured", "medium", Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), tenor.TenorApiService.Keys.apiKey, tenor.TenorApiService.Keys.clientKey);
            runtime.Intrinsics.checkNotNull(response);
            http.RequestUrl requestUrl = response.request().url;
            // execute() is synchronous and blocks this thread until the response or an error
            // arrives.
            coroutines.ApiResponse apiResponse = response.execute();
            // Only status 200 is read; any other status is ignored without notice.
            if (apiResponse.raw.code == 200) {
                TenorCategoriesResponse tenorCategoriesResponse = (TenorCategoriesResponse) apiResponse.body;
                // A null body throws here and ends in the catch below, like a network failure.
                runtime.Intrinsics.checkNotNull(tenorCategoriesResponse);
                Iterator<TenorCategoryObject> it = tenorCategoriesResponse.getTags().iterator();
                // Names are read and thrown away; nothing is stored or shown.
                while (it.hasNext()) {
                    it.next().getName();
                }
            }
        } catch (Exception e) {
            // Every failure is only printed, and the method still returns Unit.
            e.printStackTrace();
        }
        return base.Unit.INSTANCE;
    }
}
