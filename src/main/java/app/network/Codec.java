/*
 * Abstract codec type with an empty NONE instance and a Factory that creates one codec per Call.
 */
package app.network;

import okhttp3.Call;

public abstract class Codec {
    public static final Codec NONE = new Codec() {
    };

    public interface Factory {
        Codec create(Call call);
    }
}
