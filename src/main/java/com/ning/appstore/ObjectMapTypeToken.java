/*
 * Gson type token for deserializing JSON into a HashMap<String, Object>.
 */
package com.ning.appstore;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class ObjectMapTypeToken extends TypeToken<HashMap<String, Object>> {}
