/*
 * Keeps the full generic type ArrayList<String>, which erasure would drop from a class literal, so
 * Gson parses a JSON array into strings.
 */
package com.ning.ddrjk.fragment;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class SubTitleListTypeToken extends TypeToken<ArrayList<String>> {
}
