/*
 * Gson type token for an ArrayList of string-keyed maps, used to parse tab entries.
 */
package com.ning.ddrjk.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ThreeListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
