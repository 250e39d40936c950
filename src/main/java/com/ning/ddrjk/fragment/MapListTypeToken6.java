/*
 * Gson type token for parsing a JSON array into string-keyed maps.
 */
package com.ning.ddrjk.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MapListTypeToken6 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
