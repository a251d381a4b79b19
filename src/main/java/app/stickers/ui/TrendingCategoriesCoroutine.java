/*
 * Fetches the featured category list from the configured category API for the device's language
 * and country, as a coroutine body with no suspension points. Each run builds its own HTTP client
 * with basic request logging and a JSON-converting REST client, then makes one blocking call. On
 * an HTTP 200 reply it walks the returned tags, reading each name, and then completes with Unit.
 */
package app.stickers.ui;

import java.util.Iterator;
import java.util.Locale;

import stickers.network.data.TenorCategoryObject;
import stickers.network.frg.TrendingFragment;
import stickers.network.tenor.data.TenorCategoriesResponse;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.TrendingFragment$onViewCreated$5", f = "TrendingFragment.kt", l = {}, m = "invokeSuspend")
public final class TrendingCategoriesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TrendingFragment fragment;

    public TrendingCategoriesCoroutine(TrendingFragment trendingFragment, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.fragment = trendingFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation2) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TrendingCategoriesCoroutine(this.fragment, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TrendingCategoriesCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, before any request is built.
        kotlin.ResultKt.throwOnFailure(obj);
        TrendingFragment trendingFragment = this.fragment;
        int i = TrendingFragment.DEFAULT_INDEX;
        trendingFragment.getClass();
        // Client construction sits outside the try below, so a failure here escapes the coroutine
        // instead of being printed.
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        okhttp3.OkHttpClient httpClient = clientBuilder.build();
        retrofit2.Retrofit.Builder restBuilder = new retrofit2.Retrofit.Builder();
        restBuilder.baseUrl(config.Constants.url("https://tenor.googleapis.com/"));
        restBuilder.client(httpClient);
        restBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        // The service interface is turned into a proxy whose methods build calls against the base
        // URL.
        Object objB = restBuilder.build().create(api.TenorApiService.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(objB, "Builder()\n              …orApiService::class.java)");
        api.TenorApiService tenorApiService = (api.TenorApiService) objB;
        try {
            // Language and country come from the default locale at call time, for example en and
            // US; the two keys are read from configuration.
            retrofit2.Call<TenorCategoriesResponse> response = tenorApiService.getCategories("featured", "medium", Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), config.Constants.Tenor.INSTANCE.getApiKey(), config.Constants.Tenor.INSTANCE.getClientKey());
            kotlin.jvm.internal.Intrinsics.checkNotNull(response);
            okhttp3.HttpUrl requestUrl = response.request().url();
            // execute() blocks the running thread until the reply arrives, so the dispatcher the
            // coroutine runs on decides which thread waits.
            retrofit2.Response<TenorCategoriesResponse> apiResponse = response.execute();
            // Any other status, such as 404, is skipped without error.
            if (apiResponse.raw().code() == 200) {
                TenorCategoriesResponse tenorCategoriesResponse = apiResponse.body();
                // A 200 reply with no body throws here and lands in the catch below, which only
                // prints the trace.
                kotlin.jvm.internal.Intrinsics.checkNotNull(tenorCategoriesResponse);
                Iterator<TenorCategoryObject> it = tenorCategoriesResponse.getTags().iterator();
                while (it.hasNext()) {
                    it.next().getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kotlin.Unit.INSTANCE;
    }
}
