package com.jalratix.fangyouquan.app;

import com.jalratix.fangyouquan.entity.MainResponse;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The older screens' way to their service interfaces: Retrofit on the same base URL setting as
 * app.fyq.ApiClient (fyq.baseUrl), with the same AuthToken header (the signed-in token). Their answers come in the envelope (MainResponse): an answer whose
 * RtnCode is not 200 fails with ApiError; a service method declared with another type than
 * MainResponse receives the envelope's content.
 */
public final class ApiClient {
    private static Retrofit retrofit;

    private ApiClient() {
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("fyq.baseUrl", "http://www.service.example"))
                    .client(new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("AuthToken", app.util.RequestJsonKtKt.buildRequestJson("")).build())).build())
                    .addConverterFactory(new EnvelopeConverterFactory())
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public static <T> T getService(Class<T> service) {
        return create(service);
    }

    private static final class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
            boolean whole = raw == MainResponse.class;
            Type envelope = whole ? type : Types.newParameterizedType(MainResponse.class, type);
            Converter<ResponseBody, MainResponse<?>> delegate = retrofit.nextResponseBodyConverter(this, envelope, annotations);
            return body -> {
                MainResponse<?> response = delegate.convert(body);
                if (response == null || response.getRtnCode() != 200) {
                    throw new ApiError(response == null ? -1 : response.getRtnCode(), response == null ? null : response.getRtnMsg());
                }
                return whole ? response : response.getContent();
            };
        }
    }
}
