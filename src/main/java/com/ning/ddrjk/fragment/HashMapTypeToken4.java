/*
 * Gson type token for parsing JSON into a string-keyed HashMap.
 */
package com.ning.ddrjk.fragment;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class HashMapTypeToken4 extends TypeToken<HashMap<String, Object>> {
}
