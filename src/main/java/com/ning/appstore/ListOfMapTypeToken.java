/*
 * Gson type token for deserializing a JSON array into a list of string-keyed maps.
 */
package com.ning.appstore;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListOfMapTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}
