// Stand-in for GsonFactory (com.hjq.gson.factory, not served): one shared, lenient Gson that, like
// the library, reads a bean's value given as something else (e.g. a walk-in's "member": []) as null.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    sGson = new GsonBuilder().serializeSpecialFloatingPointValues()
                            .registerTypeAdapterFactory(new BeanFactory()).create();
                }
            }
        }
        return sGson;
    }

    /** A bean (read field by field) given as an array, string, number or boolean is read as null. */
    private static final class BeanFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            TypeAdapter<T> next = gson.getDelegateAdapter(this, type);
            if (!(next instanceof ReflectiveTypeAdapterFactory.Adapter)) return next;
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    next.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.NULL) return next.read(in);
                    in.skipValue();
                    return null;
                }
            };
        }
    }
}
