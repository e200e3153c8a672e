/*
 * Plugs into Retrofit as a converter factory that turns request objects into JSON bodies and
 * response bodies into the declared return type, through the private RequestConverter and
 * ResponseConverter classes. Both converters read the static ApiClient.enabled flag on every call,
 * so switching it changes the wire format of the next request and response at once. When the flag
 * is set, request JSON is replaced by the output of DesCipher.encrypt. Responses are then read
 * first as a ResponseDefaultEntity wrapper, whose data field is decrypted and spliced back into a
 * rebuilt JSON string before the target adapter parses it.
 */
package com.alvilia.android.architecture.data.net.converter;

import com.alvilia.android.architecture.data.entity.ResponseDefaultEntity;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.support.DesCipher;
import com.alvilia.androidtools.helper.AppLogger;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory2 extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory2 createDefault() {
        // The plain Gson has no custom type adapters, so fields are mapped by their Java names.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    private final Gson gson;

    /**
     * Rejecting null here makes a bad setup fail when the factory is built, not on the first
     * network call.
     */
    private GsonConverterFactory2(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    /**
     * The declared type and annotations are ignored, so every body parameter goes through the same
     * converter, and Gson serializes it by its runtime class.
     */
    @Override public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestConverter<>();
    }

    @Override public Converter<ResponseBody, ?> responseBodyConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        // Adapters are looked up once per service method when Retrofit asks for a converter. The
        // wrapper adapter is only used while encryption is on.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        TypeAdapter<ResponseDefaultEntity> entityTypeAdapter = gson.getAdapter(ResponseDefaultEntity.class);
        return new ResponseConverter<>(gson, adapter, entityTypeAdapter);
    }

    final private class RequestConverter<T> implements Converter<T, RequestBody> {
        /**
         * The same media type is declared for plain JSON and for ciphertext bodies.
         */
        private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

        public RequestConverter(){

        }

        @Override public RequestBody convert(T value) {
            // A String is sent verbatim, without JSON quoting and without encryption, whatever the
            // flag says.
            if(value instanceof String){
                RequestBody body = RequestBody.create(mediaType, (String) value);
                AppLogger.d("Sola_Connect", "request convert: ["+value+"]");
                return body;
            }

            RequestBody body = null;
            String jsonValue = gson.toJson(value);
            if(jsonValue != null){
                // 开启加密时发送密文
                if(ApiClient.enabled){
                    // The ciphertext fully replaces the JSON as the body. The log line prints both
                    // forms.
                    String ivValue = DesCipher.encrypt(jsonValue);
                    AppLogger.d("Sola_Connect", "request convert: ["+jsonValue+"]["+ivValue+"]");
                    body = RequestBody.create(mediaType, ivValue);
                }else{
                    AppLogger.d("Sola_Connect", "request convert: ["+jsonValue+"]");
                    body = RequestBody.create(mediaType, jsonValue);
                }


            }
            return body;
        }
    }

    final private class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        private final TypeAdapter<ResponseDefaultEntity> entityAdapter;

        ResponseConverter(Gson gson, TypeAdapter<T> adapter, TypeAdapter<ResponseDefaultEntity> entityTypeAdapter) {
            this.gson = gson;
            this.adapter = adapter;
            this.entityAdapter = entityTypeAdapter;
        }

        /**
         * Both branches close the response body in finally, so the stream is released even when
         * parsing throws.
         */
        @Override public T convert(ResponseBody value) throws IOException {
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            if(!ApiClient.enabled){
                try {
                    // With encryption off, the stream is parsed directly into the target type with
                    // no wrapper step.
                    return adapter.read(jsonReader);
                } finally {
                    value.close();
                }
            }else{
                try {
                    // With encryption on, the whole body is first read as the wrapper entity,
                    // whose data field carries the encrypted payload.
                    ResponseDefaultEntity entity = entityAdapter.read(jsonReader);
                    if(entity == null){
                        // The adapter returns null when the body is a JSON null literal. That case
                        // is reported as an IOException instead of producing a null result.
                        throw new IOException("data convert can not be null s");
                    }

                    // 解密data后重新拼装为完整的响应json
                    String content = null;
                    if(!entity.isEmpty()){
                        // Decryption always uses DesCipher.DEFAULT_KEY.
                        String decodeValue = DesCipher.decrypt(entity.getData(), DesCipher.DEFAULT_KEY);
                        if(decodeValue != null && !decodeValue.isEmpty()){
                            // The decrypted text is inserted raw, so it must itself be valid JSON.
                            // The message goes through gson.toJson, so it is quoted and escaped,
                            // and a null message becomes the string "null". For example, decrypted
                            // [1,2] with code 0 and message ok gives
                            // {"data":[1,2],"responseCode":0,"errorMsg":"ok"}.
                            content = String.format("{\"data\":%s,\"responseCode\":%s,\"errorMsg\":%s}",decodeValue, entity.getCode(), gson.toJson(String.valueOf(entity.getMsg())));
                            AppLogger.d("Sola_Connect", "response convert:["+adapter.getClass().getPackage().getName()+"]\n"+content);
                        }
                    }else {
                        // Formatting a null argument with %s prints null, so data becomes a JSON
                        // null literal. The case is logged at error level.
                        content = String.format("{\"data\":%s,\"responseCode\":%s,\"errorMsg\":%s}",null, entity.getCode(), gson.toJson(String.valueOf(entity.getMsg())));
                        AppLogger.e("Sola_Connect", "response convert entity is null:["+content+"]");
                    }

                    if(content == null){
                        // Content is still null when decryption returned null or an empty string.
                        // The wrapper is then mapped field by field into the target type through a
                        // JSON tree, so data keeps its undecrypted value.
                        return adapter.fromJsonTree(entityAdapter.toJsonTree(entity));
                    }else {
                        return adapter.fromJson(content);
                    }
                } finally {
                    value.close();
                }
            }

        }
    }
}
